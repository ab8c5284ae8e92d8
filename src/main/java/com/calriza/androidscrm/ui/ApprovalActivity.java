/*
 * Shows a paged list of approvals for the signed-in user and keeps the list current. Each request
 * in initData uses the token from SPUtils and the shared pageNum. A pull-to-refresh resets pageNum
 * to 1, and a load-more gesture advances it, before initData runs again. Page 1 replaces the
 * adapter's rows and any later page is appended to them. A success event posted by the detail
 * screen through EventBus also reloads page 1, so the activity stays registered from initView
 * until onDestroy.
 */
package com.calriza.androidscrm.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.ApporvalAdapter;
import com.calriza.androidscrm.bean.AppovalSuccessBean;
import com.calriza.androidscrm.bean.GetapprovelistBean;
import com.calriza.androidscrm.bean.PostapprovelistBean;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 审批
 */
public class ApprovalActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Page asked for by the next initData call. It starts at 1 and is set back to 1 only by a
     * refresh or the success event; an empty reply never lowers it.
     */
    private int pageNum = 1;

    private ApporvalAdapter mApporvalAdapter;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_approval);
    }

    @Override
    public void initView() {
        // EventBus rejects a second register of the same subscriber, so this check keeps a
        // repeated initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTvTitle.setText("审批");
        mApporvalAdapter = new ApporvalAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mApporvalAdapter);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
    }

    @Override
    public void initData() {
        showLoading();
        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
        PostapprovelistBean postapprovelistBean = new PostapprovelistBean();
        // Page number and size are sent as strings; with size 10, pageNum 3 asks for the third
        // page of ten rows.
        postapprovelistBean.setPageNum(pageNum + "");
        postapprovelistBean.setPageSize("10");
        RetrofigGetUserTwo.getInstance().getCommonApis().approveruntimelist(token, postapprovelistBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetapprovelistBean>() {
                    @Override
                    public void onNext(GetapprovelistBean bean) {
                        // One callback serves both refresh and load-more, so both spinners are
                        // stopped; the null check covers views that have been cleared.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }

                        hideLoading();
                        // A null reply returns after the loader is hidden and leaves the list as
                        // it was.
                        if (bean == null) {
                            return;
                        }
                        // Only a non-empty list changes the adapter; pageNum decides whether the
                        // list replaces the rows (page 1) or extends them.
                        if (mRecyclerView != null && bean.getData() != null && bean.getData().getList() != null
                                && bean.getData().getList().size() > 0) {
                            if (pageNum == 1) {
                                mApporvalAdapter.setData(bean.getData().getList());
                            } else {
                                mApporvalAdapter.addData(bean.getData().getList());
                            }
                        } else {
                            // An empty first page shows the no-data toast; an empty later page is
                            // silent and the rows already shown stay.
                            if (pageNum == 1) {
                                ToastUtil.shortShow("暂无数据");
                            }
                        }


                    }

                });
    }

    @Override
    public void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so initData asks for the next page; for example,
                // after page 2 has loaded this sends pageNum 3.
                pageNum = pageNum + 1;
                initData();
            }
        });
    }

    /**
     * Runs on the main thread when the detail screen posts a success after an approve or reject;
     * reloading from page 1 replaces the list with fresh rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppovalSuccessBean event) {
        pageNum = 1;
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the content view once super.onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops success events from reaching this activity after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
