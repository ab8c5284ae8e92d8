/*
 * Shows one customer's plans as a paged list with pull-to-refresh and load-more. pageNum is the
 * shared state: refresh sets it to 1, load-more adds one, and both call initData. initData
 * requests that page, 10 items at a time, for the customer id in the intent extra
 * intent_customerid. A first page replaces the adapter's data and later pages are appended; when a
 * request fails, pageLoadFailed sets the page number to keep.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.CustomerDetailPlanAdapter;
import com.calriza.androidscrm.bean.GetCusPlanBean;
import com.calriza.androidscrm.bean.PostplancustomerBean;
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

/**
 * 查看客户的所有客户计划
 */
public class MoreCusPlanActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private CustomerDetailPlanAdapter mCustomerDetailPlanAdapter;

    /**
     * Starts at 1 so the first initData loads page one; it is sent to the server as a string.
     */
    int pageNum = 1;//当前页码

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_more_cus_plan);
    }

    @Override
    public void initView() {
        mTvTitle.setText("客户计划");
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mCustomerDetailPlanAdapter = new CustomerDetailPlanAdapter(this);
        mRecycleview.setAdapter(mCustomerDetailPlanAdapter);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
    }

    @Override
    public void initData() {

        showLoading();
        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
        PostplancustomerBean postplancustomerBean = new PostplancustomerBean();
        postplancustomerBean.setCustomerId(getIntent().getStringExtra("intent_customerid"));
        postplancustomerBean.setPageNum(pageNum + "");
        postplancustomerBean.setPageSize("10");
        RetrofigGetUserTwo.getInstance().getCommonApis()
                .getcusPlan(token, postplancustomerBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetCusPlanBean>() {
                    @Override
                    public void onNext(GetCusPlanBean getCusPlanBean) {
                        // Both the refresh and load-more indicators are finished on every
                        // response, since this callback serves both gestures. The loading
                        // indicator is hidden before the null check, so it goes away even on a
                        // null response.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        hideLoading();

                        if (getCusPlanBean == null) return;

                        // A non-200 code only shows the server message; pageNum keeps its value.
                        if (getCusPlanBean.getCode() == 200) {
                            if (mCustomerDetailPlanAdapter != null) {
                                if (mRecycleview != null
                                        && getCusPlanBean.getData() != null
                                        && getCusPlanBean.getData().getList() != null
                                        && getCusPlanBean.getData().getList().size() > 0) {
                                    // Page 1 means a first load or a refresh, so the list is
                                    // replaced. After two load-mores, pageNum is 3 and its items
                                    // are added after the first 20.
                                    if (pageNum == 1) {
                                        mCustomerDetailPlanAdapter.setData(getCusPlanBean.getData().getList());
                                    } else {
                                        mCustomerDetailPlanAdapter.addData(getCusPlanBean.getData().getList());
                                    }

                                } else {
                                    // An empty first page clears the list; an empty later page
                                    // leaves the shown list as it was.
                                    if (pageNum == 1) {
                                        mCustomerDetailPlanAdapter.setData(new ArrayList<>());
                                    }
                                    // pageNum is not rolled back on an empty page, so a further
                                    // load-more asks for the next page number.
                                    ToastUtil.shortShow("加载完成");
                                }
                            }

                        } else {
                            ToastUtil.shortShow(getCusPlanBean.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so BaseObserver's own error handling still
                        // happens; pageLoadFailed then gets the layout and the failed page, and
                        // its result replaces pageNum.
                        super.onError(e);
                        pageNum = pageLoadFailed(mRefreshLayout, pageNum);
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
                // Restarting at page 1 makes initData replace the list rather than append to it.
                pageNum = 1;
                initData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so initData asks for the next page and appends
                // it.
                pageNum++;
                initData();
            }
        });
    }

}
