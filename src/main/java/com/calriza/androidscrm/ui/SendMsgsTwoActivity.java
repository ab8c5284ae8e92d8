/*
 * Lets the user pick customers from a grouped list and either hand the picks back to an earlier
 * screen or text them a chosen SMS template. initData loads the groups. Opening a group fetches
 * its customers, and each tap toggles that customer in selectDatas, the one list of picks that
 * every view shares. A name or tag search fetches a flat customer list and regroups it on the
 * device by group name. Confirm posts the picks on the EventBus, and send joins their phone
 * numbers and ids into one request. The template arrives as an EventBus event handled by
 * selectMsg.
 */
package com.calriza.androidscrm.ui;

import android.content.Intent;
import android.os.Bundle;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.AddPlanCusAdapter;
import com.calriza.androidscrm.adapters.AddPlanCusItemAdapter;
import com.calriza.androidscrm.adapters.CustomerTopAdapter;
import com.calriza.androidscrm.bean.BaseBean;
import com.calriza.androidscrm.bean.GetCustomerTagslistBean;
import com.calriza.androidscrm.bean.GetCustomerslistBean;
import com.calriza.androidscrm.bean.GetGroupListBean;
import com.calriza.androidscrm.bean.GetsmstemplatelistBean;
import com.calriza.androidscrm.bean.PostCustomerslistBean;
import com.calriza.androidscrm.bean.PostsmsetemplatesendBean;
import com.calriza.androidscrm.bean.SelectPlanCusBean;
import com.calriza.androidscrm.bean.SendMsgSuccessBean;
import com.calriza.androidscrm.bean.TempGroupListBean;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendMsgsTwoActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.iv_add_customer)
    ImageView mIvAddCustomer;

    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.recycleview_top)
    RecyclerView mRecycleviewTop;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_select_msg)
    TextView mTvSelectMsg;
    @BindView(R.id.iv_send_msg)
    ImageView mIvSendMsg;
    @BindView(R.id.tv_sms_content)
    TextView mTvSmsContent;
    @BindView(R.id.rlt_send_msg)
    RelativeLayout mRltSendMsg;
    @BindView(R.id.llt_one)
    LinearLayout mLltOne;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_cus_count)
    TextView mTvCusCount;
    @BindView(R.id.rlt_top)
    RelativeLayout mRltTop;

    /**
     * Adapter for the tag strip at the top; setTopAdapterData fills it and sets its click handler.
     */
    private CustomerTopAdapter mCustomerTopAdapter;
    /**
     * Adapter for the group rows, whose rows open into customer lists. Its CustomerClick handler
     * is swapped between setItemClick, for server groups, and serarchCustomer, for groups built
     * from search results.
     */
    AddPlanCusAdapter customerAdapter;
    /**
     * Picks made across group views and search views alike. Its size drives the counter and both
     * guards against empty input, and its order sets the order of numbers and ids in the send
     * request.
     */
    List<GetCustomerslistBean.DataBean> selectDatas = new ArrayList<>();
    /**
     * Last group list loaded by initData, kept so that clearing the search or choosing the 全部 tag
     * can restore it without a network call.
     */
    List<GetGroupListBean.DataBean> tempGroupDatas;
    /**
     * SMS template chosen through selectMsg. It stays null until that event arrives, and the send
     * button refuses to act while it is null.
     */
    GetsmstemplatelistBean.DataBean.ListBean mListBean;

    @Override
    public void initLayout() {
        // Must run before the views are used, since ButterKnife and every bound field look up ids
        // in this layout.
        setContentView(R.layout.activity_send_msgs_two);
    }

    @Override
    public void initView() {
        // EventBus throws if an already registered subscriber registers again, so the check keeps
        // a repeated initView from crashing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A header and a footer are set so that both pull to refresh and load more can show; load
        // more has no paging behind it and just finishes at once.
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));

        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        customerAdapter = new AddPlanCusAdapter(this);
        mRecycleview.setAdapter(customerAdapter);

        mRecycleviewTop.setLayoutManager(new LinearLayoutManager(this));
        mCustomerTopAdapter = new CustomerTopAdapter(this);
        mRecycleviewTop.setAdapter(mCustomerTopAdapter);
    }

    @Override
    public void initData() {
        // The loading indicator is hidden again in both onNext and onError.
        showLoading();
        String userToken = SPUtils.getString(Constants.KEY_USER_TOKEN);
        RetrofigGetUserTwo.getInstance().getCommonApis().groupList(userToken).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GetGroupListBean>() {
            @Override
            public void onNext(GetGroupListBean customerslistBean) {
                hideLoading();
                // The refresh may have been started by a pull, so it is ended here whether the
                // reply succeeded or not.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                // A null reply leaves the screen unchanged, with no message shown.
                if (customerslistBean == null) {
                    return;
                }
                // Only code 200 counts as success; any other code shows the server's message and
                // keeps the old list.
                if (customerslistBean.getCode() == 200) {
                    mTvTitle.setText("全部");
                    // The adapter and tempGroupDatas receive the same list, so the load flags set
                    // later on its beans also show up in the cache.
                    customerAdapter.setData(customerslistBean.getData());

                    tempGroupDatas = customerslistBean.getData();
                    // Reloading the groups drops every pick. The next line resets the counter to
                    // 0, so that the counter and the freshly loaded, unselected beans agree.
                    if (selectDatas != null) {
                        selectDatas.clear();
                        setSelectData();
                    }

                    // The click handler is set again after each load, because a search may have
                    // replaced it with its own.
                    setItemClick();

                } else {
                    ToastUtil.shortShow(customerslistBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                ToastUtil.shortShow("访问失败，请检测网络");
                hideLoading();
            }
        });
    }

    /**
     * 设置 点击事件
     */
    private void setItemClick() {
        /**
         * -----客户.
         */
        customerAdapter.setCustomerClick(new AddPlanCusAdapter.CustomerClick() {
            @Override
            public void onClick(GetGroupListBean.DataBean entity) {

            }

            @Override
            public void onOpen(GetGroupListBean.DataBean bean, RecyclerView itemView, AddPlanCusItemAdapter customerItemAdapter) {
                // Each time a group is opened, its customers are fetched from the server by group
                // id. Nothing is cached per group, so reopening a group sends the request again.
                showLoading();
                String userToken = SPUtils.getString(Constants.KEY_USER_TOKEN);
                PostCustomerslistBean postCustomerslistBean = new PostCustomerslistBean();
                // The group id is sent as a string. For example, id 12 becomes "12".
                postCustomerslistBean.setGroupId("" + bean.getId());
                RetrofigGetUserTwo.getInstance().getCommonApis().getCustomerslist(userToken, postCustomerslistBean).
                        subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GetCustomerslistBean>() {
                    @Override
                    public void onNext(GetCustomerslistBean customerslistBean) {
                        hideLoading();
                        if (customerslistBean == null) {
                            return;
                        }
                        if (customerslistBean.getCode() == 200) {

                            // Flags the group bean as loaded. afterTextChanged and the 全部 tag set
                            // this flag back to false when they restore the cached groups.
                            bean.setLoad(true);
                            //标记已被选择的客户.
                            customerslistBean = checkIsSelect(customerslistBean);
                            // checkIsSelect has already marked and relinked earlier picks, so the
                            // row images can show them as picked and a tap on them unpicks them.
                            customerItemAdapter.setData(customerslistBean.getData());
                            customerItemAdapter.setCustomerItemClick(new AddPlanCusItemAdapter.CustomerItemClick() {
                                // Tapping a customer toggles it: the bean's select flag, the row
                                // image and its entry in selectDatas change together, and then the
                                // counter is redrawn.
                                @Override
                                public void onClick(GetCustomerslistBean.DataBean bean, ImageView itemView) {

                                    //1是单选.
                                    int intSelect = getIntent().getIntExtra("intent_select_customer", 0);
                                    //进来单选 又已经有一个了的,就直接返回..然后提示只能选择一个
                                    if (intSelect == 1 && selectDatas != null && selectDatas.size() == 1
                                            && !bean.isSelect()) {
                                        // Only an unpicked customer is refused. In single-pick
                                        // mode with one pick held, tapping that same picked
                                        // customer still unpicks it, so the user can switch picks.
                                        ToastUtil.shortShow("只能选择一位联系人");
                                        return;
                                    }

                                    if (bean.isSelect()) {
                                        bean.setSelect(false);
                                        itemView.setBackgroundResource(R.mipmap.iv_add_plan_cus_unselect);
                                        // remove has to find this bean in selectDatas.
                                        // checkIsSelect makes sure the list holds the bean shown
                                        // in this row rather than an older copy.
                                        selectDatas.remove(bean);
                                    } else {
                                        bean.setSelect(true);
                                        itemView.setBackgroundResource(R.mipmap.iv_add_plan_cus_select);
                                        selectDatas.add(bean);
                                    }
                                    setSelectData();
                                }
                            });
                        } else {
                            ToastUtil.shortShow(customerslistBean.getMsg());
                        }

                    }
                });
            }
        });
    }

    /**
     * 匹配当前获取的数据 是否是已经被选择的.
     */
    private GetCustomerslistBean checkIsSelect(GetCustomerslistBean customerslistBean) {
        //判断 集合不为空,并且 传递进来的数据也不为空
        if (selectDatas != null && selectDatas.size() > 0) {
            //不为空 才去判断
            if (customerslistBean.getData() != null && customerslistBean.getData().size() > 0) {
                //两个拿出来判断
                for (int i = 0; i < selectDatas.size(); i++) {
                    // Compares every pick with every fetched customer by id, so the cost is picks
                    // times results. For example, 3 picks against 20 results makes 60 comparisons.
                    for (int j = 0; j < customerslistBean.getData().size(); j++) {
                        //id一样的,就赋值成选择中的.
                        if (customerslistBean.getData().get(j).getId() == selectDatas.get(i).getId()) {
                            // For example, if customer id 7 was picked from a search and its group
                            // is then opened, the new bean with id 7 is flagged as picked and
                            // replaces the old one at the same index. The count does not change.
                            customerslistBean.getData().get(j).setSelect(true);
                            // The pick is kept as the bean shown now, so unticking this row
                            // removes it from the picks.
                            selectDatas.set(i, customerslistBean.getData().get(j));
                        }
                    }
                }
            }
        }
        // The same object that was passed in is returned, changed in place, so callers may ignore
        // the return value.
        return customerslistBean;
    }

    @Override
    public void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving with back posts nothing, so the picks are dropped.
                finish();
            }
        });

        mIvAddCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add-customer screen. Nothing here reloads the list when the user comes
                // back; a pull to refresh does that, and it clears the picks.
                Intent intent = new Intent(SendMsgsTwoActivity.this, AddCustomerActivity.class);
                startActivity(intent);
            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a search, and returning true consumes
                // it. Other editor actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                        ToastUtil.shortShow("请输入搜索内容");
                        return true;
                    }
                    PostCustomerslistBean postCustomerslistBean = new PostCustomerslistBean();
                    // Searches by customer name, using the trimmed text. Blank input is refused
                    // above with a toast and sends no request.
                    postCustomerslistBean.setCustomerName(mEtSearch.getText().toString().trim());
                    serarchCustomer(postCustomerslistBean);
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
                // When the field becomes blank, for example after the last character is deleted,
                // the cached groups come back with their load flags reset and the group click
                // handler restored. Picks in selectDatas are kept.
                if (TextUtils.isEmpty(mEtSearch.getText().toString().trim()) && tempGroupDatas != null && tempGroupDatas.size() > 0) {
                    for (GetGroupListBean.DataBean bean : tempGroupDatas) {
                        bean.setLoad(false);
                    }
                    customerAdapter.setData(tempGroupDatas);
                    // setData must come first so that setItemClick replaces the search handler on
                    // the adapter now showing the server groups.
                    setItemClick();
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull reloads the groups through initData, which also clears all picks.
                initData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The load-more gesture is ended at once; the list has no further pages.
                refreshLayout.finishLoadMore();
            }
        });

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one pick is needed before confirming.
                if (selectDatas.size() == 0) {
                    ToastUtil.shortShow("请至少选择一个联系人");
                    return;
                }
                SelectPlanCusBean bean = new SelectPlanCusBean();
                // The list handed to the event is selectDatas itself, and the screen closes right
                // after posting it.
                bean.setSelectDatas(selectDatas);
                EventBus.getDefault().post(bean);
                finish();
            }
        });

        mTvSelectMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SendMsgsTwoActivity.this, MsgDemoListActivity.class);
                startActivity(intent);
            }
        });

        mIvSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending needs both a template, set by selectMsg, and at least one pick. They are
                // checked in that order.
                if (mListBean == null) {
                    ToastUtil.show("请选择短信模板");
                    return;
                }
                if (selectDatas == null || selectDatas.size() == 0) {
                    ToastUtil.show("请选择联系人");
                    return;
                }
                showLoading();
                String userToken = SPUtils.getString(Constants.KEY_USER_TOKEN);
                PostsmsetemplatesendBean postsmsetemplatesendBean = new PostsmsetemplatesendBean();
                postsmsetemplatesendBean.setTemplateId(mListBean.getId() + "");
                postsmsetemplatesendBean.setTemplateContent(mListBean.getContent());
                String customerPhoneNumber = "";
                String customerId = "";
                // Joins the phone numbers and ids with commas, leaving none after the last entry.
                // For example, two picks with phones p1 and p2 and ids 3 and 5 give "p1,p2" and
                // "3,5". One pick gives "p1" and "3".
                for (int i = 0; i < selectDatas.size(); i++) {
                    if (i == selectDatas.size() - 1) {
                        customerPhoneNumber = customerPhoneNumber + selectDatas.get(i).getPhoneNumber();
                        customerId = customerId + selectDatas.get(i).getId();
                    } else {
                        customerPhoneNumber = customerPhoneNumber + selectDatas.get(i).getPhoneNumber() + ",";
                        customerId = customerId + selectDatas.get(i).getId() + ",";
                    }
                }
                postsmsetemplatesendBean.setTemplateId(mListBean.getId() + "");
                postsmsetemplatesendBean.setTemplateContent(mListBean.getContent() + "");
                postsmsetemplatesendBean.setCustomerPhoneNumber(customerPhoneNumber);
                postsmsetemplatesendBean.setCustomerId(customerId);
                // The template id, the content and both joined strings go in one request, so every
                // pick gets the same template.
                RetrofigGetUserTwo.getInstance().getCommonApis().smsetemplatesend(userToken, postsmsetemplatesendBean).
                        subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        hideLoading();
                        if (baseBean == null) {
                            return;
                        }
                        // On success, SendMsgSuccessBean is posted so that other subscribers can
                        // react, and the screen closes. Any other code shows the server's message
                        // and keeps the screen open with the picks intact.
                        if (baseBean.getCode() == 200) {
                            ToastUtil.show("发送成功");
                            EventBus.getDefault().post(new SendMsgSuccessBean());
                            finish();
                        } else {
                            ToastUtil.show(baseBean.getMsg());
                        }
                    }
                });
            }
        });

    }

    /**
     * 设置 top 客户数据
     */
    private void setTopAdapterData(GetCustomerTagslistBean customerTagslistBean) {

        // Returns before caching anything if the adapter does not exist yet.
        if (mCustomerTopAdapter == null) {
            return;
        }

        //默认缓存一个..在进行赋值
        SPUtils.putString("cache_customer_tags_list", new Gson().toJson(customerTagslistBean));

        mCustomerTopAdapter.setData(customerTagslistBean.getData());
        mCustomerTopAdapter.setCustomerTopOnclickListenre(new CustomerTopAdapter.CustomerTopOnclickListenre() {
            @Override
            public void onClick(GetCustomerTagslistBean.DataBean dataBean) {
                PostCustomerslistBean postCustomerslistBean = new PostCustomerslistBean();
                postCustomerslistBean.setProgressId("" + dataBean.getId());

                // The 全部 tag restores the cached groups without a request. Any other tag searches
                // by its id, sent as the progress id, and its name becomes the title.
                if (dataBean.getTagName().equals("全部")) {
                    mTvTitle.setText("全部");
                } else {
                    serarchCustomer(postCustomerslistBean);
                    mTvTitle.setText(dataBean.getTagName());
                }

                if (dataBean.getTagName().equals("全部")) {
                    if (tempGroupDatas != null && tempGroupDatas.size() > 0) {
                        for (GetGroupListBean.DataBean bean : tempGroupDatas) {
                            bean.setLoad(false);
                        }
                        customerAdapter.setData(tempGroupDatas);
                        setItemClick();
                    }
                }
                // The tag strip is hidden after any tag is chosen.
                mRecycleviewTop.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches customers matching the given filter (name or progress id), regroups them by group
     * name and points the group adapter at these groups. Opening one of these groups reads the
     * cached search result and sends no request.
     */
    private void serarchCustomer(PostCustomerslistBean postCustomerslistBean) {
        showLoading();
        String userToken = SPUtils.getString(Constants.KEY_USER_TOKEN);
        RetrofigGetUserTwo.getInstance().getCommonApis().getCustomerslist(userToken, postCustomerslistBean).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GetCustomerslistBean>() {
            @Override
            public void onNext(GetCustomerslistBean customerslistBean) {
                hideLoading();
                if (customerslistBean == null) {
                    return;
                }
                // A reply without a data list leaves the current list on screen, and so does an
                // empty list, since the grouping below only runs when there is at least one
                // result.
                if (customerslistBean.getData() == null) {
                    return;
                }
                // Customers already picked show as picked in the results too.
                checkIsSelect(customerslistBean);
                // Customers are grouped by name into a HashMap, so groups come out in no fixed
                // order. For example, A and C in group X and B with no group give X with a total
                // of 2 and 未分组 with a total of 1.
                Map<String, List<GetCustomerslistBean.DataBean>> map = new HashMap<>();
                if (customerslistBean.getData().size() > 0) {
                    for (GetCustomerslistBean.DataBean dataBean : customerslistBean.getData()) {
                        // Customers with an empty group name are put into 未分组, and the name is
                        // written back into their beans.
                        if (TextUtils.isEmpty(dataBean.getGroupName())) {
                            dataBean.setGroupName("未分组");
                        }
                        List<GetCustomerslistBean.DataBean> dataBeans = map.get(dataBean.getGroupName());
                        if (dataBeans == null) {
                            List<GetCustomerslistBean.DataBean> temp = new ArrayList<>();
                            temp.add(dataBean);
                            map.put(dataBean.getGroupName(), temp);
                        } else {
                            dataBeans.add(dataBean);
                        }
                    }

                    List<GetGroupListBean.DataBean> groupBeans = new ArrayList<>();
                    final List<TempGroupListBean> tempGroupListBeans = new ArrayList<>();
                    Iterator<Map.Entry<String, List<GetCustomerslistBean.DataBean>>> iterator = map.entrySet().iterator();
                    while (iterator.hasNext()) {
                        // Each group row gets only a name and a count. Its customers are kept
                        // separately in tempGroupListBeans under the same name.
                        GetGroupListBean.DataBean groupBean = new GetGroupListBean.DataBean();
                        Map.Entry<String, List<GetCustomerslistBean.DataBean>> entry = iterator.next();
                        groupBean.setGroupName(entry.getKey());//设置 分组名称
                        List<GetCustomerslistBean.DataBean> dataBeans = entry.getValue();
                        if (dataBeans != null) {
                            groupBean.setTotal(dataBeans.size());//设置 联系人总数
                        }
                        groupBeans.add(groupBean);

                        TempGroupListBean tempGroupListBean = new TempGroupListBean();
                        tempGroupListBean.setGroupName(entry.getKey());
                        tempGroupListBean.setDataBeanList(entry.getValue());
                        tempGroupListBeans.add(tempGroupListBean);
                    }

                    // Grouping has already run when this check fails, but the adapter is left
                    // untouched.
                    if (customerAdapter == null) {
                        return;
                    }

                    customerAdapter.setData(groupBeans);
                    customerAdapter.setCustomerClick(new AddPlanCusAdapter.CustomerClick() {
                        @Override
                        public void onClick(GetGroupListBean.DataBean entity) {

                        }

                        @Override
                        public void onOpen(GetGroupListBean.DataBean entity, RecyclerView itemView, AddPlanCusItemAdapter customerItemAdapter) {
                            for (TempGroupListBean tempGroupListBean : tempGroupListBeans) {
                                if (tempGroupListBean.getGroupName().equals(entity.getGroupName())) {
                                    customerItemAdapter.setData(tempGroupListBean.getDataBeanList());
                                    customerItemAdapter.setCustomerItemClick(new AddPlanCusItemAdapter.CustomerItemClick() {
                                        @Override
                                        public void onClick(GetCustomerslistBean.DataBean bean, ImageView iv_add_plan_cus_itemLogo) {
                                            // Single-pick mode holds one pick here too, as in the group list.
                                            int intSelect = getIntent().getIntExtra("intent_select_customer", 0);
                                            if (intSelect == 1 && selectDatas != null && selectDatas.size() == 1
                                                    && !bean.isSelect()) {
                                                ToastUtil.shortShow("只能选择一位联系人");
                                                return;
                                            }
                                            if (bean.isSelect()) {
                                                bean.setSelect(false);
                                                iv_add_plan_cus_itemLogo.setBackgroundResource(R.mipmap.iv_add_plan_cus_unselect);
                                                selectDatas.remove(bean);
                                            } else {
                                                bean.setSelect(true);
                                                iv_add_plan_cus_itemLogo.setBackgroundResource(R.mipmap.iv_add_plan_cus_select);
                                                selectDatas.add(bean);
                                            }
                                            setSelectData();
                                        }
                                    });
                                }
                            }
                        }
                    });
                }


            }
        });

    }

    /**
     * 设置已选择了多少 人
     */
    private void setSelectData() {
        // Redraws the pick counter from the size of selectDatas. Every change to the picks calls
        // it, so the counter and the list stay in step.
        mTvSave.setText("已选(" + selectDatas.size() + ")人");
    }

    /**
     * Runs on the main thread when a template bean is posted. It stores the template for sending
     * and swaps the choose-template prompt for the send panel with the template's content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectMsg(GetsmstemplatelistBean.DataBean.ListBean bean) {
        mTvSelectMsg.setVisibility(View.GONE);
        mRltSendMsg.setVisibility(View.VISIBLE);
        mListBean = bean;
        mTvSmsContent.setText(bean.getContent());
    }


    @Override
    public void onDestroy() {
        // Unregistering pairs with the registration in initView. The check keeps this from failing
        // if registration never happened.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields. ButterKnife looks views up in the current content view, so
        // setContentView from initLayout must already have run.
        ButterKnife.bind(this);
    }
}
