/*
 * Robolectric tests that log in through the app driver, add or change records on the server
 * through the same Retrofit client the app uses, then drive the home, mine and job screens by
 * clicks and read their text back. Direct server calls end in blockingFirst, so each record exists
 * before any screen is asked to show it. Screen results arrive asynchronously, so they are awaited
 * with waitUntil, rows or waitForToast rather than read at once. Some tests swap the RxJava io
 * scheduler or the stored server URL to force answers that come late or fail.
 */
package com.calriza.androidscrm.jobs;

import static com.calriza.androidscrm.AppDriver.click;
import static com.calriza.androidscrm.AppDriver.follow;
import static com.calriza.androidscrm.AppDriver.loading;
import static com.calriza.androidscrm.AppDriver.login;
import static com.calriza.androidscrm.AppDriver.row;
import static com.calriza.androidscrm.AppDriver.rowText;
import static com.calriza.androidscrm.AppDriver.rows;
import static com.calriza.androidscrm.AppDriver.started;
import static com.calriza.androidscrm.AppDriver.text;
import static com.calriza.androidscrm.AppDriver.waitForToast;
import static com.calriza.androidscrm.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calriza.androidscrm.AppDriver;
import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.PostAddCustomeBean;
import com.calriza.androidscrm.bean.PostContactReconrdBean;
import com.calriza.androidscrm.bean.PostaddPlanBean;
import com.calriza.androidscrm.bean.PostsmsetemplatesendBean;
import com.calriza.androidscrm.bean.PostupdateConDetailBean;
import com.calriza.androidscrm.dialogs.DeleteGroupDialog;
import com.calriza.androidscrm.fragments.CustomerFragment;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.ui.AllStatisticsActivity;
import com.calriza.androidscrm.ui.BusinessContactActivity;
import com.calriza.androidscrm.ui.InternaWaterCusActivity;
import com.calriza.androidscrm.ui.MainActivity;
import com.calriza.androidscrm.ui.MyBusinessCardActivity;
import com.calriza.androidscrm.ui.NotifaActivity;
import com.calriza.androidscrm.ui.StatisticsActivity;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.SPUtils;
import com.necer.calendar.MonthCalendar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/**
 * The home tab and the company jobs: figures and ranking, business card, notification centre, public
 * pool, communication and work statistics, directory (seed data of stubs/crmserver).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    @Before
    public void setUp() throws Exception {
        // Every test starts from here and is closed by AppDriver.stop in tearDown, so each test
        // works against its own started driver.
        AppDriver.start();
    }

    @After
    public void tearDown() {
        AppDriver.stop();
    }

    /**
     * Adds a customer owned by whichever user the token belongs to, blocking until the first
     * answer so the record is stored before the screen reloads.
     */
    private static void addCustomer(String token, String name, String phone) {
        PostAddCustomeBean customer = new PostAddCustomeBean();
        customer.setCustomerName(name);
        customer.setPhoneNumber(phone);
        RetrofigGetUserTwo.getInstance().getCommonApis().addCustomers(token, customer).blockingFirst();
    }

    @Test
    public void homeFiguresAndRankingFollowTheStoredRecords() {
        MainActivity main = login("lisi", "123456");
        // The day count must first read 0 for lisi, so the later change to 1 can only come from
        // the additions below.
        waitUntil("the day's figures", () -> "0".equals(text(main, R.id.tv_add_cus_count)));
        // Two customers go to zhangsan through a second session and one to the logged-in lisi
        // through the stored token; the ranking assertions depend on this 2 to 1 split.
        String zhangsan = OrderJobsTest.token("zhangsan");
        addCustomer(zhangsan, "新客户甲", "13900000091");
        addCustomer(zhangsan, "新客户乙", "13900000092");
        addCustomer(SPUtils.getString(Constants.KEY_USER_TOKEN), "新客户丙", "13900000093");

        // The period is switched through a dialog; picking week must close it before the figures
        // reload.
        click(main, R.id.tv_change_type);
        Dialog periods = ShadowDialog.getLatestDialog();
        periods.findViewById(R.id.tv_week).performClick();
        assertTrue(!periods.isShowing());
        // The week count is lisi's own single customer, so it reads 1.
        waitUntil("the week's figures", () -> "1".equals(text(main, R.id.tv_add_cus_count)));
        // The leader holds 2.0, so lisi at 1.0 trails by 2.0 − 1.0 = 1.0.
        waitUntil("the ranking", () -> "No.1    2.0次".equals(text(main, R.id.tv_frist_count_one)));
        assertEquals("落后1.0次", text(main, R.id.tv_progress_one));
    }

    @Test
    public void businessCardShowsMyProfile() {
        MainActivity main = login("zhangsan", "123456");
        click(main, R.id.llt_my_business_card);
        MyBusinessCardActivity card = follow(MyBusinessCardActivity.class);
        waitUntil("the card", () -> "张三".equals(text(card, R.id.tv_name)));
        assertEquals("销售代表", text(card, R.id.tv_position));
        assertEquals("示例科技有限公司", text(card, R.id.tv_business));
        // Sending starts a chooser whose wrapped intent carries the profile joined by newlines, in
        // this order: name, position, phone, email, company, address.
        click(card, R.id.llt_send_card);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("张三\n销售代表\n13800000001\nzhangsan@example.com\n示例科技有限公司\n深圳市南山区科技园",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void notificationCentreShowsTodaysPlansAndNotices() {
        MainActivity main = login("zhangsan", "123456");
        // The plan spans all of today, from 00:00:00 to 23:59:00, for customer 1, so it falls
        // among today's reminders.
        PostaddPlanBean plan = new PostaddPlanBean();
        plan.setTitle("回访陈小明");
        plan.setContent("确认报价");
        plan.setPlanTypeId("1");
        plan.setCustomerIds(Collections.singletonList("1"));
        String day = java.time.LocalDate.now().toString();
        plan.setStartTime(day + " 00:00:00");
        plan.setEndTime(day + " 23:59:00");
        RetrofigGetUserTwo.getInstance().getCommonApis().addPlan(SPUtils.getString(Constants.KEY_USER_TOKEN), plan).blockingFirst();
        click(main, R.id.tv_more_notification);
        NotifaActivity centre = follow(NotifaActivity.class);
        ViewPager pager = centre.findViewById(R.id.viewpager_main);
        // Page 0 holds the reminders; rows is given the row count expected, here the single added
        // plan.
        RecyclerView reminders = rows(pageList(centre, 0), 1);
        assertEquals("回访陈小明", rowText(reminders.getChildAt(0), R.id.tv_title));
        // The notification tab shows page 1, where two notices are expected with the seeded
        // meeting first.
        click(centre, R.id.llt_notification);
        RecyclerView notices = rows(pageList(centre, 1), 2);
        assertEquals("一月销售会议", rowText(notices.getChildAt(0), R.id.tv_title));
        click(centre, R.id.llt_message);
        // The message tab moves the pager to page 2, whose list has no items.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(0, pageList(centre, 2).getAdapter().getItemCount());
    }

    /**
     * Reads the recycleview of the page-th fragment held by the activity's fragment manager,
     * relying on that list following the pager order and on each fragment already having its view;
     * getView returns null before then.
     */
    private static RecyclerView pageList(NotifaActivity centre, int page) {
        return centre.getSupportFragmentManager().getFragments().get(page).getView().findViewById(R.id.recycleview);
    }

    @Test
    public void claimedCustomerLeavesThePoolAndJoinsMine() {
        MainActivity main = login("zhangsan", "123456");
        click(main, R.id.llt_inter_waters);
        InternaWaterCusActivity pool = follow(InternaWaterCusActivity.class);
        RecyclerView list = rows(pool.findViewById(R.id.recyclerView), 1);
        assertEquals("周杰", rowText(list.getChildAt(0), R.id.tv_name));
        // Tapping the row's state label claims the customer; success shows a toast and finishes
        // the pool screen.
        click(list.getChildAt(0), R.id.tv_state);
        waitForToast("领取成功");
        assertTrue(pool.isFinishing());
        click(main, R.id.llt_customer_select);
        // the claim posts no event: the customer tab shows it when it first loads
        View tab = null;
        // Keeps the view of the last CustomerFragment found; if there is none, tab stays null and
        // the lookup below throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            tab = f instanceof CustomerFragment ? f.getView() : tab;
        }
        RecyclerView groups = rows(tab.findViewById(R.id.recycleview), 3);
        // The ungrouped group now counts 2 of 500, the claimed customer included.
        assertEquals("未分组(2/500)", rowText(groups.getChildAt(0), R.id.tv_title));
    }

    @Test
    public void thePoolEndsALoadWhenTheServerIsOutOfReach() {
        MainActivity main = login("zhangsan", "123456");
        click(main, R.id.llt_inter_waters);
        InternaWaterCusActivity pool = follow(InternaWaterCusActivity.class);
        rows(pool.findViewById(R.id.recyclerView), 1);
        // Pointing the stored base URL at port 1 of the loopback address makes the next request
        // from the pool fail to connect.
        SPUtils.putString(Constants.KEY_USER_URL, "http://127.0.0.1:1/");
        SmartRefreshLayout refresh = pool.findViewById(R.id.refreshLayout);
        AppDriver.idleFor(1000);
        refresh.autoLoadMore();
        waitForToast("访问失败，请检测网络");
        AppDriver.idleFor(1000);
        // After the failure toast and a further second, the layout must be back at
        // RefreshState.None with no loading shown, so a failed load leaves nothing spinning.
        assertEquals(RefreshState.None, refresh.getState());
        assertFalse(loading(pool));
    }

    /**
     * Logs in and opens the mine tab, where the statistics and directory entries used by the later
     * tests are clicked.
     */
    private static MainActivity mine(String user) {
        MainActivity main = login(user, "123456");
        click(main, R.id.llt_main_mine);
        return main;
    }

    @Test
    public void communicationStatisticsOfTodayAndOfAPickedDate() {
        MainActivity main = mine("zhangsan");
        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
        PostContactReconrdBean call = new PostContactReconrdBean();
        call.setCustomerPhoneNumber("918613900000011");
        call.setMethodType("1");
        PostupdateConDetailBean ended = new PostupdateConDetailBean();
        // The call is recorded, then its detail is updated with a remark, using the detail id
        // returned by the add; with the SMS sent below, today holds one call and one message.
        ended.setId("" + RetrofigGetUserTwo.getInstance().getCommonApis().addContactReconrd(token, call).blockingFirst()
                .getData().getContactRecordsDetailId());
        ended.setRemark("已接通");
        RetrofigGetUserTwo.getInstance().getCommonApis().updateConDetail(token, ended).blockingFirst();
        PostsmsetemplatesendBean sms = new PostsmsetemplatesendBean();
        sms.setTemplateId("3");
        sms.setCustomerPhoneNumber("13900000012");
        sms.setCustomerId("2");
        RetrofigGetUserTwo.getInstance().getCommonApis().smsetemplatesend(token, sms).blockingFirst();

        click(main, R.id.rlt_statistics);
        StatisticsActivity statistics = follow(StatisticsActivity.class);
        waitUntil("the day's counters", () -> "1".equals(text(statistics, R.id.tv_phone_count)));
        assertEquals("1", text(statistics, R.id.tv_sms_count));
        // Page 0 of the statistics pager lists the calls.
        RecyclerView calls = rows(statisticsPage(statistics, 0), 1);
        assertEquals("陈小明", rowText(calls.getChildAt(0), R.id.tv_nick_name));
        // the call lasted under two seconds
        assertTrue(rowText(calls.getChildAt(0), R.id.tv_phone_time).matches("通话时长：00:00:0[0-2]"));
        // The tab strip tl_1 wraps its tabs in a first child group; that group's second child is
        // the SMS tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) statistics.findViewById(R.id.tl_1)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        RecyclerView texts = rows(statisticsPage(statistics, 1), 1);
        assertTrue(rowText(texts.getChildAt(0), R.id.tv_content).startsWith("您好，感谢您选择我们的产品"));

        // Opening the calendar from the title and moving to the previous month puts the first of
        // that month on screen.
        click(statistics, R.id.tv_title);
        MonthCalendar calendar = statistics.findViewById(R.id.monthCalendar);
        calendar.findViewWithTag("prev").performClick();
        // Day cells are found by their joda LocalDate tag; the first of last month holds none of
        // today's records, so counters and lists must fall to zero.
        LocalDate day = LocalDate.now().minusMonths(1).withDayOfMonth(1);
        calendar.findViewWithTag(day).performClick();
        ((DeleteGroupDialog) ShadowDialog.getLatestDialog()).getTv_confrim().performClick();
        assertEquals(day.toString(), text(statistics, R.id.tv_title));
        waitUntil("the picked day's counters", () -> "0".equals(text(statistics, R.id.tv_phone_count)));
        assertEquals("0", text(statistics, R.id.tv_sms_count));
        // Both lists are checked for zero rows.
        rows(statisticsPage(statistics, 0), 0);
        rows(statisticsPage(statistics, 1), 0);
    }

    /** Picks a day in the statistics calendar and confirms it, leaving its answers unread. */
    private static void pickStatisticsDay(StatisticsActivity statistics, LocalDate day) {
        statistics.findViewById(R.id.tv_title).performClick();
        // The day's cell must be among the calendar's current views, or findViewWithTag returns
        // null.
        statistics.findViewById(R.id.monthCalendar).findViewWithTag(day).performClick();
        ((DeleteGroupDialog) ShadowDialog.getLatestDialog()).getTv_confrim().performClick();
    }

    @Test
    public void statisticsListsShowOnlyThePickedDaysRecords() throws InterruptedException {
        MainActivity main = mine("zhangsan");
        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
        PostContactReconrdBean call = new PostContactReconrdBean();
        call.setCustomerPhoneNumber("918613900000011");
        call.setMethodType("1");
        RetrofigGetUserTwo.getInstance().getCommonApis().addContactReconrd(token, call).blockingFirst();
        PostsmsetemplatesendBean sms = new PostsmsetemplatesendBean();
        sms.setTemplateId("3");
        sms.setCustomerPhoneNumber("13900000012");
        sms.setCustomerId("2");
        RetrofigGetUserTwo.getInstance().getCommonApis().smsetemplatesend(token, sms).blockingFirst();
        LocalDate today = LocalDate.now();
        // otherDay is in the current month but is never today: the 1st, or the 2nd when today is
        // the 1st, so it holds none of the records added above.
        LocalDate otherDay = today.withDayOfMonth(today.getDayOfMonth() == 1 ? 2 : 1);
        click(main, R.id.rlt_statistics);
        StatisticsActivity statistics = follow(StatisticsActivity.class);
        RecyclerView calls = rows(statisticsPage(statistics, 0), 1);
        // The SMS list is taken before its tab is first shown, so later checks read the same list.
        RecyclerView texts = statisticsPage(statistics, 1);

        // a day picked before the SMS tab is first shown stays the day of its list
        pickStatisticsDay(statistics, otherDay);
        // The latest dialog right after the pick is the one whose closing marks the picked day's
        // answers as arrived.
        Dialog smsLoading = ShadowDialog.getLatestDialog();
        waitUntil("the SMS list of the picked day", () -> !smsLoading.isShowing());
        ((ViewGroup) ((ViewGroup) statistics.findViewById(R.id.tl_1)).getChildAt(0)).getChildAt(1).performClick();
        Dialog shownLoading = ShadowDialog.getLatestDialog();
        waitUntil("the SMS list on its first showing", () -> !shownLoading.isShowing());
        rows(calls, 0);
        rows(texts, 0);

        // today is picked, then another day before today's lists have come
        pickStatisticsDay(statistics, today);
        // The second pick comes a second later, while today's answers may still be pending; both
        // lists must end empty, so late answers for today must not replace the other day's.
        Thread.sleep(1000);
        pickStatisticsDay(statistics, otherDay);
        waitUntil("the picked day's counters", () -> "0".equals(text(statistics, R.id.tv_phone_count)));
        rows(calls, 0);
        rows(texts, 0);
    }

    @Test
    public void remindersAnsweredAfterTheCentreClosesAreDropped() {
        MainActivity main = login("zhangsan", "123456");
        click(main, R.id.tv_more_notification);
        // the user leaves the centre before today's (empty) reminders have come
        TestScheduler network = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> network);
        try {
            // The centre is built from the intent the click started, set up, idled and destroyed
            // before its queued requests are released.
            ActivityController<NotifaActivity> centre = Robolectric.buildActivity(NotifaActivity.class, started()).setup();
            AppDriver.idle();
            centre.pause().stop().destroy();
            network.triggerActions();
        } finally {
            // Resetting in finally restores the normal io scheduler even when a step fails.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // The released empty answer is still reported by its toast.
        waitForToast("暂无提醒内容");
    }

    /**
     * Same lookup as pageList, for the statistics pager's fragments.
     */
    private static RecyclerView statisticsPage(StatisticsActivity statistics, int page) {
        return statistics.getSupportFragmentManager().getFragments().get(page).getView().findViewById(R.id.recycleview);
    }

    @Test
    public void workEfficiencyRanksTheColleagues() {
        MainActivity main = mine("zhangsan");
        // lisi gets one customer through his own session, so he ranks first with 1.0 and the third
        // colleague shows 0.0.
        addCustomer(OrderJobsTest.token("lisi"), "新客户", "13900000094");
        click(main, R.id.rlt_all_statistics);
        AllStatisticsActivity statistics = follow(AllStatisticsActivity.class);
        RecyclerView list = rows(statistics.findViewById(R.id.recyclerView), 3);
        assertEquals("李四", rowText(list.getChildAt(0), R.id.tv_name));
        assertEquals("1.0", rowText(list.getChildAt(0), R.id.tv_amount));
        assertEquals("0.0", rowText(list.getChildAt(2), R.id.tv_amount));
        ((SmartRefreshLayout) statistics.findViewById(R.id.refreshLayout)).autoLoadMore();
        AppDriver.idleFor(1000);
        rows(list, 3);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void companyDirectoryIsViewOnly() {
        MainActivity main = mine("zhangsan");
        click(main, R.id.rlt_business_contact);
        BusinessContactActivity directory = follow(BusinessContactActivity.class);
        // The save action is hidden, so this directory cannot be used to pick people.
        assertEquals(View.GONE, directory.findViewById(R.id.tv_save).getVisibility());
        RecyclerView depts = directory.findViewById(R.id.recyclerView);
        // Tapping a department opens it, so its members become rows.
        row(depts, R.id.tv_name, "销售部").performClick();
        View lisi = row(depts, R.id.tv_name, "李四");
        assertEquals("销售代表", rowText(lisi, R.id.tv_position));
        // Members show no selection tick.
        assertEquals(View.GONE, lisi.findViewById(R.id.iv_select).getVisibility());
    }
}
