/*
 * Shows a paged list of plans for one selected date, loaded with the stored user token. initialize
 * sets the selected date to today. Tapping a calendar day asks for confirmation, and confirming
 * stores that day, resets to page 1 and replaces the list. Pull-to-refresh and load-more go
 * through loadData with the stored date and an updated pageNum. The fragment is registered on
 * EventBus in initView and unregistered in onDestroy. While registered, a status event updates an
 * adapter row and a plan-added event reloads page 1. The title toggles the calendar panel, and two
 * buttons open the plan-adding screen.
 */
package com.calriza.androidscrm.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.necer.calendar.BaseCalendar;
import com.necer.calendar.MonthCalendar;
import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarMultipleChangedListener;
import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.MainFragmentAdapter;
import com.calriza.androidscrm.bean.GetaddPlanBean;
import com.calriza.androidscrm.bean.GetplanListBean;
import com.calriza.androidscrm.bean.PostUpPlanStatusBean;
import com.calriza.androidscrm.bean.PostplanListBean;
import com.calriza.androidscrm.dialogs.DeleteGroupDialog;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.ui.AddPlanActivity;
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
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

public class PlanFragment extends BaseFragment {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_month)
    TextView mTvMonth;
    @BindView(R.id.tv_year)
    TextView mTvYear;
    @BindView(R.id.monthCalendar)
    MonthCalendar mMonthCalendar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_open_calendar)
    ImageView mIvOpenCalendar;
    @BindView(R.id.llt_calander)
    LinearLayout mLltCalander;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_add_plan)
    TextView mTvAddPlan;
    /**
     * Created in initView. Every plan response, from loadData or from the date dialog, writes its
     * rows here.
     */
    MainFragmentAdapter mainFragmentAdapter;
    /**
     * Empty-state panel. It is shown when a first page comes back empty, and hidden when rows
     * arrive or the calendar panel opens.
     */
    @BindView(R.id.llt_empty_paln)
    LinearLayout mLltEmptyPaln;
    /**
     * One-based page index. Refresh, the plan-added event and a confirmed date set it to 1, and
     * load-more increments it.
     */
    private int pageNum = 1;
    /**
     * Date string sent with every plan request. It is set in initialize and replaced when a date
     * is confirmed in the dialog.
     */
    private String selectDate = "";

    @Override
    protected void loadData() {
        // The loading view is hidden only in onNext.
        showLoading();
        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
        PostplanListBean postplanListBean = new PostplanListBean();
        postplanListBean.setDate(selectDate);
        postplanListBean.setPageNum(pageNum + "");
        postplanListBean.setPageSize("10");
        RetrofigGetUserTwo.getInstance().getCommonApis().planList(token, postplanListBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetplanListBean>() {
                    @Override
                    public void onNext(@NonNull GetplanListBean getplanListBean) {
                        // Both indicators are stopped whichever gesture started the request. The
                        // null check covers unbound views.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        hideLoading();
                        if (getplanListBean == null) {return;}
                        // Rows on any page hide the empty panel. Page 1 replaces the list and
                        // later pages append to it.
                        if (mRecycleview != null && getplanListBean.getData() != null && getplanListBean.getData().getList() != null && getplanListBean.getData().getList().size() > 0) {
                            mLltEmptyPaln.setVisibility(View.GONE);
                            if (pageNum == 1) {
                                mainFragmentAdapter.setData(getplanListBean.getData().getList());
                            } else {
                                mainFragmentAdapter.addData(getplanListBean.getData().getList());
                            }
                        } else {
                            // For an empty page 1 the panel is shown and the adapter is left as it
                            // is. For an empty later page only the toast appears.
                            ToastUtil.shortShow("暂无计划内容");
                            if (pageNum == 1) {
                                mLltEmptyPaln.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }


    @Override
    public void initialize() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March comes back as 2 and is shown as 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DATE);
        mTvYear.setText(year + "");
        mTvMonth.setText(month + "");
        // Month and day are not zero-padded here, so the fifth of March gives "…-3-5". The
        // calendar path uses LocalDate's text, "…-03-05".
        selectDate = year + "-" + month + "-" + date;
        mTvTitle.setText(selectDate);



        // initView creates the adapter and indicators that the listeners in initEvent rely on, so
        // it runs first.
        initView();
        initEvent();
    }

    private void initView() {
        // The guard avoids EventBus's exception on a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //设置日历单选模式
        mMonthCalendar.setCheckMode(CheckModel.SINGLE_DEFAULT_CHECKED);
        mRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mainFragmentAdapter = new MainFragmentAdapter(getActivity());
        mRecycleview.setAdapter(mainFragmentAdapter);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));

    }

    private void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Fires for each change of the selected day, including changes from swiping to another
        // month.
        mMonthCalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, final int year, final int month, final LocalDate localDate, DateChangeBehavior dateChangeBehavior) {
                // The year, month and title labels follow every change, even before the user
                // confirms a date.
                mTvYear.setText(year + "");
                mTvMonth.setText(month + "");
                mTvTitle.setText(localDate + "");
                // A PAGE change, which is a month swipe, only updates the labels. Any other
                // behavior opens the confirmation dialog.
                if (dateChangeBehavior != DateChangeBehavior.PAGE) {
                    final DeleteGroupDialog deleteGroupDialog = new DeleteGroupDialog(getActivity());
                    deleteGroupDialog.show();
                    TextView tv_confrim = deleteGroupDialog.getTv_confrim();
                    TextView tv_title = deleteGroupDialog.getTv_title();
                    // The dialog's texts are set after show, and the confirm button gets its own
                    // listener for this date.
                    deleteGroupDialog.getTv_main_title().setText("选择日期");
                    tv_title.setText("是否查看" + localDate + "的计划?");
                    tv_confrim.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoading();
                            deleteGroupDialog.dismiss();
                            // Confirming also closes the calendar panel, if it is open.
                            if (mLltCalander.getVisibility() == View.VISIBLE) {
                                mLltCalander.setVisibility(View.GONE);
                            }
                            String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
                            PostplanListBean postplanListBean = new PostplanListBean();
                            // Stored here so that later refresh and load-more use the confirmed
                            // date, from its first page.
                            selectDate = localDate + "";
                            pageNum = 1;
                            postplanListBean.setDate(selectDate);
                            postplanListBean.setPageNum(pageNum + "");
                            postplanListBean.setPageSize("10");

                            // Same request as loadData but with its own handler. It always
                            // replaces the rows, clears them when the page is empty, and does not
                            // stop the refresh indicators.
                            RetrofigGetUserTwo.getInstance().getCommonApis().planList(token, postplanListBean)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BaseObserver<GetplanListBean>() {
                                        @Override
                                        public void onNext(@NonNull GetplanListBean getplanListBean) {
                                            hideLoading();
                                            if (getplanListBean == null) {return;}
                                            if (mRecycleview != null && getplanListBean.getData() != null && getplanListBean.getData().getList() != null && getplanListBean.getData().getList().size() > 0) {
                                                mainFragmentAdapter.setData(getplanListBean.getData().getList());
                                                mLltEmptyPaln.setVisibility(View.GONE);
                                            } else {
                                                ToastUtil.shortShow("暂无计划内容");
                                                mLltEmptyPaln.setVisibility(View.VISIBLE);
                                                mainFragmentAdapter.setData(new ArrayList<>());
                                            }
                                        }
                                    });
                        }
                    });
                }
            }
        });
        // Multiple-selection changes only update the year and month labels.
        mMonthCalendar.setOnCalendarMultipleChangedListener(new OnCalendarMultipleChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, List<LocalDate> currentSelectList, List<LocalDate> lastSelectList, DateChangeBehavior dateChangeBehavior) {
                mTvYear.setText(year + "");
                mTvMonth.setText(month + "");


            }
        });
        // The title toggles the calendar panel. Opening the panel also hides the empty-state panel
        // so the two do not show together.
        mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLltCalander.getVisibility() == View.VISIBLE) {
                    mLltCalander.setVisibility(View.GONE);
                } else {
                    mLltCalander.setVisibility(View.VISIBLE);
                    mLltEmptyPaln.setVisibility(View.GONE);
                }

            }
        });
        // This icon and the add-plan text both start AddPlanActivity.
        mIvOpenCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddPlanActivity.class);
                startActivity(intent);
            }
        });
        mTvAddPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddPlanActivity.class);
                startActivity(intent);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh reloads page 1 of selectDate, replacing the rows on success.
                pageNum = 1;
                loadData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more fetches the next page of selectDate, and its rows are appended.
                pageNum = pageNum + 1;
                loadData();
            }
        });
    }

    /**
     * 更新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostUpPlanStatusBean event) {
        // Passes the whole event to the adapter, which handles updating the matching row.
        mainFragmentAdapter.UpdatePosition(event);
    }

    /**
     * 更新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reFresh(GetaddPlanBean bean) {
        // After a plan-added event the list reloads from page 1 for the currently selected date.
        pageNum=1;
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so events stop once the fragment is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_plan;
    }
}
