/*
 * Shows one plan's details and lets the user change its status. The plan id comes from the intent
 * extra "intent_plan_detail_id". initView passes it, with the plan type id, to two customer-list
 * fragments shown as tabs; initData fetches the title, time range, status and content; initEvent
 * wires the back button and the status change. Changing status is a chain of three steps: open a
 * dialog, load the status list from the dictionary endpoint into it, then on a pick send the
 * update and, on success, post the update bean on the default EventBus and refresh the status
 * text. Each request reads the user token from SPUtils, runs on the io scheduler and is handled on
 * the main thread.
 */
package com.calriza.androidscrm.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.ChangePlanStateAdapter;
import com.calriza.androidscrm.bean.BaseBean;
import com.calriza.androidscrm.bean.GetPlanDetailBean;
import com.calriza.androidscrm.bean.GetstatusTypeBean;
import com.calriza.androidscrm.bean.PostPlanDetailBean;
import com.calriza.androidscrm.bean.PostUpPlanStatusBean;
import com.calriza.androidscrm.bean.PoststatusTypeBean;
import com.calriza.androidscrm.dialogs.ChangePlanStateDialog;
import com.calriza.androidscrm.fragments.DealCusomerFragment;
import com.calriza.androidscrm.fragments.UndealCustomerFragment;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.SPUtils;
import com.calriza.androidscrm.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlanDeatailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_title_one)
    TextView mTvTitleOne;
    @BindView(R.id.tv_change_state)
    TextView mTvChangeState;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tl_1)
    SlidingTabLayout mTl1;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    /**
     * Feeds the pager from mFragments and titleDatas, so both lists must be filled before it is
     * attached.
     */
    private MyPagerAdapter mAdapter;
    private List<String> titleDatas = new ArrayList<>();
    /**
     * Pager pages, looked up by the same position as titleDatas.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private DealCusomerFragment mDealCusomerFragment;
    private UndealCustomerFragment mUndealCustomerFragment;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_plan_deatail);
    }

    @Override
    public void initView() {
        mTvTitle.setText("计划详情");
        titleDatas.add("待执行客户");
        titleDatas.add("已完成客户");
        mDealCusomerFragment = new DealCusomerFragment();
        mUndealCustomerFragment = new UndealCustomerFragment();
        // One Bundle instance is shared by both fragments; a missing type extra gives 0.
        Bundle bundle = new Bundle();
        bundle.putString("intent_plan_detail_id", getIntent().getStringExtra("intent_plan_detail_id"));
        bundle.putInt("intent_plan_type_id", getIntent().getIntExtra("intent_plan_type_id", 0));
        mDealCusomerFragment.setArguments(bundle);
        mUndealCustomerFragment.setArguments(bundle);
        // Insertion order sets page order: mUndealCustomerFragment is page 0 under the first title
        // and mDealCusomerFragment is page 1 under the second.
        mFragments.add(mUndealCustomerFragment);
        mFragments.add(mDealCusomerFragment);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // The adapter is set before setViewPager, because the tab layout reads its tabs from the
        // pager's adapter.
        mViewpager.setAdapter(mAdapter);
        mTl1.setViewPager(mViewpager);
    }

    @Override
    public void initData() {
        // 请求数据
        showLoading();
        // The request carries the stored token and the plan id from the intent; hideLoading is
        // called from onNext.
        String userToken = SPUtils.getString(Constants.KEY_USER_TOKEN);
        PostPlanDetailBean planDetailBean = new PostPlanDetailBean();
        planDetailBean.setId(getIntent().getStringExtra("intent_plan_detail_id"));
        RetrofigGetUserTwo.getInstance()
                .getCommonApis()
                .getPlanDetail(userToken, planDetailBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetPlanDetailBean>() {
                    @Override
                    public void onNext(GetPlanDetailBean planDetailBeanResult) {
                        hideLoading();
                        // A null result returns after the loading is hidden. A code other than 200
                        // shows the server message, and a 200 with no data leaves the views
                        // unchanged.
                        if (planDetailBeanResult == null) return;
                        if (planDetailBeanResult.getCode() == 200) {
                            if (planDetailBeanResult.getData() != null) {
                                mTvTitleOne.setText(planDetailBeanResult.getData().getTitle());
                                // Joins the start and end parts with a dash; when both parts come
                                // back empty the text is just "-".
                                mTvTime.setText(getsumitDate(planDetailBeanResult.getData().getStartTime()) + "-" + getsumitDate(planDetailBeanResult.getData().getEndTime()));
                                mTvState.setText(planDetailBeanResult.getData().getPlanStatusName());
                                mTvContent.setText(planDetailBeanResult.getData().getContent());
                            }
                        } else {
                            ToastUtil.shortShow(planDetailBeanResult.getMsg());
                        }

                    }
                });
    }

    /**
     * 处理返回的时间 获取yyyy-MM-dd
     */
    public String getsumitDate(String submitDate) {
        // Returns the text before the first space, so "A B" gives "A". Null, empty or a value
        // without a space gives "", so the caller never gets null.
        String date = null;
        if (TextUtils.isEmpty(submitDate)) {
            return "";
        } else {
            if (submitDate.contains(" ")) {
                String[] parts = submitDate.split(" ");
                date = parts[0];
                String time = parts[1];
                return date;
            } else {
                return "";
            }


        }

    }

    @Override
    public void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvChangeState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog and a new adapter are built on each tap, so the status list is
                // fetched again every time the dialog opens.
                ChangePlanStateDialog changePlanStateDialog = new ChangePlanStateDialog(PlanDeatailActivity.this);
                changePlanStateDialog.show();
                // The window is read after show(). Zero decor padding and a MATCH_PARENT width
                // make the dialog span the full screen width.
                Window dialogWindow = changePlanStateDialog.getWindow();
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
                RecyclerView recycleview = changePlanStateDialog.getRecycleview();
                recycleview.setLayoutManager(new LinearLayoutManager(PlanDeatailActivity.this));
                ChangePlanStateAdapter changePlanStateAdapter = new ChangePlanStateAdapter(PlanDeatailActivity.this);
                recycleview.setAdapter(changePlanStateAdapter);
                // 获取计划状态类型
                // 请求数据
                showLoading();
                String userToken = SPUtils.getString(Constants.KEY_USER_TOKEN);
                PoststatusTypeBean statusTypeBean = new PoststatusTypeBean();
                // Loads the dictionary entries of the plan-status type. An entry's dictValue is
                // what the update sends, and its dictLabel is what the screen shows after success.
                statusTypeBean.setDictType("sys_plan_status_type");
                RetrofigGetUserTwo.getInstance()
                        .getCommonApis()
                        .getstatustype(userToken, statusTypeBean)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<GetstatusTypeBean>() {
                            @Override
                            public void onNext(GetstatusTypeBean statusResult) {
                                // Hides the loading shown for the status list, also when no list
                                // came. The update request shows its own loading later.
                                hideLoading();
                                // A null response or list ends here and leaves the dialog's list
                                // without data.
                                if (statusResult == null) return;
                                if (statusResult.getData() == null) return;
                                if (recycleview != null) {
                                    GetstatusTypeBean.DataBean removeDatas = null;
                                    // Drops the entry labeled "已超时" so it cannot be picked; only
                                    // one such entry is removed per response.
                                    for (GetstatusTypeBean.DataBean dataBean : statusResult.getData()) {
                                        if (dataBean.getDictLabel().equals("已超时")) {
                                            removeDatas = dataBean;
                                        }
                                    }
                                    if (removeDatas != null) {
                                        statusResult.getData().remove(removeDatas);
                                    }
                                    changePlanStateAdapter.setData(statusResult.getData());
                                    // The pick handler captures this dialog, the adapter's chosen
                                    // entry and the intent's plan id.
                                    changePlanStateAdapter.setCustomerItemClick(new ChangePlanStateAdapter.ChangePlanStateItemClick() {
                                        @Override
                                        public void onClick(GetstatusTypeBean.DataBean datas) {
                                            // The dialog closes before the request is sent, so a
                                            // failed update needs a new tap on the change button
                                            // to retry.
                                            changePlanStateDialog.dismiss();
                                            // 修改计划状态
                                            showLoading();
                                            String userToken = SPUtils.getString(Constants.KEY_USER_TOKEN);
                                            PostUpPlanStatusBean postplancustomerBean = new PostUpPlanStatusBean();
                                            postplancustomerBean.setId(getIntent().getStringExtra("intent_plan_detail_id"));
                                            // The status sent is the entry's dictValue, not its
                                            // label.
                                            postplancustomerBean.setStatus(datas.getDictValue());
                                            RetrofigGetUserTwo.getInstance().getCommonApis().update_plan_status(userToken, postplancustomerBean)
                                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new BaseObserver<BaseBean>() {
                                                        @Override
                                                        public void onNext(BaseBean updateResult) {
                                                            hideLoading();
                                                            if (updateResult == null) return;
                                                            if (updateResult.getCode() == 200) {
                                                                ToastUtil.shortShow("修改成功");
                                                                // The label is added to the same bean that was sent,
                                                                // so EventBus subscribers to PostUpPlanStatusBean
                                                                // receive the id, status value and status name
                                                                // together. The local status text is then set to
                                                                // match.
                                                                postplancustomerBean.setStatusName(datas.getDictLabel());
                                                                EventBus.getDefault().post(postplancustomerBean);
                                                                mTvState.setText(datas.getDictLabel());
                                                            } else {
                                                                ToastUtil.shortShow(updateResult.getMsg());
                                                            }
                                                        }
                                                    });

                                        }
                                    });
                                }
                            }
                        });

            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Serves the pages held in mFragments; FragmentPagerAdapter asks getItem for a page only when
     * its FragmentManager holds none for that position yet.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // A position outside titleDatas would throw, so the title list and fragment list must
            // stay the same length.
            return titleDatas.get(position);
        }


        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }
    }

}
