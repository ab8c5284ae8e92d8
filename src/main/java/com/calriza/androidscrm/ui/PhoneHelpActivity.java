/*
 * Shows a paged list of call-record contacts loaded from the server, with pull-to-refresh,
 * load-more and a local search filter. initView creates the adapter and the refresh header and
 * footer, initEvent wires the listeners, and initData requests the page in pageNum. Each reply
 * either replaces or extends both the adapter data and tempGroupDatas. tempGroupDatas lets the
 * search box filter without a new request and restore the full list when it is cleared. Tapping a
 * row opens the customer detail screen when the row has a customer, and the phone detail screen
 * otherwise.
 */
package com.calriza.androidscrm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.PhoneHelpAdapter;
import com.calriza.androidscrm.bean.GetrecordContactListBean;
import com.calriza.androidscrm.bean.PostcontactdetailListBean;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.utils.CharacterParser;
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
import java.util.List;

public class PhoneHelpActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.rlt_top)
    RelativeLayout mRltTop;
    @BindView(R.id.llt_one)
    LinearLayout mLltOne;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.llt_select_state)
    LinearLayout mLltSelectState;
    @BindView(R.id.llt_delete)
    LinearLayout mLltDelete;
    @BindView(R.id.iv_call_phone)
    ImageView mIvCallPhone;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    private PhoneHelpAdapter mPhoneHelpAdapter;
    private CharacterParser characterParser;
    /**
     * One-based page index sent with each request. Refresh resets it to 1 and load-more increments
     * it before requesting, and onNext treats pageNum == 1 as "replace" and anything else as
     * "append".
     */
    int pageNum=1;
    /**
     * All rows loaded so far, used as the source for local filtering. It stays null until a first
     * page with at least one row arrives.
     */
    List<GetrecordContactListBean.DataBean.ListBean> tempGroupDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks up each @BindView id in the window's decor view, so the content layout
        // must already be set when this line runs, or the required-view lookup fails.
        ButterKnife.bind(this);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_phone_help);
    }

    @Override
    public void initView() {
        characterParser = CharacterParser.getInstance();  // 中文转英文的工具类
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mPhoneHelpAdapter = new PhoneHelpAdapter(this);
        mRecycleview.setAdapter(mPhoneHelpAdapter);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));

    }

    @Override
    public void initData() {
        // The page number and the fixed page size of 10 are sent as strings; after two load-mores
        // the body carries pageNum "3" with pageSize "10".
        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
        PostcontactdetailListBean postcontactdetailListBean =new PostcontactdetailListBean();
        postcontactdetailListBean.setPageNum(pageNum+"");
        postcontactdetailListBean.setPageSize("10");
        // The request runs on the IO scheduler, and results come back on the main thread so onNext
        // can update views directly.
        RetrofigGetUserTwo.getInstance().getCommonApis().recordContactList(token,postcontactdetailListBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GetrecordContactListBean>() {
            @Override
            public void onNext(GetrecordContactListBean bean) {
                 // The loading indicator and both refresh animations are stopped before any early
                 // return, so a null or data-less reply still ends the spinner.
                 hideLoading();
                 mRefreshLayout.finishRefresh();
                 mRefreshLayout.finishLoadMore();
                if (bean == null) return;
                if (bean.getData()==null) return;
                if (bean.getCode() == 200) {
                    if (mPhoneHelpAdapter!=null) {
                        // Only a non-empty list changes the data. An empty later page leaves the
                        // list as it is, while an empty first page only shows a toast.
                        if (mRecycleview!=null&&bean.getData()!=null&&bean.getData().getList()!=null&&bean.getData().getList().size()>0) {
                            if(pageNum==1){
                                mPhoneHelpAdapter.setData(bean.getData().getList());
                                // The first page replaces the filter source with the same list
                                // object handed to the adapter.
                                tempGroupDatas=bean.getData().getList();
                            }else{
                                mPhoneHelpAdapter.addData(bean.getData().getList());
                                // tempGroupDatas is null here when the first page came back empty,
                                // so in that case appended rows reach only the adapter.
                                if (tempGroupDatas!=null){
                                    tempGroupDatas.addAll(bean.getData().getList()) ;
                                }
                            }
                        } else {
                            if(pageNum==1){
                                ToastUtil.shortShow("暂无数据");
                            }
                        }
                    }
                } else {
                    // Any code other than 200 shows the server's message text.
                    ToastUtil.shortShow(bean.getMsg());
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

        // Tapping the title toggles the select-state panel and always hides the delete panel, so
        // at most one of the two panels is visible.
        mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLltSelectState.getVisibility() == View.GONE) {
                    mLltSelectState.setVisibility(View.VISIBLE);
                } else {
                    mLltSelectState.setVisibility(View.GONE);
                }
                mLltDelete.setVisibility(View.GONE);
            }
        });

        // This mirrors the title toggle: it flips the delete panel and always hides the
        // select-state panel.
        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLltDelete.getVisibility() == View.VISIBLE) {
                    mLltDelete.setVisibility(View.GONE);
                } else {
                    mLltDelete.setVisibility(View.VISIBLE);
                }
                mLltSelectState.setVisibility(View.GONE);
            }
        });
        // The row click listener is set here and set again after each later setData in the filter
        // paths.
        setOnItemClick();
        mIvCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PhoneHelpActivity.this, CallPhoneActivity.class);
                startActivity(intent);
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                  pageNum=1;
                  initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNum++;
                initData();
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or whitespace-only text restores the full loaded list. If nothing has been
                // loaded yet, the adapter is left unchanged.
                if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                    if (tempGroupDatas!=null&&tempGroupDatas.size()>0) {
                        mPhoneHelpAdapter.setData(tempGroupDatas);
                        setOnItemClick();
                    }
                } else {
                    // The untrimmed text is passed, so leading or trailing spaces take part in the
                    // match.
                    filterData(s.toString());
                }
            }
        });
    }

    /**
     * 根据输入框中的值来过滤数据并更新列表
     *
     */
    private void filterData(String filterStr) {
        // A row's match text is the customer name when a customer with a non-empty name is
        // present, and the phone number otherwise. A row is kept if that text contains filterStr
        // or if its spelled form from characterParser starts with filterStr. For example, "138"
        // keeps a row with no customer whose number contains "138". When no rows are loaded, the
        // method returns without touching the adapter.
        List<GetrecordContactListBean.DataBean.ListBean> filterDataList = new ArrayList<>();
        if (!TextUtils.isEmpty(filterStr)) {
            if (tempGroupDatas==null||tempGroupDatas.size()==0) return;
            filterDataList.clear();
            for (GetrecordContactListBean.DataBean.ListBean groupData : tempGroupDatas) {
                String name=null;
                if (groupData.getCustomer()!=null&&!TextUtils.isEmpty(groupData.getCustomer().getCustomerName())){
                     name = groupData.getCustomer().getCustomerName();
                }else {
                     name = groupData.getCustomerPhoneNumber();
                }
                if (name.indexOf(filterStr) != -1 || characterParser.getSelling(name).startsWith(filterStr)) {
                    filterDataList.add(groupData);
                }
            }
        }
        mPhoneHelpAdapter.setData(filterDataList);
        setOnItemClick();
    }

    private void setOnItemClick() {
        // A row with a customer opens CustomerDetailActivity, passing the customer id as a string
        // under "intent_customerid". Any other row opens PhoneDetailActivity, passing the whole
        // row object under "listBean".
        mPhoneHelpAdapter.setPhoneHelpOnSelectListener(new PhoneHelpAdapter.PhoneHelpOnSelectListener() {
            @Override
            public void onSelect(GetrecordContactListBean.DataBean.ListBean listBean) {
                if(listBean.getCustomer()!=null){
                    Intent intent = new Intent(PhoneHelpActivity.this,CustomerDetailActivity.class);
                    intent.putExtra("intent_customerid",listBean.getCustomer().getId()+"");
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(PhoneHelpActivity.this,PhoneDetailActivity.class);
                    intent.putExtra("listBean",listBean);
                    startActivity(intent);
                }
            }
        });
    }

}
