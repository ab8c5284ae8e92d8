/*
 * Shows paged per-date call or contact statistics for the stored user token. loadData sets the
 * date to today and fetches the current page. The pull-to-refresh and load-more listeners refetch
 * for the stored date, with pageNum reset to 1 or increased by 1. The fragment registers on the
 * default EventBus in initialize and unregisters in onDestroy. While registered, a
 * SelectStaDateBean event switches the shown date and reloads from page 1. The request date,
 * pageNum and the adapter are shared between the listeners, the event handler and the response
 * callback.
 */
package com.calriza.androidscrm.fragments;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.PhoneStatisAdapter;
import com.calriza.androidscrm.bean.GetrecordContactstatisListBean;
import com.calriza.androidscrm.bean.PostcontactdetailListBean;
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

public class PhoneStatisFragment extends BaseFragment {
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private PhoneStatisAdapter mPhoneStatisAdapter;
    /**
     * One-based page index. Refresh and the date event set it to 1, and load-more increments it.
     * The response handler reads it to choose between replacing and appending rows.
     */
    int pageNum = 1;
    /**
     * Date sent with every request, and reused by refresh and load-more. It is replaced by
     * loadData (today) and by SelectStaDateBean events.
     */
    private String date= "";

    @Override
    protected void loadData() {
        // Only this path shows the loading view. Refresh, load-more and the date event call
        // getData directly, and onNext still calls hideLoading.
        showLoading();
        // Each loadData call resets the date to today and keeps the current pageNum, replacing any
        // date chosen through an event.
        date= CommonUtils.getToday();
        getData(date);
    }
    /**
     * Builds the request from the time argument rather than the field, together with the current
     * pageNum and a page size of "10".
     */
    private void getData(String time) {
        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
        PostcontactdetailListBean postcontactdetailListBean = new PostcontactdetailListBean();
        postcontactdetailListBean.setDate(time);
        postcontactdetailListBean.setPageNum(pageNum + "");
        postcontactdetailListBean.setPageSize("10");
        // The request runs on the IO scheduler, and the result is handled on the main thread.
        RetrofigGetUserTwo.getInstance().getCommonApis().recordContactstatisList(token, postcontactdetailListBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetrecordContactstatisListBean>() {
                    @Override
                    public void onNext(@NonNull GetrecordContactstatisListBean recordContactstatisListBean) {
                        // Both indicators are stopped, whichever one started this request. The
                        // null check covers views that are already unbound.
                        if (mRefreshLayout!=null){
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        hideLoading();
                        if (recordContactstatisListBean==null){return;}
                        // An empty or missing first page clears the rows of the date shown
                        // before; an empty later page keeps the rows and only shows a toast.
                        if (mRecycleview!=null&&recordContactstatisListBean.getData()!=null&&recordContactstatisListBean.getData().getList()!=null&&recordContactstatisListBean.getData().getList().size()>0){
                            if (pageNum==1){
                                // Page 1 replaces all rows. Later pages (for example, pageNum 2
                                // after one load-more) are appended below them.
                                mPhoneStatisAdapter.setData(recordContactstatisListBean.getData().getList());
                            }else {
                                mPhoneStatisAdapter.addData(recordContactstatisListBean.getData().getList());
                            }
                        }else {
                            if (pageNum==1){
                                mPhoneStatisAdapter.setData(new ArrayList<>());
                            }
                            ToastUtil.shortShow("暂无内容");
                        }
                    }
                });
    }


    @Override
    public void initialize() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initialize from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The adapter exists before any request can be answered, because getData is only reached
        // through loadData, the listeners or events.
        mPhoneStatisAdapter = new PhoneStatisAdapter(getActivity());
        mRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleview.setAdapter(mPhoneStatisAdapter);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        initEvent();
    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                // A refresh restarts at page 1 for the stored date, so the rows are replaced.
                getData(date);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum = pageNum + 1;
                // Load-more requests the next page for the same date, and the result is appended.
                getData(date);
            }
        });

    }

/**
 * 更新数据
 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectStaDateBean event) {
        // A new date starts from the first page with no rows, so an empty day does not keep the
        // rows of the previous date.
        pageNum = 1;
        mPhoneStatisAdapter.setData(new ArrayList<>());
        // Stored so that later refresh and load-more calls use the date from the event.
        date = event.getDate();
        getData(date);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initialize. After this, no more date events reach the
        // destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public int getLayout() {
        return R.layout.fragment_phone_statis;
    }
}
