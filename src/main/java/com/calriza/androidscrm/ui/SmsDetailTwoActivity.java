/*
 * Shows one sent SMS: its text comes from the launching intent's "content" extra, and a paged list
 * of its recipients is fetched from the server using the intent's "id" extra. initView prepares
 * the list, its adapter and the refresh widgets, and initData requests page pageNum and either
 * replaces or appends the adapter's rows. The listeners set in initEvent change pageNum before
 * calling initData again, so pageNum is the state shared between those gestures and the response
 * handler.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.SmsDetailTwoAdapter;
import com.calriza.androidscrm.bean.GetsmsDetialListBean;
import com.calriza.androidscrm.bean.PostsmsDetialListBean;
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

/**
 * 短信详情
 */

public class SmsDetailTwoActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_message)
    TextView mEtMessage;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_des)
    TextView mTvDes;
    SmsDetailTwoAdapter mSmsDetailTwoAdapter;
    /**
     * Starts at 1; a response for page 1 replaces the adapter's rows, and a response for any later
     * page is appended to them.
     */
    int pageNum = 1;//页码

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_sms_detail_two);

    }

    @Override
    public void initView() {
        mTvTitle.setText("短信详情");
        mEtMessage.setText(getIntent().getStringExtra("content"));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSmsDetailTwoAdapter = new SmsDetailTwoAdapter(this);
        mRecyclerView.setAdapter(mSmsDetailTwoAdapter);

        // The header and footer give the pull-to-refresh and load-more gestures handled in
        // initEvent their visible indicators.
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
    }

    @Override
    public void initData() {
        String loginToken = SPUtils.getString(Constants.KEY_USER_TOKEN);
        showLoading();
        PostsmsDetialListBean mPostsmsDetialListBean = new PostsmsDetialListBean();
        mPostsmsDetialListBean.setPageNum(pageNum+"");
        mPostsmsDetialListBean.setId(getIntent().getStringExtra("id"));
        // Each request asks for page pageNum with ten rows per page.
        mPostsmsDetialListBean.setPageSize("10");
        // The call runs on the IO scheduler and its result is delivered on the main thread, so the
        // handler below may touch views directly.
        RetrofigGetUserTwo.getInstance().getCommonApis().smsDetialList(loginToken,mPostsmsDetialListBean).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GetsmsDetialListBean>() {


            @Override
            public void onNext(GetsmsDetialListBean mGetsmsDetialListBean) {
                hideLoading();
                // Both indicators are stopped whichever gesture started the request, and before
                // the early returns below, so neither keeps spinning on an empty or failed body.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if(mGetsmsDetialListBean == null){
                    return;
                }
                if(mGetsmsDetialListBean.getData() == null){
                    return;
                }
                if (mGetsmsDetialListBean.getCode() == 200) {
                    if (mSmsDetailTwoAdapter != null) {
                        if (mRecyclerView != null && mGetsmsDetialListBean.getData() != null && mGetsmsDetialListBean.getData().getList() != null && mGetsmsDetialListBean.getData().getList().size() > 0) {
                            // The header counts recipients: with total 25 and sendStatus "1" it
                            // reads 发送对象(25/25), with any other status 发送对象(0/25).
                            int total = mGetsmsDetialListBean.getData().getTotal();
                            if(mGetsmsDetialListBean.getData().getSendStatus().equals("1")){
                                mTvDes.setText("发送对象("+total+"/"+total+")");
                            }else{
                                mTvDes.setText("发送对象(0/"+total+")");
                            }

                            // Only setData receives sendStatus; appended pages reuse whatever
                            // status the adapter was given with page 1.
                            if (pageNum == 1) {
                                mSmsDetailTwoAdapter.setData(mGetsmsDetialListBean.getData().getList(),mGetsmsDetialListBean.getData().getSendStatus());
                            } else {
                                mSmsDetailTwoAdapter.addData(mGetsmsDetialListBean.getData().getList());
                            }

                        } else {
                            // Shown for an empty list on any page, including the first.
                            ToastUtil.shortShow("加载完成");
                        }
                    }
                } else {
                    ToastUtil.shortShow(mGetsmsDetialListBean.getMsg());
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
            public void onRefresh(RefreshLayout refreshLayout) {
                // The page is reset before initData so the request reads page 1.
                pageNum = 1;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before initData so the request asks for the next page.
                pageNum++;
                initData();
            }
        });
    }
}
