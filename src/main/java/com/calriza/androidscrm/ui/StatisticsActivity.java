/*
 * Shows one day's communication counts, with phone and SMS tabs below them. initData posts the
 * date in the title, together with the stored user token, to the calculation API and writes the
 * returned counts into the summary views. initView fills two lists, tab titles and fragments, that
 * MyPagerAdapter reads by the same position. Tapping the title shows or hides the calendar panel.
 * Picking a day other than by paging opens a confirm dialog. Confirming reloads the counts for
 * that day and broadcasts the date as a SelectStaDateBean on the EventBus default bus.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.MonthCalendar;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.GetcalculationBean;
import com.calriza.androidscrm.bean.PostcalculationBean;
import com.calriza.androidscrm.bean.SelectStaDateBean;
import com.calriza.androidscrm.dialogs.DeleteGroupDialog;
import com.calriza.androidscrm.fragments.PhoneStatisFragment;
import com.calriza.androidscrm.fragments.SmsStatisFragment;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.utils.CommonUtils;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.SPUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.LocalDate;

/**
 * 描述:通讯统计
 */
public class StatisticsActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView           mIvBack;
    @BindView(R.id.tv_title)
    TextView            mTvTitle;
    @BindView(R.id.tv_add_cus_count)
    TextView            mTvAddCusCount;
    @BindView(R.id.tv_contact_count)
    TextView            mTvContactCount;
    @BindView(R.id.tv_sms_count)
    TextView            mTvSmsCount;
    @BindView(R.id.tv_phone_count)
    TextView            mTvPhoneCount;
    @BindView(R.id.tv_email_count)
    TextView            mTvEmailCount;
    @BindView(R.id.tv_qq_count)
    TextView            mTvQqCount;
    @BindView(R.id.tv_wx_count)
    TextView            mTvWxCount;
    @BindView(R.id.tl_1)
    SlidingTabLayout    mTl1;
    @BindView(R.id.viewpager)
    ViewPager           mViewpager;
    @BindView(R.id.monthCalendar)
    MonthCalendar       mMonthCalendar;
    @BindView(R.id.llt_calander)
    LinearLayout        mLltCalander;
    @BindView(R.id.tv_year)
    TextView            mTvYear;
    @BindView(R.id.tv_month)
    TextView            mTvMonth;
    /**
     * mFragments and titleDatas are kept in step: index 0 is the phone tab and index 1 is the SMS
     * tab. The adapter looks up both lists with the same position.
     */
    private PhoneStatisFragment mPhoneStatisFragment;
    private SmsStatisFragment   mSmsStatisFragment;
    private MyPagerAdapter      mAdapter;
    private List<String>   titleDatas = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();


    @Override
    public void initLayout() {
        setContentView(R.layout.activity_statistics);
    }

    @Override
    public void initView() {
        //显示当前的日期
        mTvTitle.setText(CommonUtils.getToday());
        //默认显示电话
        titleDatas.add("电 话");
        titleDatas.add("短 信");

        mPhoneStatisFragment = new PhoneStatisFragment();
        mSmsStatisFragment = new SmsStatisFragment();

        mFragments.add(mPhoneStatisFragment);
        mFragments.add(mSmsStatisFragment);

        // Both lists are filled before the adapter is created and attached. The tab strip takes
        // its titles from the pager's adapter, so the adapter is set before setViewPager.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());

        mViewpager.setAdapter(mAdapter);
        mTl1.setViewPager(mViewpager);
    }

    @Override
    public void initData() {

        //默认显示当天的数据
        showLoading();
        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
        PostcalculationBean postcalculationBean = new PostcalculationBean();
        // Asks for the date shown in the title: today at first, then the confirmed date.
        postcalculationBean.setDate(mTvTitle.getText().toString());
        Observable<GetcalculationBean> observable = RetrofigGetUserTwo.getInstance().getCommonApis().calculation(token, postcalculationBean);
        // The request runs on the IO scheduler, and its result is delivered on the main thread, so
        // the TextViews below are only touched on the UI thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetcalculationBean>() {
                    @Override
                    public void onNext(GetcalculationBean getcalculationBean) {
                        hideLoading();
                        // On a null body, the counts already on screen stay as they were.
                        if (getcalculationBean == null) {
                            return;
                        }
                        // Only code 200 updates the views; any other code leaves the previous
                        // day's numbers visible. Only four of the seven count views are written
                        // here; the email, QQ and WeChat views are not set.
                        if (getcalculationBean.getCode() == 200) {
                            mTvAddCusCount.setText(getcalculationBean.getData().getNewCustomerCount() + "");
                            mTvContactCount.setText(getcalculationBean.getData().getContactCount() + "");
                            mTvPhoneCount.setText(getcalculationBean.getData().getCallPhoneCount() + "");
                            mTvSmsCount.setText(getcalculationBean.getData().getSendSmsCount() + "");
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
        //如果当前的控件是显示状态就隐藏否则显示
        mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The calendar panel alternates between VISIBLE and GONE, so a GONE panel becomes
                // visible and any other state hides it.
                if (mLltCalander.getVisibility() == View.VISIBLE) {
                    mLltCalander.setVisibility(View.GONE);
                } else {
                    mLltCalander.setVisibility(View.VISIBLE);
                }
            }
        });

        //日历选择
        mMonthCalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior) {
                // Year, month and title are rewritten on every calendar change, including page
                // flips and dismissed dialogs. Any later initData call uses whatever date the
                // title holds at that point. Joda's LocalDate concatenates in ISO year-month-day
                // form.
                mTvYear.setText(year + "");
                mTvMonth.setText(month + "");
                mTvTitle.setText(localDate + "");
                // A PAGE change comes from flipping pages, so it only updates the text above.
                // Every other behaviour asks for confirmation.
                if (dateChangeBehavior != DateChangeBehavior.PAGE) {  //不是年，月，日翻页才执行点击事件
                    // The DeleteGroupDialog is reused as a general confirm dialog: its main title
                    // and message are replaced before the confirm listener is attached.
                    final DeleteGroupDialog deleteGroupDialog = new DeleteGroupDialog(StatisticsActivity.this);
                    deleteGroupDialog.show();
                    TextView tv_confrim = deleteGroupDialog.getTv_confrim();
                    TextView tv_title = deleteGroupDialog.getTv_title();
                    deleteGroupDialog.getTv_main_title().setText("选择日期");
                    tv_title.setText("是否查看" + localDate + "的统计?");
                    tv_confrim.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The steps run in this order: hide the panel, close the dialog,
                            // reload the counts using the title already set to localDate, then
                            // post the same date string. Any subscriber on the default bus then
                            // receives that date.
                            mLltCalander.setVisibility(View.GONE);
                            deleteGroupDialog.dismiss();
                            initData();
                            SelectStaDateBean dateBean = new SelectStaDateBean();
                            dateBean.setDate(localDate + "");
                            EventBus.getDefault().post(dateBean);

                        }
                    });
                }
            }
        });

    }


    /**
     * Serves the two prebuilt fragments and their tab titles by position.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count comes from mFragments alone. titleDatas must hold at least as many
            // entries, or getPageTitle throws IndexOutOfBoundsException.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleDatas.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // The same instance is returned each time. FragmentPagerAdapter only calls getItem
            // when no fragment is already attached for that position.
            return mFragments.get(position);
        }
    }


}
