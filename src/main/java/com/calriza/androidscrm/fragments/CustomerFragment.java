/*
 * Shows the customer list as groups that expand into customers, and lets the user filter by name
 * or by tag, add customers, and start a SIP audio call. loadData fills customerAdapter with the
 * server's groups and keeps them in tempGroupDatas, so clearing the search or picking the "全部" tag
 * restores them without a new request. Each restore calls setItemClick again, because
 * serarchCustomer replaces the adapter's click handler with one that reads locally regrouped
 * results. A call tap stores the customer in mDataBean and connects to the first cached IM server.
 * onLoginStatus then opens the call screen when login reports "0" on a live connection, and clears
 * mDataBean. EventBus events for an added customer or a changed group trigger a reload.
 */
package com.calriza.androidscrm.fragments;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.highsip.webrtc2sip.callback.ConnectIMCallBack;
import com.highsip.webrtc2sip.callback.OnLoginStatusCallBack;
import com.highsip.webrtc2sip.common.WebRtc2SipInterface;
import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.CustomerAdapter;
import com.calriza.androidscrm.adapters.CustomerItemAdapter;
import com.calriza.androidscrm.adapters.CustomerTopAdapter;
import com.calriza.androidscrm.bean.AddcustomeSuccBean;
import com.calriza.androidscrm.bean.GetCustomerTagslistBean;
import com.calriza.androidscrm.bean.GetCustomerslistBean;
import com.calriza.androidscrm.bean.GetGroupListBean;
import com.calriza.androidscrm.bean.GetRtcSipInfoBean;
import com.calriza.androidscrm.bean.MangeGroupSuccBean;
import com.calriza.androidscrm.bean.PostCustomerslistBean;
import com.calriza.androidscrm.bean.TempGroupListBean;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.ui.AddCustomerActivity;
import com.calriza.androidscrm.ui.AudioChatActivity;
import com.calriza.androidscrm.ui.CustomerDetailActivity;
import com.calriza.androidscrm.ui.SmsDetailActivity;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment becomes the IM connect callback and the login status callback only when a call is
 * started. onConnectStatus ignores its updates, so the call flow continues only through
 * onLoginStatus.
 */
public class CustomerFragment extends BaseFragment implements ConnectIMCallBack, OnLoginStatusCallBack {
    /**
     * These fields are assigned by CustomerFragment_ViewBinding from the fragment's layout. They
     * are null before binding and after unbind.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.iv_add_customer)
    ImageView mIvAddCustomer;
    @BindView(R.id.rlt_top)
    RelativeLayout mRltTop;
    @BindView(R.id.recycleview_top)
    RecyclerView mRecycleviewTop;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.llt_one)
    LinearLayout mLltOne;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @Override
    protected void loadData() {
        // The token is read from preferences on each request. The request runs on an IO thread,
        // and the result is handled on the main thread, where touching views is allowed.
        showLoading();
        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
        RetrofigGetUserTwo.getInstance().getCommonApis()
                .groupList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetGroupListBean>() {
                    @Override
                    public void onNext(GetGroupListBean bean) {
                        // The loading view is hidden before the null check, so a null response
                        // still clears it.
                        hideLoading();
                        if (bean == null) {
                            return;
                        }
                        if (bean.getCode() == 200) {
                            // A successful load resets the title, which a tag filter may have
                            // changed, back to the show-all label.
                            mTvTitle.setText("全部");
                            customerAdapter.setData(bean.getData());
                            // The unfiltered groups are kept so the blank-search and "全部" tag
                            // paths can show them again without a request.
                            tempGroupDatas = bean.getData();

                            // The click handler must be installed after the data is set, and again
                            // after each restore, because serarchCustomer installs its own handler
                            // on the same adapter.
                            setItemClick();
                        } else {
                            ToastUtil.shortShow(bean.getMsg());
                        }
                    }
                });

    }

    /**
     * Installs the handler for the unfiltered group list. Opening a group fetches that group's
     * customers from the server by group id and loads them into the group's own item adapter.
     */
    private void setItemClick() {
        customerAdapter.setCustomerClick(new CustomerAdapter.CustomerClick() {
            @Override
            public void onOpen(GetGroupListBean.DataBean dataBean, RecyclerView view, CustomerItemAdapter customerItemAdapter) {
                showLoading();
                String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
                PostCustomerslistBean bean = new PostCustomerslistBean();
                // The numeric group id is sent as text; for example, id 7 is sent as "7".
                bean.setGroupId(dataBean.getId() + "");
                RetrofigGetUserTwo.getInstance()
                        .getCommonApis()
                        .getCustomerslist(token, bean)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<GetCustomerslistBean>()
                        {
                            @Override
                            public void onNext(GetCustomerslistBean bean) {
                                hideLoading();
                                if (bean == null) {
                                    return;
                                }

                                if (bean.getCode() == 200) {
                                    // The group is marked as loaded only on code 200. Both restore
                                    // paths set this flag back to false for every group before
                                    // re-setting the data.
                                    dataBean.setLoad(true);
                                    customerItemAdapter.setData(bean.getData());

                                    // The item handlers are installed on every successful open. In
                                    // this path sendMsg does nothing, whereas search results open
                                    // the SMS screen.
                                    customerItemAdapter.setCustomerItemClick(new CustomerItemAdapter.CustomerItemClick()
                                    {
                                        @Override
                                        public void onClick(GetCustomerslistBean.DataBean bean) {
                                            Intent intent = new Intent(getActivity(), CustomerDetailActivity.class);
                                            // The customer id travels as a string extra under
                                            // "intent_customerid".
                                            intent.putExtra("intent_customerid", bean.getId() + "");
                                            startActivity(intent);
                                        }
                                        @Override
                                        public void callPhone(GetCustomerslistBean.DataBean customer) {
                                            //拨打电话
                                            CustomerFragment.this.mDataBean = customer;
                                            // The customer is kept in mDataBean before connecting,
                                            // because onLoginStatus reads it after the
                                            // asynchronous login. Gson returns null for a null or
                                            // empty cache string, and the checks below then skip
                                            // the call.
                                            GetRtcSipInfoBean bean = new Gson().fromJson(SPUtils.getString(Constants.KEY_USER_IMSERVER), GetRtcSipInfoBean.class);
                                            // The call setup uses the IM and SIP settings cached
                                            // as JSON. It only starts, with the loading view, when
                                            // that cache holds both SIP info and at least one IM
                                            // server; otherwise nothing is connected.
                                            if (bean != null && bean.getData() != null) {
                                                if (bean.getData().getSipInfo() != null) {
                                                    if (bean.getData().getImServers() != null && bean.getData().getImServers().size() > 0) {
                                                        showLoading();
                                                        // Only the first IM server in the cached list is
                                                        // used.
                                                        GetRtcSipInfoBean.DataBean.ImServersBean imServersBean = bean.getData().getImServers().get(0);
                                                        WebRtc2SipInterface.setAppID(imServersBean.getAppId());
                                                        GetRtcSipInfoBean.DataBean.SipInfoBean sipInfo = bean.getData().getSipInfo();
                                                        WebRtc2SipInterface.setUUidAndPassword(sipInfo.getSip(), sipInfo.getSipPwd());
                                                        WebRtc2SipInterface.connectIMServers(imServersBean.getHost(), imServersBean.getTcpPort(), imServersBean.getHttpPort());
                                                        // The callbacks are set again on every call start,
                                                        // with this fragment as the receiver, so the login
                                                        // result comes back to onLoginStatus.
                                                        WebRtc2SipInterface.setOnConnectIMCallBack(CustomerFragment.this);
                                                        WebRtc2SipInterface.setOnLoginStatusCallBack(CustomerFragment.this);
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void sendMsg(GetCustomerslistBean.DataBean bean) {

                                        }
                                    });
                                } else {
                                    ToastUtil.shortShow(bean.getMsg());
                                }
                            }
                        });
            }

            @Override
            public void onClick(GetGroupListBean.DataBean bean) {
                Intent intent = new Intent(getActivity(), CustomerDetailActivity.class);
                intent.putExtra("intent_customerid", bean.getId() + "");
                startActivity(intent);
            }
        });
    }

    /**
     * The tag drop-down adapter is created in initView. Until it exists, setTopAdapterData neither
     * caches nor shows tags.
     */
    private CustomerTopAdapter mCustomerTopAdapter;
    CustomerAdapter customerAdapter;


    /**
     * Sets up the views, their listeners and EventBus. The isRegistered guard matters because
     * EventBus throws if the same subscriber registers twice. onDestroy undoes the registration.
     */
    @Override
    public void initialize() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //设置下拉
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        //设置上拉
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Load-more is switched off, so only pull-to-refresh can fire. The load-more listener just
        // closes the footer.
        mRefreshLayout.setEnableLoadMore(false);

        initView();
        initEvent();
    }

    /**
     * This runs on the main thread and reloads the whole group list. It also drops any active
     * filter and resets the title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addcustomeSucc(AddcustomeSuccBean bean) {
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mangeGroupSucc(MangeGroupSuccBean bean) {
        loadData();
    }

    /**
     * Both lists use a vertical linear layout. customerAdapter is created here and is dereferenced
     * when loadData succeeds, so that data can only be applied after initialize has run.
     */
    private void initView() {
        mRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        customerAdapter = new CustomerAdapter(getActivity());
        mRecycleview.setAdapter(customerAdapter);

        mRecycleviewTop.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCustomerTopAdapter = new CustomerTopAdapter(getActivity());
        mRecycleviewTop.setAdapter(mCustomerTopAdapter);
    }


    private void initEvent() {
        mIvAddCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddCustomerActivity.class);
                startActivity(intent);
            }
        });

        // Tapping the title toggles the tag drop-down. When it opens, the tags come from the
        // preference cache if that is non-empty; otherwise they are fetched from the server.
        mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecycleviewTop.getVisibility() == View.VISIBLE) {
                    mRecycleviewTop.setVisibility(View.GONE);
                } else {
                    String cachedTags = SPUtils.getString("cache_customer_tags_list", "");
                    if (TextUtils.isEmpty(cachedTags)) {
                        showLoading();
                        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
                        RetrofigGetUserTwo.getInstance().getCommonApis()
                                .customerTagslist(token)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<GetCustomerTagslistBean>() {
                                    @Override
                                    public void onNext(GetCustomerTagslistBean bean) {
                                        hideLoading();
                                        if (bean == null) {
                                            return;
                                        }
                                        if (bean.getCode() == 200) {
                                            // The "全部" entry is appended only when the server
                                            // returns at least one tag. An empty list leaves the
                                            // drop-down's old content in place.
                                            if (bean.getData() != null && bean.getData().size() > 0) {
                                                GetCustomerTagslistBean.DataBean dataBean = new GetCustomerTagslistBean.DataBean();
                                                dataBean.setTagName("全部");
                                                bean.getData().add(dataBean);
                                                // setTopAdapterData caches the list with the
                                                // appended entry, so the cached path later reuses it
                                                // and does not append the entry again.
                                                setTopAdapterData(bean);
                                            }
                                        } else {
                                            ToastUtil.shortShow(bean.getMsg());
                                        }
                                    }
                                });
                    } else {
                        GetCustomerTagslistBean bean = new Gson().fromJson(SPUtils.getString("cache_customer_tags_list"), GetCustomerTagslistBean.class);
                        setTopAdapterData(bean);
                    }

                    // The drop-down becomes visible at once, before a pending tag request has
                    // returned.
                    mRecycleviewTop.setVisibility(View.VISIBLE);
                }
            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Any other editor action returns false, so
                // the default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                        // Blank or whitespace-only input shows a prompt and sends no request.
                        ToastUtil.shortShow("请输入搜索内容");
                        return true;
                    }

                    PostCustomerslistBean bean = new PostCustomerslistBean();
                    // The trimmed text is the customer-name filter; for example, "  Li " is sent
                    // as "Li".
                    bean.setCustomerName(mEtSearch.getText().toString().trim());
                    serarchCustomer(bean);
                    return true;
                }
                return false;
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
                // When the text becomes blank, by clearing it or by leaving only spaces, the
                // stored groups are restored. Unlike the tag path, the title is left as it is.
                if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                    // If no group list has loaded yet, nothing is restored and the last search
                    // results stay on screen.
                    if (tempGroupDatas != null && tempGroupDatas.size() > 0) {
                        for (GetGroupListBean.DataBean dataBean : tempGroupDatas) {
                            dataBean.setLoad(false);
                        }
                        customerAdapter.setData(tempGroupDatas);
                        // The search results replaced the group click handler, so it has to be
                        // installed again here.
                        setItemClick();
                    }
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The header is finished right away and does not wait for the response. The list
                // updates whenever loadData's result arrives.
                loadData();
                refreshLayout.finishRefresh();//传入false表示刷新失败
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();//传入false表示加载失败
            }
        });

    }

    /**
     * Caches and shows the tag list, and wires each tag to a filter. The cache is written on every
     * call, even when the bean was just read from it.
     */
    private void setTopAdapterData(GetCustomerTagslistBean bean) {
        if (mCustomerTopAdapter != null) {
            SPUtils.putString("cache_customer_tags_list", new Gson().toJson(bean));
            mCustomerTopAdapter.setData(bean.getData());
            mCustomerTopAdapter.setCustomerTopOnclickListenre(new CustomerTopAdapter.CustomerTopOnclickListenre() {
                @Override
                public void onClick(GetCustomerTagslistBean.DataBean bean) {
                    PostCustomerslistBean postCustomerslistBean = new PostCustomerslistBean();
                    // The tag id becomes the progressId filter. For the "全部" entry this request
                    // object is built but never sent.
                    postCustomerslistBean.setProgressId(bean.getId() + "");
                    // The entry named "全部" restores the stored groups locally instead of sending a
                    // filter.
                    if (bean.getTagName().equals("全部")) {
                        mTvTitle.setText("全部");
                        if (tempGroupDatas != null && tempGroupDatas.size() > 0) {
                            for (GetGroupListBean.DataBean dataBean : tempGroupDatas) {
                                dataBean.setLoad(false);
                            }
                            customerAdapter.setData(tempGroupDatas);
                            setItemClick();
                        }
                    } else {
                        // Any other tag searches the server by progressId and shows the tag's name
                        // as the title.
                        serarchCustomer(postCustomerslistBean);
                        mTvTitle.setText(bean.getTagName());
                    }
                    // The drop-down closes after any tag is picked.
                    mRecycleviewTop.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Holds the unfiltered groups from the last successful loadData. It is null until that first
     * success.
     */
    List<GetGroupListBean.DataBean> tempGroupDatas;

    /**
     * Posts a filter, either a name or a progressId, and groups the returned customers by group
     * name on the device. For example, A in "VIP", B with no group and C in "VIP" give the groups
     * VIP [A, C] and 未分组 [B], with totals 2 and 1. Because a HashMap is used, the order of the
     * groups is not defined.
     */
    private void serarchCustomer(PostCustomerslistBean postCustomerslistBean) {
        showLoading();
        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
        RetrofigGetUserTwo.getInstance().getCommonApis()
                .getCustomerslist(token, postCustomerslistBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetCustomerslistBean>() {
                    @Override
                    public void onNext(GetCustomerslistBean bean) {
                        hideLoading();
                        if (bean == null) {
                            return;
                        }
                        // A missing data list returns silently, while an empty list shows the
                        // "暂无搜索内容" toast.
                        if (bean.getData() == null) {
                            return;
                        }
                        Map<String, List<GetCustomerslistBean.DataBean>> map = new HashMap<>();
                        if (bean.getData().size() > 0) {

                            for (GetCustomerslistBean.DataBean dataBean : bean.getData()) {
                                // Customers with a blank group name are renamed in place so they
                                // all fall into one shared bucket.
                                if (TextUtils.isEmpty(dataBean.getGroupName())) {
                                    dataBean.setGroupName("未分组");
                                }
                                List<GetCustomerslistBean.DataBean> list = map.get(dataBean.getGroupName());
                                if (list == null) {
                                    List<GetCustomerslistBean.DataBean> datas = new ArrayList<>();
                                    datas.add(dataBean);
                                    map.put(dataBean.getGroupName(), datas);
                                } else {
                                    list.add(dataBean);
                                }
                            }

                            // The rebuilt groups carry only a name and a total, with no id. For
                            // that reason, opening one matches it by name against
                            // tempGroupListBeans instead of fetching by id as setItemClick does.
                            List<GetGroupListBean.DataBean> groupList = new ArrayList<>();
                            List<TempGroupListBean> tempGroupListBeans = new ArrayList<>();
                            for (Map.Entry<String, List<GetCustomerslistBean.DataBean>> entry : map.entrySet()) {
                                GetGroupListBean.DataBean groupDataBean = new GetGroupListBean.DataBean();
                                groupDataBean.setGroupName(entry.getKey());
                                List<GetCustomerslistBean.DataBean> tempList = entry.getValue();
                                if (tempList != null) {
                                    groupDataBean.setTotal(tempList.size());
                                }
                                groupList.add(groupDataBean);

                                TempGroupListBean tempGroupListBean = new TempGroupListBean();
                                tempGroupListBean.setGroupName(entry.getKey());
                                tempGroupListBean.setDataBeanList(entry.getValue());
                                tempGroupListBeans.add(tempGroupListBean);
                            }

                            // This handler replaces the one from setItemClick until a restore path
                            // installs that one again.
                            customerAdapter.setData(groupList);
                            customerAdapter.setCustomerClick(new CustomerAdapter.CustomerClick() {
                                @Override
                                public void onOpen(GetGroupListBean.DataBean dataBean, RecyclerView view, CustomerItemAdapter customerItemAdapter) {
                                    for (TempGroupListBean groupBean : tempGroupListBeans) {
                                        // Group names are map keys and therefore unique, so at
                                        // most one bucket matches.
                                        if (groupBean.getGroupName().equals(dataBean.getGroupName())) {
                                            customerItemAdapter.setData(groupBean.getDataBeanList());
                                            customerItemAdapter.setCustomerItemClick(new CustomerItemAdapter.CustomerItemClick() {
                                                @Override
                                                public void onClick(GetCustomerslistBean.DataBean bean) {
                                                    Intent intent = new Intent(getActivity(), CustomerDetailActivity.class);
                                                    intent.putExtra("intent_customerid", bean.getId() + "");
                                                    startActivity(intent);
                                                }

                                                @Override
                                                public void callPhone(GetCustomerslistBean.DataBean bean) {
                                                    CustomerFragment.this.mDataBean = bean;
                                                    GetRtcSipInfoBean rtcSipInfoBean = new Gson().fromJson(SPUtils.getString(Constants.KEY_USER_IMSERVER), GetRtcSipInfoBean.class);
                                                    if (rtcSipInfoBean != null && rtcSipInfoBean.getData() != null) {
                                                        if (rtcSipInfoBean.getData().getSipInfo() != null) {
                                                            if (rtcSipInfoBean.getData().getImServers() != null && rtcSipInfoBean.getData().getImServers().size() > 0) {
                                                                showLoading();
                                                                GetRtcSipInfoBean.DataBean.ImServersBean imServersBean = rtcSipInfoBean.getData().getImServers().get(0);
                                                                WebRtc2SipInterface.setAppID(imServersBean.getAppId());
                                                                GetRtcSipInfoBean.DataBean.SipInfoBean sipInfo = rtcSipInfoBean.getData().getSipInfo();
                                                                WebRtc2SipInterface.setUUidAndPassword(sipInfo.getSip(), sipInfo.getSipPwd());
                                                                WebRtc2SipInterface.connectIMServers(imServersBean.getHost(), imServersBean.getTcpPort(), imServersBean.getHttpPort());
                                                                WebRtc2SipInterface.setOnConnectIMCallBack(CustomerFragment.this);
                                                                WebRtc2SipInterface.setOnLoginStatusCallBack(CustomerFragment.this);
                                                            }
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void sendMsg(GetCustomerslistBean.DataBean bean) {
                                                    // In search results, the message action opens the
                                                    // SMS screen with the customer's id and phone
                                                    // number.
                                                    Intent intent = new Intent(mContext, SmsDetailActivity.class);
                                                    intent.putExtra("intent_customerid", bean.getId() + "");
                                                    intent.putExtra("intent_phonenumber", bean.getPhoneNumber());
                                                    startActivity(intent);
                                                }
                                            });
                                        }
                                    }
                                }

                                // Tapping a rebuilt group header does nothing here.
                                @Override
                                public void onClick(GetGroupListBean.DataBean bean) {

                                }
                            });

                        } else {
                            ToastUtil.shortShow("暂无搜索内容");
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This unregisters the EventBus subscription that initialize registered, so no reload
        // events reach the destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Connection updates are ignored here. onLoginStatus checks
     * WebRtc2SipInterface.getConnectStatus() itself.
     */
    @Override
    public void onConnectStatus(int connectStatus) {

    }

    /**
     * Holds the customer waiting to be called. callPhone sets it, and onLoginStatus reads and then
     * clears it. A second call tap before the login result replaces the first customer.
     */
    GetCustomerslistBean.DataBean mDataBean;

    @Override
    public void onLoginStatus(String status, String msg) {
        // A status that arrives after the user left the screen has no screen to act on.
        if (getActivity() == null) {
            return;
        }
        // runOnUiThread runs the task at once if already on the UI thread and queues it otherwise,
        // so the loading view is hidden on the main thread either way.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        });
        // Only "0" counts as a successful login. Any other status shows the connection error
        // toast. A successful login without a live connection does nothing beyond hiding the
        // loading view.
        if ("0".equals(status)) {
            if (WebRtc2SipInterface.getConnectStatus()) {

                if (mDataBean == null) {
                    return;
                }

                String phoneNumber = mDataBean.getPhoneNumber();
                // The number gets "9186" in front unless it already starts with it; for example,
                // "555123" becomes "9186555123", while "9186555123" stays the same.
                if (!phoneNumber.startsWith("9186")) {
                    phoneNumber = "9186" + phoneNumber;
                }
                // The call screen receives the customer's name, id and the adjusted number,
                // together with fixed audio call settings.
                Intent intent = new Intent(mContext, AudioChatActivity.class);
                intent.putExtra("sipip", "");
                intent.putExtra("intent_customer_name", mDataBean.getCustomerName());
                intent.putExtra("phonenumber", phoneNumber);
                intent.putExtra("IsOpenSip", true);
                intent.putExtra("calltype", "AUDIO");
                intent.putExtra("type", 1);
                intent.putExtra("intent_customerid", mDataBean.getId() + "");
                startActivity(intent);
            }
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.shortShow("网络连接错误，请重试");
                }
            });
        }

        // The pending customer is cleared after any login result, so a later callback cannot dial
        // the same customer again.
        mDataBean = null;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_customer;
    }
}
