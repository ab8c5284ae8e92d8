/*
 * Pages through the user's orders ten at a time. initData posts the token and the current pageNum;
 * on the main thread the response stops both refresh indicators and then either replaces the list
 * (page 1) or appends to it. Pull-to-refresh resets pageNum to 1 and load-more increments it, and
 * each then calls initData again. pageNum is the only paging state, shared by both listeners and
 * the response handler.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.OrderListAdapter;
import com.calriza.androidscrm.bean.GetOrderlistBean;
import com.calriza.androidscrm.bean.PostOrderlistBean;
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

//my orders
public class OrderListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * 1-based page number, sent as text. Page 1 replaces the adapter's data and later pages add to
     * it.
     */
    int pageNum = 1;

    private OrderListAdapter mOrderListAdapter;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_order_list);
    }

    @Override
    public void initView() {
        mTvTitle.setText("订单列表");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mOrderListAdapter = new OrderListAdapter(this);
        mRecyclerView.setAdapter(mOrderListAdapter);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
    }

    @Override
    public void initData() {
        showLoading();
        // The token is read from preferences on each call, not kept in a field.
        String user_token = SPUtils.getString(Constants.KEY_USER_TOKEN);
        PostOrderlistBean postOrderlistBean = new PostOrderlistBean();
        postOrderlistBean.setPageNum(pageNum + "");
        postOrderlistBean.setPageSize("10");

        RetrofigGetUserTwo.getInstance().getCommonApis()
                .orderlist(user_token, postOrderlistBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetOrderlistBean>() {
                    @Override
                    public void onNext(GetOrderlistBean getOrderlistBean) {
                        // The bound views are null after unbind, so this check and the one on
                        // mRecyclerView below let a late response arrive after the screen closes
                        // without a crash. Both indicators are finished, whichever one started the
                        // request.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        hideLoading();
                        // No body: indicators and loading are already cleared, so nothing is left
                        // to do.
                        if (getOrderlistBean == null) {
                            return;
                        }
                        if (mRecyclerView != null && getOrderlistBean.getData() != null && getOrderlistBean.getData().getList() != null && getOrderlistBean.getData().getList().size() > 0) {
                            if (pageNum == 1) {
                                mOrderListAdapter.setData(getOrderlistBean.getData().getList());
                            } else {
                                mOrderListAdapter.addData(getOrderlistBean.getData().getList());
                            }
                        } else {
                            // An empty later page leaves the list as it is; only an empty first
                            // page shows the no-data toast.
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
            public void onClick(View view) {
                finish();
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before initData, which reads pageNum when it builds the request.
                pageNum = 1;
                initData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented first, so from page 1 the request asks for page 2 and its result is
                // appended.
                pageNum++;
                initData();
            }
        });
    }
}
