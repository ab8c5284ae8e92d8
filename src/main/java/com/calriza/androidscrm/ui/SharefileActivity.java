/*
 * Shows the shared-file list ten items per page, with pull-to-refresh and pull-up loading. The
 * pageNum field is the state shared by all three paths. The refresh listener resets it to 1, the
 * load-more listener adds one, and both then call initData, which requests that page with the
 * stored token. The response handler uses pageNum to choose between replacing the adapter's list
 * (page 1) and appending to it.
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
import com.calriza.androidscrm.adapters.SharefileAdapter;
import com.calriza.androidscrm.bean.GetsharefilelistBean;
import com.calriza.androidscrm.bean.PostsharefilelistBean;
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

//shared files
public class SharefileActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Page to request next, starting at 1. It is sent to the server as a string.
     */
    int pageNum = 1;

    private SharefileAdapter mSharefileAdapter;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_sharefile);
    }

    @Override
    public void initView() {
        mTvTitle.setText("文件列表");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSharefileAdapter = new SharefileAdapter(this);
        mRecyclerView.setAdapter(mSharefileAdapter);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
    }

    @Override
    public void initData() {
        showLoading();
        String user_token = SPUtils.getString(Constants.KEY_USER_TOKEN);
        PostsharefilelistBean postsharefilelistBean = new PostsharefilelistBean();
        // Both paging values go as strings. For example, after two pull-ups from the first page
        // this sends pageNum "3" and pageSize "10".
        postsharefilelistBean.setPageNum(pageNum + "");
        postsharefilelistBean.setPageSize("10");

        RetrofigGetUserTwo.getInstance().getCommonApis()
                .sharefilelist(user_token, postsharefilelistBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetsharefilelistBean>() {
                    @Override
                    public void onNext(GetsharefilelistBean getsharefilelistBean) {
                        // Both the refresh header and the load-more footer are stopped whichever
                        // gesture started the request, because the response does not record which
                        // one did. The null checks cover views cleared by the binding's unbind
                        // before a late response arrives.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        hideLoading();
                        if (getsharefilelistBean == null) {
                            return;
                        }
                        // Only a non-empty list changes the adapter. An empty or missing list on
                        // page 1 shows a no-data toast and leaves the old rows in place; on a
                        // later page it is ignored without a message.
                        if (mRecyclerView != null && getsharefilelistBean.getData() != null && getsharefilelistBean.getData().size() > 0) {
                            if (pageNum == 1) {
                                mSharefileAdapter.setData(getsharefilelistBean.getData());
                            } else {
                                mSharefileAdapter.addData(getsharefilelistBean.getData());
                            }
                        } else {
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
                // Resetting to 1 makes the response replace the list instead of appending to it.
                pageNum = 1;
                initData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, so the response handler already sees the new
                // page number and appends.
                pageNum++;
                initData();
            }
        });
    }
}
