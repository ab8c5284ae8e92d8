/*
 * Shows a paged list of today's plan reminders, with pull-to-refresh and pull-up loading. loadData
 * sends today's date, the current page number and a page size of 10 to the plan list API on an IO
 * thread, then handles the reply on the main thread. pageNum is shared between loadData and the
 * two refresh listeners: a refresh resets it to 1 and loading more increments it before the call.
 * Page 1 replaces the adapter's items and later pages append to them.
 */
package com.calriza.androidscrm.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.MainFragmentAdapter;
import com.calriza.androidscrm.bean.GetplanListBean;
import com.calriza.androidscrm.bean.PostplanListBean;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RemindFragment extends BaseFragment {
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.llt_empty_paln)
    LinearLayout mLltEmptyPaln;

    MainFragmentAdapter mainFragmentAdapter;


    @Override
    public int getLayout() {
        return R.layout.fragment_remind;
    }

    /**
     * Page sent with the next request; starts at 1, is reset by refresh and is increased by
     * load-more.
     */
    private int pageNum = 1;

    List<GetplanListBean.DataBean.ListBean> datas = new ArrayList<>();

    @Override
    protected void loadData() {
        /**当前时间*/
        Calendar calendar = Calendar.getInstance();
        // The request date is built from today each time, so a page fetched after midnight uses
        // the new day.
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1: month index 2 becomes 3, and day 5 is sent
        // as year-3-5 with no zero padding.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        showLoading();
        String userToken = SPUtils.getString(Constants.KEY_USER_TOKEN);
        PostplanListBean postplanListBean = new PostplanListBean();
        postplanListBean.setDate(year + "-" + month + "-" + day);
        // Page size is fixed at 10 items per request.
        postplanListBean.setPageNum(pageNum + "");
        postplanListBean.setPageSize("10");
        RetrofigGetUserTwo.getInstance().getCommonApis()
                .planList(userToken, postplanListBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetplanListBean>() {
                    @Override
                    public void onNext(GetplanListBean bean) {
                        // The views may already be unbound when the reply arrives. Both spinners
                        // are stopped because either a refresh or a load-more may have started
                        // this request.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        hideLoading();

                        if (bean == null) {
                            return;
                        }
                        // Only a non-empty list counts as data; a missing body, a missing list and
                        // an empty list all go to the empty branch.
                        if (mRecycleview != null && bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                            mLltEmptyPaln.setVisibility(View.GONE);
                            // Page 1 comes from a refresh or the first load, so it replaces what
                            // is shown; later pages add to the end.
                            if (pageNum == 1) {
                                mainFragmentAdapter.setData(bean.getData().getList());
                            } else {
                                mainFragmentAdapter.addData(bean.getData().getList());
                            }
                        }else{
                            // The empty view shows only when page 1 is empty and the views are
                            // still bound; an empty later page keeps the loaded items and only
                            // shows the toast.
                            if (pageNum == 1 && mLltEmptyPaln != null) {
                        mLltEmptyPaln.setVisibility(View.VISIBLE);
                            }
                            ToastUtil.shortShow("暂无提醒内容");
                        }
                    }
                });
    }

    @Override
    public void initialize() {
        mRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mainFragmentAdapter = new MainFragmentAdapter(getActivity());
        mRecycleview.setAdapter(mainFragmentAdapter);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts again from the first page, which then replaces the list.
                pageNum = 1;
                loadData();
            }
        });
        //上拉加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request and is not stepped back when the page
                // comes back empty, so the next pull asks for the page after it.
                pageNum++;
                loadData();
            }
        });
    }


}
