/*
 * Shows paged SMS record statistics for one date, with pull-to-refresh and load-more. The date
 * field starts empty, becomes today on the first load, and is replaced whenever a
 * SelectStaDateBean event arrives on the EventBus. getData sends the current date and pageNum,
 * with a page size of 10, to the SMS records API on an IO thread and handles the reply on the main
 * thread. Refresh, load-more and the date event all change pageNum before they call getData.
 */
package com.calriza.androidscrm.fragments;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.SmsStatisAdapter;
import com.calriza.androidscrm.bean.GetsmsrecordsListBean;
import com.calriza.androidscrm.bean.PostsmsrecordsListBean;
import com.calriza.androidscrm.bean.SelectStaDateBean;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.utils.CommonUtils;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.SPUtils;
import com.calriza.androidscrm.utils.ToastUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

public class SmsStatisFragment extends BaseFragment {

    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;


    private SmsStatisAdapter mSmsStatisAdapter;

    /**
     * Shared by getData and the listeners: 1 means the reply replaces the rows, and anything
     * higher means it is appended.
     */
    int pageNum = 1;
    /**
     * Empty until the first load or a date event; after that it keeps the last chosen date for
     * refresh and load-more.
     */
    private String date = "";


    @Override
    protected void loadData() {
        showLoading();
        // The first load asks for today, unless a date was picked before this page was first
        // shown.
        if (TextUtils.isEmpty(date)) {
            date = CommonUtils.getToday();
        }
        getData(date);
    }

    /***
     * date 查询日期
     */
    private void getData(String date) {
        // The parameter hides the field of the same name, so the request uses whatever date the
        // caller passes, which is the field in every call shown here.
        showLoading();
        String userToken = SPUtils.getString(Constants.KEY_USER_TOKEN);
        PostsmsrecordsListBean postsmsrecordsListBean = new PostsmsrecordsListBean();
        postsmsrecordsListBean.setPageNum(pageNum + "");
        postsmsrecordsListBean.setPageSize("10");
        postsmsrecordsListBean.setDate(date);
        RetrofigGetUserTwo.getInstance().getCommonApis()
                .smsrecordsList(userToken, postsmsrecordsListBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetsmsrecordsListBean>() {
                    @Override
                    public void onNext(GetsmsrecordsListBean bean) {
                        // The views may be gone by the time the reply arrives. Both spinners are
                        // stopped because this request may come from either gesture.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        hideLoading();

                        if (bean == null) {
                            return;
                        }
                        // Data is read from getRows; a null body, null rows or zero rows all fall
                        // to the else branch.
                        if (mRecycleview != null && bean.getData() != null && bean.getData().getRows() != null && bean.getData().getRows().size() > 0) {
                            // Page 1 replaces the rows and later pages append; an empty first
                            // page clears them, an empty later page only shows the toast.
                            if (pageNum == 1) {
                                mSmsStatisAdapter.setData(bean.getData().getRows());
                            } else {
                                mSmsStatisAdapter.addData(bean.getData().getRows());
                            }
                        } else {
                            if (pageNum == 1) {
                                mSmsStatisAdapter.setData(new ArrayList<>());
                            }
                            ToastUtil.shortShow("暂无内容");

                        }
                    }
                });
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_sms_statis;
    }

    @Override
    public void initialize() {
        // The check keeps a second initialize from registering this fragment twice with the
        // default bus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mSmsStatisAdapter = new SmsStatisAdapter(getActivity());
        mRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleview.setAdapter(mSmsStatisAdapter);


        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        initEvent();
    }

    private void initEvent() {
        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh keeps the current date and starts again from its first page.
                pageNum = 1;
                getData(date);
            }
        });
        //上拉加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more stays on the same date and asks for the next page; an empty page still
                // leaves the counter advanced.
                pageNum++;
                getData(date);
            }
        });
    }

    /**
     * Delivered on the main thread, so the adapter and views can be changed directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectStaDateBean bean) {
        // A new date restarts at page 1 with no rows, so an empty day does not keep those of the
        // previous date.
        pageNum = 1;
        mSmsStatisAdapter.setData(new ArrayList<>());

        // Storing the date makes later refresh and load-more calls use the newly chosen day.
        date = bean.getDate();
        getData(date);

    }


}
