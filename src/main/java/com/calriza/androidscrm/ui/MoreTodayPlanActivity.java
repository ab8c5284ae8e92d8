/*
 * Shows a paged list of plans, eight per page, for one date, starting with today's. initData is
 * the single loader: refresh, load-more, a confirmed calendar tap and a posted GetaddPlanBean each
 * set pageNum and call it, and selectDate decides which date it asks for. A month calendar, shown
 * or hidden by tapping the title, lets the user pick another date after a confirm dialog. The
 * activity listens on EventBus from initView until onDestroy and passes plan status updates to the
 * adapter.
 */
package com.calriza.androidscrm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class MoreTodayPlanActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.tv_year)
    TextView mTvYear;
    @BindView(R.id.tv_month)
    TextView mTvMonth;
    @BindView(R.id.iv_open_calendar)
    ImageView mIvOpenCalendar;
    @BindView(R.id.monthCalendar)
    MonthCalendar mMonthCalendar;
    @BindView(R.id.llt_calander)
    LinearLayout mLltCalander;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;


    MainFragmentAdapter mainFragmentAdapter;
    /**
     * Server page number starting at 1; page 1 replaces the adapter's items and higher pages
     * append to them.
     */
    private int pageNum = 1;
    /**
     * The date confirmed on the calendar; null until one is, which shows today's plans.
     */
    private String selectDate;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_more_today_plan);
    }

    @Override
    public void initView() {
        // Guarded so that a repeated initView does not register twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Sets single selection with a date checked by default.
        mMonthCalendar.setCheckMode(CheckModel.SINGLE_DEFAULT_CHECKED);
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mainFragmentAdapter = new MainFragmentAdapter(this);
        mRecycleview.setAdapter(mainFragmentAdapter);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
    }

    /**
     * Queries the confirmed date, or else today's date from the device clock, using the current
     * pageNum. Refresh, load-more and the add-plan event all come back here. Calendar.MONTH is
     * zero-based, so the third month reads 2 and is shown as 3. Day 5 of that month is written as "...-3-5", without
     * zero padding.
     */
    @Override
    public void initData() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // The two date forms differ: a confirmed date comes from Joda's LocalDate.toString and is
        // zero padded, so month 3 day 5 gives ...-03-05, while today's date is built as ...-3-5.
        String date = selectDate == null ? year + "-" + month + "-" + day : selectDate;
        // The labels are only reset for today's date; after a calendar choice they keep what the
        // calendar listener wrote.
        if (selectDate == null) {
            mTvYear.setText(year + "");
            mTvMonth.setText(month + "");
        }
        mTvTitle.setText(date);

        // Shown on every call, including pull refresh and load-more.
        showLoading();
        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
        PostplanListBean postplanListBean = new PostplanListBean();
        postplanListBean.setDate(date);
        postplanListBean.setPageNum(pageNum + "");
        // Load-more asks for the next eight plans of the same date.
        postplanListBean.setPageSize("8");
        RetrofigGetUserTwo.getInstance().getCommonApis().planList(token, postplanListBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetplanListBean>() {
                    @Override
                    public void onNext(GetplanListBean response) {

                        // Both spinners are stopped first, whichever one started this load.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        hideLoading();
                        if (response == null) {
                            return;
                        }

                        // An empty page shows the toast, including load-more past the last page;
                        // the items already shown are kept, except on the first page, which
                        // clears them.
                        if (mRecycleview != null && response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {

                            if (pageNum == 1) {
                                mainFragmentAdapter.setData(response.getData().getList());
                            } else {
                                mainFragmentAdapter.addData(response.getData().getList());
                            }

                        } else {
                            if (pageNum == 1) {
                                mainFragmentAdapter.setData(new ArrayList<>());
                            }
                            ToastUtil.shortShow("暂无计划内容");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // pageLoadFailed is given the page that failed, and its return value
                        // replaces pageNum for the next refresh or load-more.
                        pageNum = pageLoadFailed(mRefreshLayout, pageNum);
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

        // The labels and title follow every calendar change, but the list only changes after the
        // dialog is confirmed; without confirming, the title shows a date whose plans are not
        // listed.
        mMonthCalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior behavior) {
                mTvYear.setText(year + "");
                mTvMonth.setText(month + "");
                mTvTitle.setText(localDate + "");
                // A month swipe (PAGE) only updates the labels; any other change asks before
                // loading.
                if (behavior != DateChangeBehavior.PAGE) {

                    final DeleteGroupDialog deleteGroupDialog = new DeleteGroupDialog(MoreTodayPlanActivity.this);
                    deleteGroupDialog.show();
                    TextView tvConfrim = deleteGroupDialog.getTv_confrim();
                    TextView tvTitle = deleteGroupDialog.getTv_title();
                    TextView tvMainTitle = deleteGroupDialog.getTv_main_title();
                    tvMainTitle.setText("选择日期");
                    tvTitle.setText("是否查看" + localDate + "的计划?");
                    tvConfrim.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteGroupDialog.dismiss();
                            // The calendar is hidden so the reloaded list is in view.
                            if (mLltCalander.getVisibility() == View.VISIBLE) {
                                mLltCalander.setVisibility(View.GONE);
                            }
                            // Stored so that a later refresh or load-more asks for this date;
                            // the date's first page replaces the list.
                            selectDate = localDate + "";
                            pageNum = 1;
                            initData();
                        }
                    });
                }

            }
        });

        // Multiple-selection changes only update the year and month labels; no plans are loaded.
        mMonthCalendar.setOnCalendarMultipleChangedListener(new OnCalendarMultipleChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, List<LocalDate> currectSelectedDateList,
                                         List<LocalDate> lastSelectedDateList, DateChangeBehavior behavior) {
                mTvYear.setText(year + "");
                mTvMonth.setText(month + "");

            }
        });

        // Toggles the calendar; a confirmed date choice also hides it.
        mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLltCalander.getVisibility() == View.VISIBLE) {
                    mLltCalander.setVisibility(View.GONE);
                } else {
                    mLltCalander.setVisibility(View.VISIBLE);
                }
            }
        });

        // Opens AddPlanActivity; the calendar itself is toggled from the title.
        mIvOpenCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MoreTodayPlanActivity.this,AddPlanActivity.class);
                startActivity(intent);
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 1 of the shown date; selectDate is kept, so refresh does not go
                // back to today.
                pageNum = 1;
                initData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Fetches the next page of the shown date's plans.
                pageNum++;
                initData();
            }
        });
    }

    /**
     * Delivered on the main thread so the adapter can change its rows directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostUpPlanStatusBean bean) {
        mainFragmentAdapter.UpdatePosition(bean);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // This guarded unregister pairs with the guarded register in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated binding class.
        ButterKnife.bind(this);
    }


    /**
     * Any posted GetaddPlanBean reloads the shown date's plans from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reFresh(GetaddPlanBean getaddPlanBean) {
        pageNum = 1;
        initData();
    }

}
