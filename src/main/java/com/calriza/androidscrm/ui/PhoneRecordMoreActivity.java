/*
 * Shows the paged call details for one contact, which comes from the "listBean" extra of the
 * launching intent. initData builds a request from the contact's customer id and phone number, the
 * current page and a page size of 10. It sends the request on an IO thread and handles the reply
 * on the main thread. The pageNum field is shared between the refresh listeners and the reply
 * handler. Pull-to-refresh sets it to 1, so the reply replaces the list. Load-more increments it,
 * so the reply is appended.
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
import com.calriza.androidscrm.adapters.PhoneDetailAdapter;
import com.calriza.androidscrm.bean.GetcontactdetailListBean;
import com.calriza.androidscrm.bean.GetrecordContactListBean;
import com.calriza.androidscrm.bean.PostcontactdetailListBean;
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

// 通话详情页面
public class PhoneRecordMoreActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private PhoneDetailAdapter mPhoneDetailAdapter;
    /**
     * This is a 1-based page index. onNext reads it again when the reply arrives, and the value at
     * that moment decides whether the adapter data is replaced or appended.
     */
    int pageNum=1;
    @Override
    public void initLayout() {
        setContentView(R.layout.activity_phone_record_more);
    }

    @Override
    public void initView() {
        mTvTitle.setText("通话记录");
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mPhoneDetailAdapter=new PhoneDetailAdapter(this);
        mRecycleview.setAdapter(mPhoneDetailAdapter);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
    }

    @Override
    public void initData() {
        showLoading();
        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
        PostcontactdetailListBean postcontactdetailListBean = new PostcontactdetailListBean();
        // The intent must carry a "listBean" extra. If it does not, the call on the next line
        // throws a NullPointerException.
        GetrecordContactListBean.DataBean.ListBean listBean = (GetrecordContactListBean.DataBean.ListBean) getIntent().getSerializableExtra("listBean");
        // The customer id is sent only when a customer is attached to the record. The phone number
        // is always sent.
        if (listBean.getCustomer()!=null) {
            postcontactdetailListBean.setCustomerId(""+listBean.getCustomer().getId());
        }
        postcontactdetailListBean.setCustomerPhoneNumber(listBean.getCustomerPhoneNumber());
        // Paging values go out as strings. For example, after two load-more pulls this sends "3"
        // with a size of "10".
        postcontactdetailListBean .setPageNum(""+pageNum);
        postcontactdetailListBean .setPageSize("10");

        RetrofigGetUserTwo.getInstance().getCommonApis().recordContactdetailList(token, postcontactdetailListBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetcontactdetailListBean>() {
                    @Override
                    public void onNext(GetcontactdetailListBean getcontactdetailListBean) {
                        // Both the refresh and the load-more animations are ended, whichever one
                        // started the request. The null check covers the field being cleared by
                        // unbind.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        // The loading indicator is hidden before the null check, so it also goes
                        // away when the body is null.
                        hideLoading();
                        if (getcontactdetailListBean == null) return;
                        if (mRecycleview != null
                            && getcontactdetailListBean.getData() != null
                            && getcontactdetailListBean.getData().getList() != null
                            && getcontactdetailListBean.getData().getList().size() > 0) {
                            // Page 1 replaces the list and later pages are appended. For example,
                            // the third page's items go after the 20 already shown.
                            if (pageNum == 1) {
                                mPhoneDetailAdapter.setData(getcontactdetailListBean.getData().getList());
                            } else {
                                mPhoneDetailAdapter.addData(getcontactdetailListBean.getData().getList());
                            }
                        } else {
                            // A null or empty page only shows a toast. pageNum is not reduced, so
                            // the next load-more asks for the page after it.
                            ToastUtil.shortShow("暂无内容");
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
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() { //刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes onNext replace the existing list instead of appending to
                // it.
                pageNum=1;
                initData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() { //加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, so onNext sees a value above 1 and
                // appends.
                pageNum = pageNum+1;
                initData();
            }
        });
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fills the @BindView fields through the generated
        // PhoneRecordMoreActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
