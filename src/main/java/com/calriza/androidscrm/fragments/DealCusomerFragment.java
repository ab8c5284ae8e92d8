/*
 * Shows the customers of one plan as a list, fetching them from the server with status "1" and 30
 * rows per page. initialize registers the fragment on the default EventBus and attaches a
 * PlanDetailAdapter to the bound RecyclerView. loadData posts the plan id, status and page to the
 * server with the stored token, then fills the adapter on the main thread. The shared pageNum
 * field decides whether a response replaces or extends the list. A PostUpPlanCusStatusBean event
 * resets it to 1 and reloads, and onDestroy unregisters from EventBus.
 */
package com.calriza.androidscrm.fragments;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.PlanDetailAdapter;
import com.calriza.androidscrm.bean.GetplancustomerBean;
import com.calriza.androidscrm.bean.PostUpPlanCusStatusBean;
import com.calriza.androidscrm.bean.PostplancustomerBean;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.loadmore.AutoLoadMoreAdapter;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.SPUtils;
import com.calriza.androidscrm.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 计划下--成交客户Fragment
 */
public class DealCusomerFragment extends BaseFragment {

    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    private LinearLayoutManager mLinearLayoutManager;
    private PlanDetailAdapter mPlanDetailAdapter;
    /**
     * Empty starting list handed to the adapter's constructor; server rows reach the adapter
     * through setData and addData, not through this field.
     */
    private List<GetplancustomerBean.DataBean.ListBean> datas = new ArrayList<>();
    private AutoLoadMoreAdapter mAutoLoadMoreAdapter;

    @Override
    protected void loadData() {
        showLoading();
        // The token read through SPUtils is sent with each request together with the body built
        // below.
        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
        PostplancustomerBean mPostplancustomerBean = new PostplancustomerBean();
        Bundle arguments = getArguments();
        // Without arguments the plan id is an empty string; with arguments but no such key,
        // Bundle.getString gives null.
        mPostplancustomerBean.setPlanId(arguments != null ? arguments
                .getString("intent_plan_detail_id") : "");
        mPostplancustomerBean.setStatus("1");
        // Page number and size go to the server as strings, e.g. pageNum 1 becomes "1".
        mPostplancustomerBean.setPageNum(pageNum + "");
        mPostplancustomerBean.setPageSize("30");
        // The request runs on the IO scheduler and onNext arrives on the main thread, so the
        // adapter is only touched from the UI thread.
        RetrofigGetUserTwo.getInstance().getCommonApis().getplancustomer(token,
                mPostplancustomerBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetplancustomerBean>() {
                    @Override
                    public void onNext(GetplancustomerBean mGetplancustomerBean) {
                        hideLoading();
                        // A null body ends handling with no message and no change to the list.
                        if (mGetplancustomerBean == null) return;
                        // Any code other than 200 shows the server's msg as a short toast and
                        // leaves the list as it is.
                        if (mGetplancustomerBean.getCode() == 200) {
                            // A missing or empty page 1 clears the rows already shown.
                            if (mGetplancustomerBean.getData() != null &&
                                    mGetplancustomerBean.getData().getList() != null && mGetplancustomerBean.getData
                                    ().getList().size() > 0) {
                                // The adapter is created in initialize; a response that arrives
                                // before that is dropped.
                                if (mPlanDetailAdapter != null) {
                                    // Page 1 replaces the whole list; any later page is appended
                                    // after the rows already shown.
                                    if (pageNum == 1) {
                                        mPlanDetailAdapter.setData(mGetplancustomerBean.getData().getList());
                                    } else
                                        mPlanDetailAdapter.addData(mGetplancustomerBean.getData().getList());
                                }
                            } else if (pageNum == 1 && mPlanDetailAdapter != null) {
                                mPlanDetailAdapter.setData(new ArrayList<>());
                            }
                        } else ToastUtil.shortShow(mGetplancustomerBean.getMsg());
                    }
                });
    }


    /**
     * Current page, shared by loadData and onEvent; starts at 1.
     */
    int pageNum = 1;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostUpPlanCusStatusBean mPostUpPlanCusStatusBean) {
        // Reset first so the reload replaces the rows instead of appending to them.
        pageNum = 1;
        loadData();//计划客户状态更新后刷新计划下客户页面
    }

    @Override
    public void initialize() {
        // The guard avoids a second register call, which EventBus rejects with an exception, if
        // initialize runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecycleview.setLayoutManager(mLinearLayoutManager);
        // Relies on mRecycleview having been set by the view binding before this runs.
        mPlanDetailAdapter = new PlanDetailAdapter(getActivity(), 0, datas, 0);
        mRecycleview.setAdapter(mPlanDetailAdapter);
        mRecycleview.setFocusable(false);

        initEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops onEvent from reloading after the fragment is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initEvent() {
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_deal_cusomer;
    }

}
