/*
 * Lets the user pick customers from an expandable list of customer groups and hands the picks back
 * to whoever listens on the EventBus. initData loads the groups and caches them in tempGroupDatas.
 * Expanding a group fetches that group's customers, and ticking a row adds the bean to selectDatas
 * or removes it. A name search or a tag choice fetches a flat customer list, which is grouped
 * locally by group name and shown in place of the groups. Clearing the search box, or choosing the
 * "全部" tag, brings back the cached groups. Confirm posts the picks as a SelectPlanCusBean and
 * closes the screen, and an intent extra of 1 limits the user to one pick.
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
import com.calriza.androidscrm.bean.GetCustomerTagslistBean;
import com.calriza.androidscrm.bean.GetCustomerslistBean;
import com.calriza.androidscrm.bean.GetGroupListBean;
import com.calriza.androidscrm.bean.PostCustomerslistBean;
import com.calriza.androidscrm.bean.SelectPlanCusBean;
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
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SelectPlanCusActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_add_customer)
    ImageView mIvAddCustomer;
    @BindView(R.id.rlt_top)
    RelativeLayout mRltTop;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.llt_one)
    LinearLayout mLltOne;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycleview_top)
    RecyclerView mRecycleviewTop;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_cus_count)
    TextView mTvCusCount;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    /**
     * Shows either the server's groups or the groups built from a search result. Its expand
     * listener is set again after each setData, because each data source needs its own way to fill
     * a group.
     */
    AddPlanCusAdapter customerAdapter;
    private CustomerTopAdapter mCustomerTopAdapter;
    /**
     * The last group list the server sent. It is redisplayed when the search text becomes blank or
     * the "全部" tag is chosen, with each group's load flag cleared first.
     */
    List<GetGroupListBean.DataBean> tempGroupDatas;
    /**
     * The customer beans currently ticked. The count label and the confirm payload both read this
     * list. Customer lists loaded later are matched to it by id in checkIsSelect, which puts the
     * newly shown bean in place of the held one.
     */
    List<GetCustomerslistBean.DataBean> selectDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks up views in the window content, so the layout must already be set by the
        // time this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_select_plan_cus);
    }

    @Override
    public void initView() {
        //设置刷新样式样式
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // The footer is shown, but the load-more handler only ends the gesture, so the list is
        // never paged.
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        //设置列表样式
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        customerAdapter = new AddPlanCusAdapter(this);
        mRecycleview.setAdapter(customerAdapter);

        //设置列表样式
        mRecycleviewTop.setLayoutManager(new LinearLayoutManager(this));
        mCustomerTopAdapter = new CustomerTopAdapter(this);
        mRecycleviewTop.setAdapter(mCustomerTopAdapter);
    }

    @Override
    public void initData() {
        showLoading();
        // The token stored in preferences goes with every request on this screen.
        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
        RetrofigGetUserTwo.getInstance().getCommonApis()
                .groupList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetGroupListBean>() {
                    @Override
                    public void onNext(GetGroupListBean bean) {
                        hideLoading();
                        // This also answers pull-to-refresh, so the refresh spinner is stopped on
                        // success and on failure. The null check covers a view that is no longer
                        // bound.
                        if (mRefreshLayout != null) mRefreshLayout.finishRefresh();
                        // A null response stops here, after the loading indicator and the refresh
                        // spinner have already been dismissed.
                        if (null == bean) return;
                        if (bean.getCode() == 200) {
                            mTvTitle.setText("全部");
                            //设置列表数据
                            customerAdapter.setData(bean.getData());
                            // Keeps a reference to the server's list, so that a later restore
                            // shows these same group objects with their load flags reset.
                            tempGroupDatas = bean.getData();
                            if (null != selectDatas) {
                                // Every new group load drops all picks, so a pull-to-refresh
                                // starts the selection over and the label reads 0.
                                selectDatas.clear();
                                setSelectData();
                            }
                            //初始化列表监听事件
                            setItemClick();
                        } else {
                            //服务器返回异常，输出异常信息
                            ToastUtil.shortShow(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mRefreshLayout != null) mRefreshLayout.finishRefresh();
                        // A network failure shows a toast and leaves the current list as it was.
                        ToastUtil.shortShow("访问失败，请检测网络");
                        hideLoading();
                    }
                });
    }

    /**
     * Puts in the server-backed expand handler, replacing any listener a search installed. The
     * customers of a group are fetched only when that group is opened, and each open sends a new
     * request.
     */
    private void setItemClick() {
        customerAdapter.setCustomerClick(new AddPlanCusAdapter.CustomerClick() {
            @Override
            public void onClick(GetGroupListBean.DataBean bean) {
            }

            //展开监听，在此处添加二级列表数据
            @Override
            public void onOpen(GetGroupListBean.DataBean dataBean, RecyclerView item, final AddPlanCusItemAdapter customerItemAdapter) {
                // The request filters by group id alone. The id is turned into a string by
                // concatenation, so an id of 7 is sent as "7".
                showLoading();
                String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
                PostCustomerslistBean bean = new PostCustomerslistBean();
                bean.setGroupId(dataBean.getId() + "");
                RetrofigGetUserTwo.getInstance().getCommonApis()
                        .getCustomerslist(token, bean)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<GetCustomerslistBean>() {
                            @Override
                            public void onNext(GetCustomerslistBean bean) {
                                hideLoading();
                                if (null == bean) return;
                                if (bean.getCode() == 200) {
                                    // Marks the group as loaded. Restoring the cached list later
                                    // sets this flag back to false on every group.
                                    dataBean.setLoad(true);
                                    //判断是否有选择数据
                                    GetCustomerslistBean mBean = checkIsSelect(bean);
                                    customerItemAdapter.setData(mBean.getData());
                                    customerItemAdapter.setCustomerItemClick(new AddPlanCusItemAdapter.CustomerItemClick() {
                                        @Override
                                        public void onClick(GetCustomerslistBean.DataBean dataBean, ImageView imageView) {
                                            // Toggle step. remove(Object) finds the bean through
                                            // equals, and checkIsSelect has already put this row's
                                            // bean into the list.
                                            if (dataBean.isSelect()) {
                                                dataBean.setSelect(false);
                                                imageView.setBackgroundResource(R.mipmap.iv_add_plan_cus_unselect);
                                                selectDatas.remove(dataBean);
                                            } else {
                                                // An extra of 1 means single-pick mode. For example,
                                                // with the extra at 1 and one customer already held,
                                                // a second tick shows a toast and returns with
                                                // nothing changed. When the extra is absent it
                                                // defaults to 0, and there is no limit.
                                                int intSelect = getIntent().getIntExtra("intent_select_customer", 0);
                                                if (intSelect == 1 && selectDatas != null && selectDatas.size() == 1) {
                                                    ToastUtil.shortShow("只能选择一位联系人");
                                                    return;
                                                }
                                                dataBean.setSelect(true);
                                                imageView.setBackgroundResource(R.mipmap.iv_add_plan_cus_select);
                                                selectDatas.add(dataBean);
                                            }
                                            // Refreshes the count label after either branch. A
                                            // refused tick returns before it gets here.
                                            setSelectData();
                                        }
                                    });
                                } else {
                                    //服务器返回异常，输出异常信息
                                    ToastUtil.shortShow(bean.getMsg());
                                }
                            }
                        });
            }

        });
    }

    /**
     * 判断Customer是否被选中
     *
     * @param bean
     * @return
     */
    private GetCustomerslistBean checkIsSelect(GetCustomerslistBean bean) {
        // Changes the beans in place and returns the same object. A null or empty list on either
        // side returns it unchanged. Beans are matched by getId(), and a matched pick is replaced by
        // the bean shown now, so unticking that row removes it.
        if (selectDatas != null && selectDatas.size() > 0 && bean.getData() != null && bean.getData().size() > 0) {
            // Worked example: with held ids [3, 8] and shown ids [8, 5], shown bean 8 is ticked
            // and replaces held entry 1. Held bean 3 stays the older object. Each held bean is
            // checked against each shown bean, so the cost is the product of the two sizes.
            for (int i = 0; i < selectDatas.size(); i++) {
                for (int j = 0; j < bean.getData().size(); j++) {
                    if (bean.getData().get(j).getId() == selectDatas.get(i).getId()) {
                        bean.getData().get(j).setSelect(true);
                        selectDatas.set(i, bean.getData().get(j));
                    }
                }
            }
        }
        return bean;
    }

    @Override
    public void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here posts nothing, so the caller receives no selection.
                finish();
            }
        });

        mIvAddCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add-customer screen. Nothing in this class reloads the group list when
                // the user returns.
                Intent intent = new Intent(SelectPlanCusActivity.this, AddCustomerActivity.class);
                startActivity(intent);
            }
        });

        mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //软键盘搜索监听
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //点击搜索按钮弹费键盘
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Text that is empty or only spaces shows a prompt and still consumes the
                    // action, so no request is sent.
                    if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                        ToastUtil.shortShow("请输入搜索内容");
                        return true;
                    } else {
                        PostCustomerslistBean bean = new PostCustomerslistBean();
                        // The trimmed text is sent as the customer-name filter, and
                        // serarchCustomer regroups the results.
                        bean.setCustomerName(mEtSearch.getText().toString().trim());
                        serarchCustomer(bean);
                    }
                    return true;
                }
                return false;
            }
        });

        //软键盘监听
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, but only acts when the field becomes blank, for example
                // after the last character is deleted, and only if groups have been loaded. It
                // clears each cached group's load flag and then redisplays the cached groups.
                if (TextUtils.isEmpty(mEtSearch.getText().toString().trim()) && null != tempGroupDatas && tempGroupDatas.size() > 0) {
                    for (GetGroupListBean.DataBean dataBean : tempGroupDatas) {
                        dataBean.setLoad(false);
                    }
                    customerAdapter.setData(tempGroupDatas);
                    // Needed because serarchCustomer replaced the adapter's listener with one that
                    // reads local search results.
                    setItemClick();
                }
            }
        });

        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh reloads the groups, which also clears the current picks.
                initData();
            }
        });
        //加载监听
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Ends the load-more gesture at once, because no further page is requested.
                refreshLayout.finishLoadMore();
            }
        });

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm needs at least one pick. With none, a toast is shown and the screen
                // stays open.
                if (selectDatas.size() == 0) {
                    ToastUtil.shortShow("请至少选择一个联系人");
                    return;
                }
                SelectPlanCusBean bean = new SelectPlanCusBean();
                bean.setSelectDatas(selectDatas);
                // Sends the picks to subscribers on the default EventBus, then closes the screen.
                EventBus.getDefault().post(bean);
                finish();
            }
        });

    }

    //设置顶部点击后的选取框
    private void setTopAdapterData(GetCustomerTagslistBean bean) {
        // Caches the tag list as JSON under "cache_customer_tags_list" and shows the tags.
        // Choosing a tag either restores the cached groups for "全部" or searches by that tag's id.
        // The tag list is hidden after either choice.
        if (null != mCustomerTopAdapter) {
            SPUtils.putString("cache_customer_tags_list", new Gson().toJson(bean));
            mCustomerTopAdapter.setData(bean.getData());
            mCustomerTopAdapter.setCustomerTopOnclickListenre(new CustomerTopAdapter.CustomerTopOnclickListenre() {
                @Override
                public void onClick(GetCustomerTagslistBean.DataBean bean) {
                    PostCustomerslistBean postCustomerslistBean = new PostCustomerslistBean();
                    // The tag id goes in as the progress filter, turned into a string by
                    // concatenation.
                    postCustomerslistBean.setProgressId(bean.getId() + "");
                    // The "全部" tag does not query the server. It redisplays the cached groups the
                    // same way clearing the search box does, but only if groups have been loaded.
                    if (bean.getTagName().equals("全部")) {
                        mTvTitle.setText("全部");
                        if (null != tempGroupDatas && tempGroupDatas.size() > 0) {
                            for (GetGroupListBean.DataBean dataBean : tempGroupDatas) {
                                dataBean.setLoad(false);
                            }
                            customerAdapter.setData(tempGroupDatas);
                            setItemClick();
                        }
                    } else {
                        serarchCustomer(postCustomerslistBean);
                        mTvTitle.setText(bean.getTagName());
                    }
                    // Hides the tag list after either branch, including when there were no cached
                    // groups to show.
                    mRecycleviewTop.setVisibility(View.GONE);
                }
            });
        }

        // Sets the back button to close the screen, the same action initEvent sets.
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 条件筛选后
     */
    private void serarchCustomer(PostCustomerslistBean bean) {
        // Fetches a flat list for a name or progress filter and regroups it here by group name.
        // The result replaces the group list, while tempGroupDatas is left untouched for a later
        // restore.
        showLoading();
        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
        RetrofigGetUserTwo.getInstance().getCommonApis()
                .getCustomerslist(token, bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetCustomerslistBean>() {
                    @Override
                    public void onNext(GetCustomerslistBean customerslistBean) {
                        hideLoading();
                        if (null == customerslistBean) return;
                        // A null result or a null list stops here, and the current list stays on
                        // screen. An empty list is also skipped, by the size check below.
                        if (null == customerslistBean.getData()) return;
                        // Customers already ticked show as ticked in the results too.
                        checkIsSelect(customerslistBean);
                        // Keyed by group name. Each value holds that group's matching customers in
                        // the order the server sent them.
                        Map<String, List<GetCustomerslistBean.DataBean>> mPeoples = new HashMap<>();
                        if (customerslistBean.getData().size() > 0) {
                            for (GetCustomerslistBean.DataBean dataBean : customerslistBean.getData()) {
                                // A blank group name is written back into the bean as "未分组". For
                                // example, customers A in group "x", B with no group and C in "x"
                                // give group "x" holding [A, C] and "未分组" holding [B].
                                if (TextUtils.isEmpty(dataBean.getGroupName())) dataBean.setGroupName("未分组");
                                List<GetCustomerslistBean.DataBean> mList = mPeoples.get(dataBean.getGroupName());
                                if (mList == null) {
                                    mList = new ArrayList<>();
                                    mList.add(dataBean);
                                    mPeoples.put(dataBean.getGroupName(), mList);// 放入"组中"集合中
                                } else {
                                    mList.add(dataBean);// 如果组已经存在，则用已经存在的更新此对象
                                }
                            }
                            // Two parallel lists. The first holds the rows shown at the top level,
                            // with counts. The second holds each group's customers, looked up by
                            // name when that group is expanded. Both follow HashMap iteration
                            // order, so the order of the groups is not fixed.
                            List<GetGroupListBean.DataBean> lists = new ArrayList<>();
                            List<TempGroupListBean> tempGroupListBeans = new ArrayList<>();
                            for (Map.Entry<String, List<GetCustomerslistBean.DataBean>> entry : mPeoples.entrySet()) {
                                //分组转换
                                GetGroupListBean.DataBean dataBean = new GetGroupListBean.DataBean();
                                dataBean.setGroupName(entry.getKey());
                                List<GetCustomerslistBean.DataBean> value = entry.getValue();
                                if (null != value) {
                                    // The total is the number of matching customers in that group,
                                    // not the group's full size. In the example above, "x" shows
                                    // 2.
                                    dataBean.setTotal(value.size());
                                }
                                lists.add(dataBean);
                                //二级赋值分组名称
                                TempGroupListBean bean = new TempGroupListBean();
                                bean.setGroupName(entry.getKey());
                                bean.setDataBeanList(entry.getValue());
                                tempGroupListBeans.add(bean);
                            }
                            if (null == customerAdapter) return;
                            customerAdapter.setData(lists);
                            // This expand handler never calls the server. It fills the group from
                            // the customers already fetched, and it stays in place until
                            // setItemClick sets the server-backed handler again.
                            customerAdapter.setCustomerClick(new AddPlanCusAdapter.CustomerClick() {
                                @Override
                                public void onClick(GetGroupListBean.DataBean bean) {

                                }

                                //展开监听，在此处添加二级列表数据
                                @Override
                                public void onOpen(GetGroupListBean.DataBean bean, RecyclerView item, final AddPlanCusItemAdapter itemAdapter) {
                                    //添加数据修改状态
                                    for (TempGroupListBean groupListBean : tempGroupListBeans) {
                                        // Matches by group name. The names are map keys, so at
                                        // most one entry matches.
                                        if (groupListBean.getGroupName().equals(bean.getGroupName())) {
                                            //设置列表数据
                                            itemAdapter.setData(groupListBean.getDataBeanList());
                                            itemAdapter.setCustomerItemClick(new AddPlanCusItemAdapter.CustomerItemClick() {
                                                @Override
                                                public void onClick(GetCustomerslistBean.DataBean dataBean, ImageView imageView) {
                                                    // The same toggle rules as the server-backed
                                                    // handler: unticking removes the bean, and
                                                    // single-pick mode refuses a second tick.
                                                    if (dataBean.isSelect()) {
                                                        dataBean.setSelect(false);
                                                        imageView.setBackgroundResource(R.mipmap.iv_add_plan_cus_unselect);
                                                        selectDatas.remove(dataBean);
                                                    } else {
                                                        // Single-pick mode holds one customer here too.
                                                        int intSelect = getIntent().getIntExtra("intent_select_customer", 0);
                                                        if (intSelect == 1 && selectDatas != null && selectDatas.size() == 1) {
                                                            ToastUtil.shortShow("只能选择一位联系人");
                                                            return;
                                                        }
                                                        dataBean.setSelect(true);
                                                        imageView.setBackgroundResource(R.mipmap.iv_add_plan_cus_select);
                                                        selectDatas.add(dataBean);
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

    private void setSelectData() {
        // Shows how many customers are held. For example, with 2 picks it reads "已选择联系人(2)人".
        mTvCusCount.setText("已选择联系人(" + selectDatas.size() + ")人");
    }

}
