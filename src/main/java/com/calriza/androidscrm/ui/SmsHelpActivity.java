/*
 * Lists the user's SMS records in a paged, pull-to-refresh list with a local search box. initData
 * fetches page pageNum, replacing the adapter's rows for page 1 and appending for later pages,
 * while tempGroupDatas gathers every loaded row so the search can filter or restore them without
 * another request. Title and delete taps toggle two panels so that at most one of them is visible,
 * and the send icon opens SendMsgsTwoActivity. A SendMsgSuccessBean posted on EventBus reloads
 * from page 1; the activity registers in initView and unregisters in onDestroy.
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
import com.calriza.androidscrm.adapters.SmsHelpAdapter;
import com.calriza.androidscrm.bean.GetsmsTwoListBean;
import com.calriza.androidscrm.bean.PostsmsTwoListBean;
import com.calriza.androidscrm.bean.SendMsgSuccessBean;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 短信小助手
 */

public class SmsHelpActivity extends BaseActivity {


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
    @BindView(R.id.iv_send_msg)
    ImageView mIvSendMsg;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.et_search)
    EditText mEtSearch;

    private SmsHelpAdapter mSmsHelpAdapter;
    /**
     * Starts at 1; refresh and the EventBus event reset it, load-more increments it, and a failed
     * load replaces it with the value pageLoadFailed returns.
     */
    int pageNum = 1;//页码
    private CharacterParser characterParser;
    /**
     * Every row loaded since the last page-1 response; search results are taken from this list,
     * and clearing the search puts it back into the adapter.
     */
    List<GetsmsTwoListBean.DataBean.ListBean> tempGroupDatas;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_sms_help);

    }

    @Override
    public void initView() {
        // The isRegistered check keeps a repeated initView from registering this subscriber twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);//注册eventbus
        characterParser = CharacterParser.getInstance();
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mSmsHelpAdapter = new SmsHelpAdapter(this);
        mRecycleview.setAdapter(mSmsHelpAdapter);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
    }

    @Override
    public void initData() {
        String loginToken = SPUtils.getString(Constants.KEY_USER_TOKEN);
        showLoading();
        PostsmsTwoListBean mPostsmsTwoListBean = new PostsmsTwoListBean();
        mPostsmsTwoListBean.setPageNum(pageNum + "");
        // Each request asks for page pageNum with ten rows.
        mPostsmsTwoListBean.setPageSize("10");
        RetrofigGetUserTwo.getInstance().getCommonApis().smsTwoList(loginToken, mPostsmsTwoListBean).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GetsmsTwoListBean>() {


            @Override
            public void onNext(GetsmsTwoListBean mGetsmsTwoListBean) {
                hideLoading();
                // Both indicators are stopped before the early returns, so neither keeps spinning
                // on an empty body.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (mGetsmsTwoListBean == null) {
                    return;
                }
                if (mGetsmsTwoListBean.getData() == null) {
                    return;
                }
                if (mGetsmsTwoListBean.getCode() == 200) {
                    if (mSmsHelpAdapter != null) {
                        if (mRecycleview != null && mGetsmsTwoListBean.getData() != null && mGetsmsTwoListBean.getData().getList() != null && mGetsmsTwoListBean.getData().getList().size() > 0) {
                            if (pageNum == 1) {
                                mSmsHelpAdapter.setData(mGetsmsTwoListBean.getData().getList());
                                // The page-1 list becomes the new search source, discarding rows
                                // from any earlier load.
                                tempGroupDatas = mGetsmsTwoListBean.getData().getList();
                            } else {
                                mSmsHelpAdapter.addData(mGetsmsTwoListBean.getData().getList());
                                // Later pages are also added to the search source so a filter
                                // covers every loaded page; if page 1 never arrived the source
                                // stays null and search does nothing.
                                if (tempGroupDatas != null)
                                    tempGroupDatas.addAll(mGetsmsTwoListBean.getData().getList());
                            }

                        } else {
                            // An empty later page only ends loading quietly; a message appears
                            // only when page 1 itself is empty.
                            if (pageNum == 1) {
                                ToastUtil.shortShow("暂无数据");
                            }
                        }
                    }
                } else {
                    ToastUtil.shortShow(mGetsmsTwoListBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // pageNum is replaced by pageLoadFailed's result, given the refresh layout and the
                // page that failed.
                pageNum = pageLoadFailed(mRefreshLayout, pageNum);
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
        mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the title toggles the select-state panel and always hides the delete
                // panel.
                if (mLltSelectState.getVisibility() == View.GONE) {
                    mLltSelectState.setVisibility(View.VISIBLE);
                } else {
                    mLltSelectState.setVisibility(View.GONE);
                }
                mLltDelete.setVisibility(View.GONE);
            }
        });
        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete icon toggles the delete panel and always hides the select-state
                // panel, so the two panels are never open together.
                if (mLltDelete.getVisibility() == View.VISIBLE) {
                    mLltDelete.setVisibility(View.GONE);
                } else {
                    mLltDelete.setVisibility(View.VISIBLE);
                }
                mLltSelectState.setVisibility(View.GONE);
            }
        });
        mIvSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SmsHelpActivity.this, SendMsgsTwoActivity.class));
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
            public void afterTextChanged(Editable editable) {
                // Input that is empty after trimming restores the full loaded list, provided any
                // rows were loaded; otherwise the untrimmed text is used as the filter.
                if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {

                    if(tempGroupDatas !=null && tempGroupDatas.size() > 0)
                    mSmsHelpAdapter.setData(tempGroupDatas);
                } else {
                    filterData(editable.toString());
                }
            }
        });
    }

    /**
     * Rebuilds the adapter's rows from tempGroupDatas, keeping rows whose name contains filterStr
     * or whose getSelling conversion starts with it; with no loaded rows it changes nothing.
     */
    private void filterData(String filterStr) {
        if (tempGroupDatas == null) return;
        List<GetsmsTwoListBean.DataBean.ListBean> filterDataList = new ArrayList<>();
        for (GetsmsTwoListBean.DataBean.ListBean groupData : tempGroupDatas) {
            String name = groupData.getFirstCustomerName();
            if (!TextUtils.isEmpty(groupData.getSecondCustomerName())) {
                // With first name "Li" and second name "Wang", the searched name is "Li,Wang", so
                // filter "Wang" matches through indexOf.
                name = name + "," + groupData.getSecondCustomerName();
            }
            if (name.indexOf(filterStr) != -1 || characterParser.getSelling(name).startsWith(filterStr)) {
                filterDataList.add(groupData);
            }
        }
        // The filtered list is a fresh list, so tempGroupDatas itself is left unchanged.
        mSmsHelpAdapter.setData(filterDataList);
    }

    /**
     * eventbus 回调
     *
     * @param mSendMsgSuccessBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendMsgSuccessBean mSendMsgSuccessBean) {
        // After a message is sent elsewhere, the list reloads from page 1, which also replaces the
        // search source.
        pageNum = 1;
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in initView so EventBus drops its
        // reference to this activity.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's window after the superclass has run its
        // creation steps.
        ButterKnife.bind(this);
    }
}
