/*
 * Runs the plan screens under Robolectric the way a signed-in user would, against whatever
 * AppDriver.start sets up for each test. Each test first seeds plans with addPlan, which posts
 * through the app's own Retrofit client using the token kept in SPUtils, and then walks the
 * screens with the AppDriver helpers and the local helpers pull, page, pickDay, pickTime and
 * choices. setUp grants the call permissions and signs in, keeping the MainActivity in main;
 * tearDown stops the driver. The fields today and otherDay give two dates in the same month, and
 * tests seed plans on both and switch between them.
 */
package com.calriza.androidscrm.jobs;

import static com.calriza.androidscrm.AppDriver.click;
import static com.calriza.androidscrm.AppDriver.follow;
import static com.calriza.androidscrm.AppDriver.loading;
import static com.calriza.androidscrm.AppDriver.login;
import static com.calriza.androidscrm.AppDriver.open;
import static com.calriza.androidscrm.AppDriver.row;
import static com.calriza.androidscrm.AppDriver.rowText;
import static com.calriza.androidscrm.AppDriver.rows;
import static com.calriza.androidscrm.AppDriver.started;
import static com.calriza.androidscrm.AppDriver.text;
import static com.calriza.androidscrm.AppDriver.type;
import static com.calriza.androidscrm.AppDriver.waitForToast;
import static com.calriza.androidscrm.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calriza.androidscrm.AppDriver;
import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.PostaddPlanBean;
import com.calriza.androidscrm.dialogs.ChangePlanStateDialog;
import com.calriza.androidscrm.fragments.DealCusomerFragment;
import com.calriza.androidscrm.fragments.MainFragment;
import com.calriza.androidscrm.fragments.PlanFragment;
import com.calriza.androidscrm.fragments.UndealCustomerFragment;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.ui.AddPlanActivity;
import com.calriza.androidscrm.ui.AudioChatActivity;
import com.calriza.androidscrm.ui.CustomerDetailActivity;
import com.calriza.androidscrm.ui.MainActivity;
import com.calriza.androidscrm.ui.MoreCusPlanActivity;
import com.calriza.androidscrm.ui.MoreTodayPlanActivity;
import com.calriza.androidscrm.ui.PlanDeatailActivity;
import com.calriza.androidscrm.ui.SelectPlanCusActivity;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.SPUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The plan jobs: plans by day, adding a plan, its status, its customers, and a customer's plans. */
@RunWith(RobolectricTestRunner.class)
public class PlanJobsTest {
    /**
     * JUnit builds a new instance for each test, so the date is read once per test and seeded
     * plans and asserted days agree. otherDay is the 1st unless today is the 1st, in which case it
     * is the 2nd. On the 15th it is the 1st; on the 1st it is the 2nd. Either way it differs from
     * today and stays in the shown month.
     */
    private final LocalDate today = new LocalDate();
    /** Another day of this month, so the calendar shows it without paging. */
    private final LocalDate otherDay = today.withDayOfMonth(today.getDayOfMonth() == 1 ? 2 : 1);
    /**
     * Main screen returned by login. planTab clicks on it, and tests use it as the Context for
     * their Intents.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppDriver.start();
        // as a user allows them on the first start (the call screen needs all three)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // addPlan reads the token from SPUtils, so seeding works only after this sign-in has run.
        main = login("zhangsan", "123456");
    }

    @After
    public void tearDown() {
        AppDriver.stop();
    }

    /** A whole-day plan of the signed-in user, stored through the app's own client. */
    private static void addPlan(String title, LocalDate day, String type, String... customerIds) {
        // Builds a plan that spans the whole day. Its content is the title plus a fixed suffix,
        // which the detail screen check in planStatusChangeShowsInTheList expects.
        PostaddPlanBean plan = new PostaddPlanBean();
        plan.setTitle(title);
        plan.setContent(title + "的内容");
        plan.setPlanTypeId(type);
        // Joda's LocalDate prints as yyyy-MM-dd, so the start becomes for example "2024-03-15
        // 00:00:00". List rows then show the span as "00:00-23:59".
        plan.setStartTime(day + " 00:00:00");
        plan.setEndTime(day + " 23:59:59");
        // The varargs become the customer list as given. Passing no ids sends an empty list.
        plan.setCustomerIds(Arrays.asList(customerIds));
        // blockingFirst waits for the server's reply, so the plan exists before any screen loads
        // it. The reply is ignored, and a failed request throws out of the test.
        RetrofigGetUserTwo.getInstance().getCommonApis().addPlan(SPUtils.getString(Constants.KEY_USER_TOKEN), plan).blockingFirst();
    }

    /** A user's pull down (refresh) or up (load more), let run to its end. */
    private static void pull(SmartRefreshLayout layout, boolean down) {
        // Lets pending work settle for a second before the gesture. The second idle afterward lets
        // the refresh or load-more finish before the caller counts rows.
        AppDriver.idleFor(1000);
        if (down) {
            layout.autoRefresh();
        } else {
            layout.autoLoadMore();
        }
        AppDriver.idleFor(1000);
    }

    /**
     * Searches only the activity's own fragment manager, not child managers, and returns the first
     * fragment of the type. If there is none it throws AssertionError, so a missing page fails the
     * test.
     */
    private static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps a day of the month calendar (shown from the title) and confirms it. */
    private static void pickDay(View screen, LocalDate day) {
        // The title opens the month calendar. The day cell is found by a tag equal to the
        // LocalDate, because findViewWithTag compares with equals, so only days of the shown month
        // can be reached this way.
        click(screen, R.id.tv_title);
        screen.findViewWithTag(day).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confrim).performClick();
        // Lets the reload for the new day run before the caller looks at the list.
        AppDriver.idle();
    }

    /** Picks the time of today in the time picker the view opens, and confirms it. */
    private static void pickTime(View field, int hour, int minute) {
        // The picker's wheels and button are found by tag in the latest dialog's window. The field
        // then holds today's date with the picked time and zero seconds, for example today plus "
        // 23:59:00".
        field.performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) picker.findViewWithTag("hour")).setValue(hour);
        ((NumberPicker) picker.findViewWithTag("minute")).setValue(minute);
        picker.findViewWithTag("submit").performClick();
    }

    /** The list of the ChangePlanStateDialog shown (under the loading dialog). */
    private static RecyclerView choices(int count) {
        // The loading dialog can be the latest one, so this scans every shown dialog for the
        // ChangePlanStateDialog that is still showing. count is the expected number of choices: 3
        // plan types when adding, 4 states when changing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ChangePlanStateDialog && dialog.isShowing()) {
                return rows(dialog.findViewById(R.id.recycleview), count);
            }
        }
        throw new AssertionError("no ChangePlanStateDialog");
    }

    /** The plan tab's list, with the plans of today. */
    private RecyclerView planTab(int count) {
        // Switches main to the plan tab, then expects count rows on that page, which shows today's
        // plans.
        click(main, R.id.llt_plan_select);
        return rows(page(main, PlanFragment.class).findViewById(R.id.recycleview), count);
    }

    @Test
    public void planTabListsPlansByDay() {
        // Eleven plans per day is one more than the first page, so loading more can be seen. On
        // the plan tab the test expects 10 rows, then 11.
        for (int i = 1; i <= 11; i++) {
            addPlan("今日计划" + i, today, "1", "1");
        }
        for (int i = 1; i <= 11; i++) {
            addPlan("另一天的计划" + i, otherDay, "2", "2");
        }
        // First page: 10 of today's 11 plans.
        RecyclerView list = planTab(10);
        View page = page(main, PlanFragment.class);
        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        // Loading more brings in the 11th. Refreshing then resets the list to the first page of
        // 10, and the first row is the first plan created.
        pull(refresh, false);
        rows(list, 11);
        pull(refresh, true);
        rows(list, 10);
        assertEquals("今日计划1", rowText(list.getChildAt(0), R.id.tv_title));

        pickDay(page, otherDay);
        // Waits for a row of the other day before counting. Otherwise rows(list, 10) could pass on
        // today's stale ten rows.
        row(list, R.id.tv_title, "另一天的计划");
        rows(list, 10);
        assertEquals("另一天的计划1", rowText(list.getChildAt(0), R.id.tv_title));
        // A plan from 00:00:00 to 23:59:59 shows as hours and minutes only.
        assertEquals("00:00-23:59", rowText(list.getChildAt(0), R.id.tv_time));
        pull(refresh, false);
        rows(list, 11);
        // After loading more, the 11th plan is the last row, at index 10.
        assertEquals("另一天的计划11", rowText(list.getChildAt(10), R.id.tv_title));
    }

    @Test
    public void homeListsTodaysPlansAndMoreListsThemByDay() {
        for (int i = 1; i <= 9; i++) {
            addPlan("今日计划" + i, today, "1", "1");
        }
        addPlan("另一天的计划", otherDay, "2", "2");
        // Opens a fresh MainActivity because main loaded its home page before these plans were
        // seeded.
        MainActivity home = open(MainActivity.class);
        View page = page(home, MainFragment.class);
        // The home page shows all nine of today's plans, and the placeholder for no plans is
        // hidden.
        rows(page.findViewById(R.id.recycleview), 9);
        assertFalse(page.findViewById(R.id.llt_no_plan).isShown());

        click(page, R.id.rlt_more_today_plan);
        MoreTodayPlanActivity more = follow(MoreTodayPlanActivity.class);
        // The more screen expects 8 rows at first and 9 after loading more.
        RecyclerView list = rows(more.findViewById(R.id.recycleview), 8);
        pull(more.findViewById(R.id.refreshLayout), false);
        rows(list, 9);
        pickDay(more.getWindow().getDecorView(), otherDay);
        rows(list, 1);
        assertEquals("另一天的计划", rowText(list.getChildAt(0), R.id.tv_title));
        // Loading more on a day with a single plan leaves the count at 1, with no duplicate rows.
        // The title shows the picked date as yyyy-MM-dd.
        pull(more.findViewById(R.id.refreshLayout), false);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(otherDay.toString(), text(more, R.id.tv_title));
    }

    @Test
    public void addedPlanAppearsOnItsDay() {
        // Nothing is seeded, so the list is empty and the test waits for the placeholder for an
        // empty day.
        RecyclerView list = planTab(0);
        View page = page(main, PlanFragment.class);
        waitUntil("the empty-day placeholder", () -> page.findViewById(R.id.llt_empty_paln).isShown());
        click(page, R.id.tv_add_plan);
        AddPlanActivity add = follow(AddPlanActivity.class);

        click(add, R.id.select_plan_customer);
        SelectPlanCusActivity picker = follow(SelectPlanCusActivity.class);
        // The picker lists 3 groups. Tapping a group's root expands it into a nested list inside
        // its own row.
        RecyclerView groups = rows(picker.findViewById(R.id.recycleview), 3);
        click(row(groups, R.id.tv_title, "重点客户"), R.id.llt_root);
        RecyclerView customers = row(groups, R.id.tv_title, "重点客户").findViewById(R.id.recycleview);
        // The group's customers load asynchronously, so the test waits for 2. The outer list still
        // has 3 rows afterward.
        waitUntil("the group's customers", () -> customers.getAdapter().getItemCount() == 2);
        rows(groups, 3);
        row(customers, R.id.tv_name, "陈小明").performClick();
        row(customers, R.id.tv_name, "刘芳").performClick();
        // After two customers are picked, the counter shows 2, and confirming writes the names
        // into the add screen, each followed by a comma.
        assertEquals("已选择联系人(2)人", text(picker, R.id.tv_cus_count));
        click(picker, R.id.tv_confirm);
        assertEquals("陈小明,刘芳,", text(add, R.id.tv_names));

        click(add, R.id.rlt_plan_type);
        row(choices(3), R.id.tv_title, "电话计划").performClick();
        assertEquals("电话计划", text(add, R.id.tv_plan_type));
        // 00:00 to 23:59 gives the same whole-day span as addPlan, so the saved row reads
        // "00:00-23:59" like seeded plans do.
        pickTime(add.findViewById(R.id.tv_start_time), 0, 0);
        pickTime(add.findViewById(R.id.tv_endtime), 23, 59);
        assertEquals(today + " 23:59:00", text(add, R.id.tv_endtime));
        type(add, R.id.et_content, "介绍专业版");
        // Saving with content but no title is refused, and the toast asks for a title.
        click(add, R.id.tv_save);
        waitForToast("请选择计划标题");

        type(add, R.id.et_title, "回访新客户");
        click(add, R.id.tv_save);
        // After the success toast the plan tab's list already has the new row and the placeholder
        // is hidden, with no manual refresh.
        waitForToast("添加成功");
        rows(list, 1);
        assertEquals("回访新客户", rowText(list.getChildAt(0), R.id.tv_title));
        assertEquals("00:00-23:59", rowText(list.getChildAt(0), R.id.tv_time));
        assertFalse(page.findViewById(R.id.llt_empty_paln).isShown());
        // the home tab's list of today follows as well
        rows(page(main, MainFragment.class).findViewById(R.id.recycleview), 1);
    }

    /**
     * Taps the row whose title matches and returns the PlanDeatailActivity that the tap starts.
     */
    private PlanDeatailActivity openPlan(RecyclerView list, String title) {
        row(list, R.id.tv_title, title).performClick();
        return follow(PlanDeatailActivity.class);
    }

    @Test
    public void planStatusChangeShowsInTheList() {
        // Plan type "3" is seeded for customer "1". In the list its status starts as the
        // in-progress text.
        addPlan("客户回访", today, "3", "1");
        RecyclerView list = planTab(1);
        assertEquals("进行中", rowText(list.getChildAt(0), R.id.tv_status));
        PlanDeatailActivity detail = openPlan(list, "客户回访");
        // The detail screen loads the plan asynchronously, so the test waits for its title before
        // checking the state and content.
        waitUntil("the plan", () -> "客户回访".equals(text(detail, R.id.tv_title_one)));
        assertEquals("进行中", text(detail, R.id.tv_state));
        assertEquals("客户回访的内容", text(detail, R.id.tv_content));

        click(detail, R.id.tv_change_state);
        // The state dialog offers 4 choices. Picking the done state shows a success toast and
        // updates the detail screen.
        row(choices(4), R.id.tv_title, "已完成").performClick();
        waitForToast("修改成功");
        assertEquals("已完成", text(detail, R.id.tv_state));
        // The list row already shows the new state on return, and it still does after a full
        // refresh, so the change reached the server.
        rows(list, 1);
        assertEquals("已完成", rowText(list.getChildAt(0), R.id.tv_status));
        pull(page(main, PlanFragment.class).findViewById(R.id.refreshLayout), true);
        assertEquals("已完成", rowText(rows(list, 1).getChildAt(0), R.id.tv_status));
    }

    @Test
    public void callPlanCustomerIsCalledAndMovesToDone() {
        // Type "1" has two customers, so tapping the icon on one row starts a call and leaves one
        // customer undone.
        addPlan("电话回访", today, "1", "1", "2");
        PlanDeatailActivity detail = openPlan(planTab(1), "电话回访");
        RecyclerView undone = rows(page(detail, UndealCustomerFragment.class).findViewById(R.id.recycleview), 2);
        row(undone, R.id.tv_name, "陈小明").findViewById(R.id.iv_plan_type).performClick();

        // The tap starts AudioChatActivity with the customer's number in the "phonenumber" extra.
        // Running that intent's screen is what marks the customer done.
        Intent call = started();
        assertEquals(AudioChatActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("918613900000011", call.getStringExtra("phonenumber"));
        open(AudioChatActivity.class, call);
        // Only the other customer is left on the undone page.
        assertEquals("刘芳", rowText(rows(undone, 1).getChildAt(0), R.id.tv_name));

        SlidingTabLayout tabs = detail.findViewById(R.id.tl_1);
        ((View) tabs.getTitleView(1).getParent()).performClick();
        RecyclerView done = rows(page(detail, DealCusomerFragment.class).findViewById(R.id.recycleview), 1);
        assertEquals("陈小明", rowText(done.getChildAt(0), R.id.tv_name));
        assertEquals("已完成", rowText(done.getChildAt(0), R.id.tv_status));
    }

    @Test
    public void leavingThePlanWhileItsCallConnects() {
        addPlan("电话回访", today, "1", "1");
        row(planTab(1), R.id.tv_title, "电话回访").performClick();
        // Builds the detail screen through a controller rather than follow, so its lifecycle can
        // be driven by hand.
        ActivityController<PlanDeatailActivity> detail = Robolectric.buildActivity(PlanDeatailActivity.class, started()).setup();
        RecyclerView undone = rows(page(detail.get(), UndealCustomerFragment.class).findViewById(R.id.recycleview), 1);
        undone.getChildAt(0).findViewById(R.id.iv_plan_type).performClick();
        // The newest dialog right after the tap is the one the tap opened. The wait below tells it
        // apart from the one shown by the later reload.
        Dialog tapLoading = ShadowDialog.getLatestDialog();
        // the user goes back before the customer is marked and the call connects
        detail.pause().stop().destroy();
        // Waits until a newer dialog has appeared and is no longer showing, which means the reload
        // after the tap has finished.
        waitUntil("the list reloaded after the tap", () -> ShadowDialog.getLatestDialog() != tapLoading
                && !ShadowDialog.getLatestDialog().isShowing());
        // No activity started, so the destroyed screen never opened the call screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void planTypeDecidesWhatACustomerRowOffers() {
        // Type "2" marks a customer done when tapped. Type "3" hides the icon altogether.
        addPlan("短信问候", today, "2", "1");
        addPlan("上门拜访", today, "3", "2");
        RecyclerView list = planTab(2);
        PlanDeatailActivity sms = openPlan(list, "短信问候");
        RecyclerView undone = rows(page(sms, UndealCustomerFragment.class).findViewById(R.id.recycleview), 1);
        undone.getChildAt(0).findViewById(R.id.iv_plan_type).performClick();
        // The undone page empties and no activity starts.
        rows(undone, 0);
        // an SMS plan only marks the customer done: no call starts
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Reopens from the same plan-tab list. The first detail screen stays open behind it.
        PlanDeatailActivity visit = openPlan(list, "上门拜访");
        undone = rows(page(visit, UndealCustomerFragment.class).findViewById(R.id.recycleview), 1);
        assertFalse(undone.getChildAt(0).findViewById(R.id.iv_plan_type).isShown());
    }

    @Test
    public void customerPlansListsAllPlansOfOneCustomer() {
        for (int i = 1; i <= 11; i++) {
            // Eleven plans for customer "1", one on each of the next eleven days, so they sort by
            // day.
            addPlan("陈小明的计划" + i, today.plusDays(i), "1", "1");
        }
        // This plan belongs to customer "2", so it must not appear: the screen shows 11 rows in
        // all, not 12.
        addPlan("刘芳的计划", today, "1", "2");
        Intent intent = new Intent(main, CustomerDetailActivity.class);
        intent.putExtra("intent_customerid", "1");
        CustomerDetailActivity customer = open(CustomerDetailActivity.class, intent);
        click(customer, R.id.tv_more_plan);
        MoreCusPlanActivity plans = follow(MoreCusPlanActivity.class);
        // The first page has 10 rows, latest day first, so the first row is plan 11. After loading
        // more, plan 1 is last at index 10. A refresh returns to 10.
        RecyclerView list = rows(plans.findViewById(R.id.recycleview), 10);
        assertEquals("陈小明的计划11", rowText(list.getChildAt(0), R.id.tv_title));
        pull(plans.findViewById(R.id.refreshLayout), false);
        assertEquals("陈小明的计划1", rowText(rows(list, 11).getChildAt(10), R.id.tv_title));
        pull(plans.findViewById(R.id.refreshLayout), true);
        rows(list, 10);
    }

    @Test
    public void morePlansOfADayWithoutPlansAndWithTheServerOutOfReach() {
        addPlan("今日计划", today, "1", "1");
        MoreTodayPlanActivity more = open(MoreTodayPlanActivity.class);
        RecyclerView list = rows(more.findViewById(R.id.recycleview), 1);
        pickDay(more.getWindow().getDecorView(), otherDay);
        // A day with no plans empties the list.
        rows(list, 0);

        // Points the stored server address at a place the app cannot reach, so every request that
        // follows fails.
        SPUtils.putString(Constants.KEY_USER_URL, "http://127.0.0.1:1/");
        pull(more.findViewById(R.id.refreshLayout), true);
        Intent intent = new Intent(main, MoreCusPlanActivity.class);
        intent.putExtra("intent_customerid", "1");
        MoreCusPlanActivity plans = open(MoreCusPlanActivity.class, intent);
        // Both screens must end their loading after a failed request instead of leaving it
        // running.
        waitUntil("the loadings to end", () -> !loading(more) && !loading(plans));
    }
}
