/*
 * Drives the app's customer screens under Robolectric the way a user would: it logs in, opens the
 * Customer tab, taps rows and buttons, fills forms and dialogs, then checks what the lists and
 * detail screens show. Several tests also change or read data directly through api() with the
 * session token. This simulates edits made elsewhere and checks what the screens saved. Every test
 * assumes the same starting data, such as three groups for zhangsan. The helpers texts, laidOut
 * and drag need a RecyclerView to have been laid out before its rows exist as child views.
 */
package com.calriza.androidscrm.jobs;

import static com.calriza.androidscrm.AppDriver.api;
import static com.calriza.androidscrm.AppDriver.click;
import static com.calriza.androidscrm.AppDriver.follow;
import static com.calriza.androidscrm.AppDriver.idleFor;
import static com.calriza.androidscrm.AppDriver.login;
import static com.calriza.androidscrm.AppDriver.openGroup;
import static com.calriza.androidscrm.AppDriver.row;
import static com.calriza.androidscrm.AppDriver.text;
import static com.calriza.androidscrm.AppDriver.token;
import static com.calriza.androidscrm.AppDriver.type;
import static com.calriza.androidscrm.AppDriver.waitForToast;
import static com.calriza.androidscrm.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calriza.androidscrm.AppDriver;
import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.GetCustomerDetailBean;
import com.calriza.androidscrm.bean.GetcuspublicListBean;
import com.calriza.androidscrm.bean.PostAddCustomeBean;
import com.calriza.androidscrm.bean.PostAddGroupBean;
import com.calriza.androidscrm.bean.PostContactReconrdBean;
import com.calriza.androidscrm.bean.PostCustomerDetailBean;
import com.calriza.androidscrm.bean.PostCustomerslistBean;
import com.calriza.androidscrm.bean.PostaddPlanBean;
import com.calriza.androidscrm.bean.PostcuspublicListBean;
import com.calriza.androidscrm.dialogs.AddGroupDialog;
import com.calriza.androidscrm.dialogs.AddRemarkDialog;
import com.calriza.androidscrm.dialogs.CommentDialog;
import com.calriza.androidscrm.dialogs.CusDetailMoreDialog;
import com.calriza.androidscrm.dialogs.DeleteGroupDialog;
import com.calriza.androidscrm.dialogs.SelectSexDialog;
import com.calriza.androidscrm.dialogs.UpdateDynDailog;
import com.calriza.androidscrm.fragments.CustomerFragment;
import com.calriza.androidscrm.ui.AddCustomerActivity;
import com.calriza.androidscrm.ui.AddCustomerMsgActivity;
import com.calriza.androidscrm.ui.ChangeCustMsgActivity;
import com.calriza.androidscrm.ui.ClipImageActivity;
import com.calriza.androidscrm.ui.CustomerDetailActivity;
import com.calriza.androidscrm.ui.ManageGroupActivity;
import com.calriza.androidscrm.ui.MoreCustomerDynamiaActivity;
import com.calriza.androidscrm.ui.PhoneRecordActivity;
import com.calriza.androidscrm.ui.SelectGroupActivity;
import com.calriza.androidscrm.ui.SelectStateActivity;
import com.calriza.androidscrm.ui.MainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

/** The customer jobs (J26–J36, J38, J39) as a user runs them, against the CRM server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {

    @Before
    public void setUp() throws Exception {
        // Called before every test; each test then logs in itself, so no session carries over
        // between tests.
        AppDriver.start();
    }

    @After
    public void tearDown() {
        // As an @After method this runs after each test even when the test failed, so a broken
        // test does not leave the driver running.
        AppDriver.stop();
    }

    /** Lays the list out tall enough to show every row (nested lists too). */
    private static RecyclerView laidOut(RecyclerView list) {
        // Forces a layout pass at a fixed 1080 by 1920 size so the adapter binds rows into child
        // views; only rows that fit in that height become children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The texts that the rows of a list show in textId, once it has count rows. */
    private static List<String> texts(RecyclerView list, int count, int textId) {
        // Waits for the adapter to report exactly count items before reading, since the list can
        // fill in later than the call that asked for it.
        waitUntil(count + " rows", () -> list.getAdapter().getItemCount() == count);
        laidOut(list);
        List<String> texts = new ArrayList<>();
        // Walks laid-out children rather than adapter positions, so texts come back in on-screen
        // order and cover only rows that fit in 1920 pixels.
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row must hold a TextView with textId; otherwise findViewById gives null and
            // this throws.
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Opens the Customer tab of the main screen. */
    private static View customerTab(MainActivity main) {
        // Clicks the bottom tab first, then searches the activity's fragments for the
        // CustomerFragment and returns its root view, which callers query by id.
        click(main, R.id.llt_customer_select);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CustomerFragment) {
                return fragment.getView();
            }
        }
        // Reached when no CustomerFragment is found after the click, which fails the test at once.
        throw new AssertionError("no customer tab");
    }

    @Test
    public void customersByGroupAndPullToRefresh() {
        View tab = customerTab(login("zhangsan", "123456"));
        RecyclerView groups = tab.findViewById(R.id.recycleview);
        List<String> titles = texts(groups, 3, R.id.tv_title);
        // Group titles read name(a/b); the first number counts the group's customers, e.g.
        // 重点客户(2/500) holds 刘芳 and 陈小明. The assertion also fixes the order of the three groups.
        assertEquals("[未分组(1/500), 重点客户(2/500), 潜在客户(1/100)]", titles.toString());
        RecyclerView customers = openGroup(groups, "重点客户(2/500)");
        assertEquals("[刘芳, 陈小明]", texts(customers, 2, R.id.tv_name).toString());
        assertEquals("产生意向", ((TextView) row(customers, R.id.tv_name, "陈小明").findViewById(R.id.tv_state)).getText().toString());

        click(row(customers, R.id.tv_name, "刘芳"), R.id.llt_root);
        // Tapping 刘芳's row starts an activity whose intent carries her id, 2, under
        // intent_customerid.
        assertEquals("2", AppDriver.started().getStringExtra("intent_customerid"));
        // a customer added elsewhere (another device) shows after a pull to refresh
        PostAddCustomeBean added = new PostAddCustomeBean();
        added.setCustomerName("钱伟");
        added.setPhoneNumber("13900000021");
        // Group id 2 is the group titled 潜在客户, which is why its count goes from 1 to 2 below.
        added.setGroupId("2");
        api().addCustomers(token(), added).blockingFirst();
        ((SmartRefreshLayout) tab.findViewById(R.id.refreshLayout)).autoRefresh();
        // The condition re-reads the titles each time it is checked, so it passes once the
        // refreshed list has replaced the old one.
        waitUntil("the refreshed groups", () -> texts(groups, 3, R.id.tv_title).contains("潜在客户(2/100)"));
    }

    @Test
    public void searchByNameAndFilterByTag() {
        View tab = customerTab(login("zhangsan", "123456"));
        RecyclerView groups = tab.findViewById(R.id.recycleview);
        texts(groups, 3, R.id.tv_title);
        EditText search = tab.findViewById(R.id.et_search);
        search.setText("刘");
        // Setting the text alone does not search; the search runs on the IME search action that
        // onEditorAction delivers.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only groups with a match remain, and their counts cover matches only: 重点客户 falls from 2
        // to 1 because only 刘芳 contains 刘.
        assertEquals("[重点客户(1/500)]", texts(groups, 1, R.id.tv_title).toString());
        assertEquals("[刘芳]", texts(openGroup(groups, "重点客户(1/500)"), 1, R.id.tv_name).toString());
        search.setText("");
        // Clearing the field brings back all three groups without any editor action.
        assertEquals(3, texts(groups, 3, R.id.tv_title).size());

        // Clicking the title opens the tag list in recycleview_top, whose last entry 全部 stands for
        // no filter.
        click(tab, R.id.tv_title);
        RecyclerView tags = tab.findViewById(R.id.recycleview_top);
        assertEquals("[可跟进客户, 尚未联系, 新入库, 产生意向, 邀约上门, 合作客户, 全部]", texts(tags, 7, R.id.tv_name).toString());
        click(row(tags, R.id.tv_name, "尚未联系"), R.id.llt_root);
        assertEquals("尚未联系", ((TextView) tab.findViewById(R.id.tv_title)).getText().toString());
        // Under the tag filter, 潜在客户 reads (1/500) where it reads (1/100) unfiltered.
        assertEquals("[潜在客户(1/500)]", texts(groups, 1, R.id.tv_title).toString());
        assertEquals("[赵强]", texts(openGroup(groups, "潜在客户(1/500)"), 1, R.id.tv_name).toString());
        click(tab, R.id.tv_title);
        // Choosing 全部 removes the tag filter and restores all three groups.
        click(row(tags, R.id.tv_name, "全部"), R.id.llt_root);
        assertEquals(3, texts(groups, 3, R.id.tv_title).size());
    }

    @Test
    public void addedCustomerAppearsInItsGroup() throws Exception {
        // Grants storage and camera permissions up front so the avatar step does not stop at a
        // runtime permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View tab = customerTab(login("zhangsan", "123456"));
        RecyclerView groups = tab.findViewById(R.id.recycleview);
        texts(groups, 3, R.id.tv_title);
        click(tab, R.id.iv_add_customer);
        // In the add-customer chooser, rlt_my_card leads to the manual entry form.
        click(follow(AddCustomerActivity.class), R.id.rlt_my_card);
        AddCustomerMsgActivity form = follow(AddCustomerMsgActivity.class);
        type(form, R.id.et_username, "钱伟");
        type(form, R.id.et_phone, "13900000021");
        type(form, R.id.et_business, "杭州钱塘软件");

        // State and group are each chosen in their own activity. Tapping a row and then tv_save
        // returns the choice to the form, as the two assertions below confirm.
        click(form, R.id.rlt_select_state);
        SelectStateActivity state = follow(SelectStateActivity.class);
        RecyclerView tags = state.findViewById(R.id.recycleview);
        texts(tags, 6, R.id.tv_title);
        click(row(tags, R.id.tv_title, "产生意向"), R.id.rlt_root);
        click(state, R.id.tv_save);
        click(form, R.id.rlt_slect_group);
        SelectGroupActivity group = follow(SelectGroupActivity.class);
        RecyclerView groupRows = group.findViewById(R.id.recycleview);
        texts(groupRows, 3, R.id.tv_title);
        click(row(groupRows, R.id.tv_title, "潜在客户"), R.id.rlt_root);
        click(group, R.id.tv_save);
        assertEquals("产生意向", text(form, R.id.et_state));
        assertEquals("潜在客户", text(form, R.id.et_group));

        click(form, R.id.rlt_select_sex);
        ((SelectSexDialog) ShadowDialog.getLatestDialog()).getRlt_women().performClick();
        click(form, R.id.et_birsday);
        // The birthday dialog's pickers are found by the tags year, month and day inside its
        // content. Year 1990, month 5 and day 20 become 19900520, with month and day padded to two
        // digits.
        Dialog birthday = ShadowDialog.getLatestDialog();
        ((NumberPicker) birthday.findViewById(android.R.id.content).findViewWithTag("year")).setValue(1990);
        ((NumberPicker) birthday.findViewById(android.R.id.content).findViewWithTag("month")).setValue(5);
        ((NumberPicker) birthday.findViewById(android.R.id.content).findViewWithTag("day")).setValue(20);
        // The submit button is found by tag as well; clicking it writes the chosen date into
        // et_birsday.
        birthday.findViewById(android.R.id.content).findViewWithTag("submit").performClick();
        assertEquals("19900520", text(form, R.id.et_birsday));

        click(form, R.id.rlt_head_icon);
        // The picture-choosing intent is captured so the test can answer it itself.
        Intent pick = AppDriver.started();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        // Writes a real 90 by 120 PNG into the cache so the cropping screen has an image file to
        // load.
        ImageIO.write(new BufferedImage(90, 120, BufferedImage.TYPE_INT_RGB), "png", picture);
        // Delivers the picture's file Uri as the picker's result; the form then opens
        // ClipImageActivity.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ClipImageActivity clip = follow(ClipImageActivity.class);
        click(clip, R.id.tv_save);
        // The crop screen's result is delivered by hand too, with the crop screen's own intent as
        // the request and the result intent it set.
        shadowOf(form).receiveResult(clip.getIntent(), Activity.RESULT_OK, shadowOf(clip).getResultIntent());
        // Waits for the upload toast before saving, so the save happens after the avatar is
        // uploaded.
        waitForToast("头像上传成功");

        click(form, R.id.tv_save);
        waitForToast("添加成功");
        assertTrue(form.isFinishing());
        // The new customer lands in 潜在客户, which raises its count from 1 to 2.
        waitUntil("the new customer's group", () -> texts(groups, 3, R.id.tv_title).contains("潜在客户(2/100)"));
        View added = row(openGroup(groups, "潜在客户(2/100)"), R.id.tv_name, "钱伟");
        assertEquals("产生意向", ((TextView) added.findViewById(R.id.tv_state)).getText().toString());
        assertEquals("杭州钱塘软件", ((TextView) added.findViewById(R.id.tv_business)).getText().toString());
        // Finds the customer by name and then loads the detail by id, to check fields that the
        // list rows do not show.
        PostCustomerslistBean byName = new PostCustomerslistBean();
        byName.setCustomerName("钱伟");
        PostCustomerDetailBean id = new PostCustomerDetailBean();
        // Takes the first search result's id and sends it as a string.
        id.setCustomerId("" + api().getCustomerslist(token(), byName).blockingFirst().getData().get(0).getId());
        GetCustomerDetailBean.DataBean stored = api().getCustomerDetail(token(), id).blockingFirst().getData();
        // The birthday comes back as the integer 19900520, the same digits the form showed.
        assertEquals(19900520, stored.getBirthday());
        // Checks only that some avatar value longer than one character was stored; the message
        // shows the value when it fails.
        assertTrue(stored.getAvatar(), stored.getAvatar().length() > 1);
    }

    /** The phone's address book, holding two contacts. */
    public static class TwoContacts extends AppDriver.Rows {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the app's projection as its columns, and each row supplies exactly
            // two values. MatrixCursor rejects a row whose length differs, so the query must ask
            // for two columns: name first, then number.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Selection, arguments and sort order are ignored, so any ordering or filtering the
            // screen shows is its own; the two numbers use different separators.
            cursor.addRow(new Object[]{"王磊", "139-0000-0031"});
            cursor.addRow(new Object[]{"李娜", "139 0000 0032"});
            return cursor;
        }
    }

    @Test
    public void contactsImportIntoTheUngroupedCustomers() {
        // Registers TwoContacts under the contacts authority, so the app's contacts queries read
        // these two rows.
        Robolectric.setupContentProvider(TwoContacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        View tab = customerTab(login("zhangsan", "123456"));
        RecyclerView groups = tab.findViewById(R.id.recycleview);
        texts(groups, 3, R.id.tv_title);
        click(tab, R.id.iv_add_customer);
        click(follow(AddCustomerActivity.class), R.id.rlt_phone_record);
        PhoneRecordActivity contacts = follow(PhoneRecordActivity.class);
        RecyclerView list = contacts.findViewById(R.id.recycleview);
        // The screen lists 李娜 before 王磊, the reverse of the cursor's order, so it orders the
        // contacts itself.
        assertEquals("[李娜, 王磊]", texts(list, 2, R.id.tv_name).toString());
        // Typing the Latin letters wang still finds 王磊, so the search matches more than the
        // Chinese characters.
        type(contacts, R.id.et_search, "wang");
        assertEquals("[王磊]", texts(list, 1, R.id.tv_name).toString());
        click(row(list, R.id.tv_name, "王磊"), R.id.llt_root);
        // The count label tracks how many contacts are ticked, here one.
        assertEquals("已选择联系人(1)人", text(contacts, R.id.tv_cus_count));
        click(contacts, R.id.tv_confirm);
        waitForToast("添加成功");
        assertTrue(contacts.isFinishing());
        waitUntil("the imported customer", () -> texts(groups, 3, R.id.tv_title).contains("未分组(2/500)"));
        // 未分组 now holds the imported 王磊 plus 孙丽, who was its only member before.
        assertEquals("[王磊, 孙丽]", texts(openGroup(groups, "未分组(2/500)"), 2, R.id.tv_name).toString());
    }

    /**
     * Opens the detail screen directly with the same intent_customerid extra the list uses. It
     * waits until the name field is non-empty, so callers can read loaded fields at once.
     */
    private static CustomerDetailActivity detail(String customerId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerDetailActivity.class);
        intent.putExtra("intent_customerid", customerId);
        CustomerDetailActivity detail = AppDriver.open(CustomerDetailActivity.class, intent);
        waitUntil("the customer", () -> text(detail, R.id.tv_name).length() > 0);
        return detail;
    }

    @Test
    public void detailShowsProfilePlansAndTimeline() {
        MainActivity main = login("zhangsan", "123456");
        // Adds a plan for customer 1 through the API before the screen opens, so the detail shows
        // it under plans and on the timeline.
        PostaddPlanBean plan = new PostaddPlanBean();
        plan.setTitle("回访陈小明");
        plan.setContent("确认采购数量");
        plan.setPlanTypeId("1");
        plan.setCustomerIds(Collections.singletonList("1"));
        plan.setStartTime("2030-03-05 09:00:00");
        plan.setEndTime("2030-03-05 10:00:00");
        api().addPlan(token(), plan).blockingFirst();

        View tab = customerTab(main);
        RecyclerView groups = tab.findViewById(R.id.recycleview);
        texts(groups, 3, R.id.tv_title);
        RecyclerView customers = openGroup(groups, "重点客户(2/500)");
        texts(customers, 2, R.id.tv_name);
        click(row(customers, R.id.tv_name, "陈小明"), R.id.llt_root);
        CustomerDetailActivity detail = follow(CustomerDetailActivity.class);
        waitUntil("the customer", () -> text(detail, R.id.tv_name).equals("陈小明"));
        // The phone is shown masked, with its middle four digits replaced by stars.
        assertEquals("139****0011", text(detail, R.id.tv_phone));
        // Job title and company are shown joined with a pipe.
        assertEquals("采购经理 | 深圳明达科技有限公司", text(detail, R.id.tv_business));
        assertEquals("广东省深圳市南山区科技园南区 8 栋", text(detail, R.id.tv_local));
        assertEquals("重点客户", text(detail, R.id.tv_group_name));
        assertEquals("[回访陈小明]", texts(detail.findViewById(R.id.recycleview), 1, R.id.tv_title).toString());
        // The more-plans link is visible even with a single plan.
        assertTrue(detail.findViewById(R.id.tv_more_plan).isShown());
        assertEquals("[回访陈小明]", texts(detail.findViewById(R.id.dynamic_recycleview), 1, R.id.tv_title).toString());
    }

    @Test
    public void editedCustomerShowsOnTheDetail() {
        login("zhangsan", "123456");
        CustomerDetailActivity detail = detail("1");
        click(detail, R.id.tv_edit_person_data);
        ChangeCustMsgActivity edit = follow(ChangeCustMsgActivity.class);
        // Waits until the form holds the loaded name before typing the new company.
        waitUntil("the form", () -> text(edit, R.id.et_username).equals("陈小明"));
        type(edit, R.id.et_business, "深圳明达电子有限公司");
        click(edit, R.id.tv_save);
        waitForToast("修改成功");
        assertTrue(edit.isFinishing());
        // The detail screen that stayed open underneath updates its company text after the edit
        // closes.
        waitUntil("the new company", () -> text(detail, R.id.tv_business).equals("采购经理 | 深圳明达电子有限公司"));
    }

    @Test
    public void editedPhoneAndLoadedCountryCodesAreSaved() {
        login("zhangsan", "123456");
        PostAddCustomeBean numbers = new PostAddCustomeBean();
        numbers.setId("1");
        // Landline and fax are stored as comma-joined parts with the country code first, e.g.
        // 852,2345,6789 has country code 852.
        numbers.setTelNumber("852,2345,6789");
        numbers.setFax("852,2345,6790");
        api().updateCustomers(token(), numbers).blockingFirst();
        click(detail("1"), R.id.tv_edit_person_data);
        ChangeCustMsgActivity edit = follow(ChangeCustMsgActivity.class);
        // The wait passes once the form shows the landline's country code, 852, taken from the
        // stored value.
        waitUntil("the form", () -> text(edit, R.id.tv_zuoji_country).equals("852"));
        type(edit, R.id.et_phone, "13900000099");
        click(edit, R.id.tv_save);
        waitForToast("修改成功");
        PostCustomerDetailBean request = new PostCustomerDetailBean();
        request.setCustomerId("1");
        GetCustomerDetailBean.DataBean saved = api().getCustomerDetail(token(), request).blockingFirst().getData();
        // Only the mobile was typed, so landline and fax must come back unchanged in the same
        // comma-joined form; the save writes back the parts it loaded.
        assertEquals("13900000099", saved.getPhoneNumber());
        assertEquals("852,2345,6789", saved.getTelNumber());
        assertEquals("852,2345,6790", saved.getFax());
    }

    @Test
    public void customerMovesToAnotherGroup() {
        login("zhangsan", "123456");
        CustomerDetailActivity detail = detail("1");
        // Tapping the group line opens the picker. Saving there updates the customer at once,
        // which the toast shows.
        click(detail, R.id.rlt_group_name);
        SelectGroupActivity picker = follow(SelectGroupActivity.class);
        RecyclerView rows = picker.findViewById(R.id.recycleview);
        texts(rows, 3, R.id.tv_title);
        click(row(rows, R.id.tv_title, "潜在客户"), R.id.rlt_root);
        click(picker, R.id.tv_save);
        waitForToast("修改成功");
        // Opens a fresh detail screen so the group name comes from data loaded after the move.
        CustomerDetailActivity reopened = detail("1");
        assertEquals("潜在客户", text(reopened, R.id.tv_group_name));
    }

    @Test
    public void releasedCustomerGoesToThePublicPool() {
        login("zhangsan", "123456");
        CustomerDetailActivity detail = detail("1");
        click(detail, R.id.iv_more);
        ((CusDetailMoreDialog) ShadowDialog.getLatestDialog()).getRlt_update_international_waters().performClick();
        waitUntil("the detail to close", detail::isFinishing);
        PostcuspublicListBean page = new PostcuspublicListBean();
        page.setPageNum("1");
        page.setPageSize("10");
        List<String> pool = new ArrayList<>();
        // Collects the names on the first page, of up to ten customers, of the public pool.
        for (GetcuspublicListBean.DataBean.ListBean customer : api().cuspublicList(token(), page).blockingFirst().getData().getList()) {
            pool.add(customer.getCustomerName());
        }
        assertTrue(pool.toString(), pool.contains("陈小明"));
    }

    @Test
    public void deletedCustomerLeavesTheList() {
        View tab = customerTab(login("zhangsan", "123456"));
        RecyclerView groups = tab.findViewById(R.id.recycleview);
        texts(groups, 3, R.id.tv_title);
        RecyclerView customers = openGroup(groups, "重点客户(2/500)");
        texts(customers, 2, R.id.tv_name);
        click(row(customers, R.id.tv_name, "陈小明"), R.id.llt_root);
        CustomerDetailActivity detail = follow(CustomerDetailActivity.class);
        click(detail, R.id.iv_more);
        ((CusDetailMoreDialog) ShadowDialog.getLatestDialog()).getRlt_delete().performClick();
        ((CommentDialog) ShadowDialog.getLatestDialog()).getTv_confrim().performClick();
        waitForToast("删除成功");
        assertTrue(detail.isFinishing());
        // 重点客户 falls from 2 to 1, and only 刘芳 remains inside it.
        waitUntil("the list without it", () -> texts(groups, 3, R.id.tv_title).contains("重点客户(1/500)"));
        assertEquals("[刘芳]", texts(openGroup(groups, "重点客户(1/500)"), 1, R.id.tv_name).toString());
    }

    @Test
    public void remarkShowsOnTheTimeline() {
        login("zhangsan", "123456");
        CustomerDetailActivity detail = detail("1");
        // Clicking iv_add_cus_plan opens an AddRemarkDialog, the latest dialog below.
        click(detail, R.id.iv_add_cus_plan);
        AddRemarkDialog dialog = (AddRemarkDialog) ShadowDialog.getLatestDialog();
        dialog.getEt_content().setText("下周三上门演示");
        dialog.getTv_confrim().performClick();
        waitForToast("添加成功");
        RecyclerView timeline = detail.findViewById(R.id.dynamic_recycleview);
        // Reads every timeline row, however many there are, and looks for the remark with its
        // 备注内容： prefix.
        waitUntil("the remark", () -> texts(timeline, timeline.getAdapter().getItemCount(), R.id.tv_content)
                .contains("备注内容：下周三上门演示"));
    }

    @Test
    public void fullTimelineAndCallRemark() {
        login("zhangsan", "123456");
        PostContactReconrdBean call = new PostContactReconrdBean();
        call.setCustomerPhoneNumber("918613900000011");
        call.setMethodType("1");
        // Records one call through the API before the detail opens, so the timeline holds a call
        // row plus the remark added next.
        api().addContactReconrd(token(), call).blockingFirst();
        CustomerDetailActivity detail = detail("1");
        click(detail, R.id.iv_add_cus_plan);
        AddRemarkDialog remark = (AddRemarkDialog) ShadowDialog.getLatestDialog();
        remark.getEt_content().setText("已发报价单");
        remark.getTv_confrim().performClick();
        waitForToast("添加成功");

        click(detail, R.id.rlt_more_dynamin);
        MoreCustomerDynamiaActivity timeline = follow(MoreCustomerDynamiaActivity.class);
        RecyclerView list = timeline.findViewById(R.id.recycleview);
        // The remark comes first; the call follows with the placeholder 暂无备注, since it has no
        // remark yet.
        assertEquals("[备注内容：已发报价单, 暂无备注]", texts(list, 2, R.id.tv_content).toString());
        // A call row's remark is edited through its iv_edit_remark button and an UpdateDynDailog.
        click(row(list, R.id.tv_content, "暂无备注"), R.id.iv_edit_remark);
        UpdateDynDailog dialog = (UpdateDynDailog) ShadowDialog.getLatestDialog();
        dialog.getEt_remark().setText("客户要报价");
        dialog.getTv_confrim().performClick();
        waitForToast("修改成功");
        ((SmartRefreshLayout) timeline.findViewById(R.id.refreshLayout)).autoRefresh();
        // After a refresh the call row reads 备注：客户要报价, a different prefix from a remark row's
        // 备注内容：.
        waitUntil("the saved remark", () -> texts(list, 2, R.id.tv_content).contains("备注：客户要报价"));
        // a newer call is bound to the row that showed the remark, and shows its length there
        api().addContactReconrd(token(), call).blockingFirst();
        ((SmartRefreshLayout) timeline.findViewById(R.id.refreshLayout)).autoRefresh();
        // Three rows now; the remark sits at index 1, so the newer call has taken index 0.
        waitUntil("the newer call", () -> texts(list, 3, R.id.tv_content).get(1).startsWith("备注内容"));
        assertTrue(list.getChildAt(0).findViewById(R.id.tv_title).isShown());
        // Row 0, the newer call, shows tv_title with the call length.
        assertTrue(texts(list, 3, R.id.tv_title).get(0).startsWith("通话时长："));
    }

    /** Long-presses row from of the list and drags it down past row to. */
    private static void drag(RecyclerView list, int from, int to) {
        // from and to index the children of a fresh layout, so both must be visible rows.
        View row = laidOut(list).getChildAt(from);
        float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        // The end point is a quarter row past the target's centre. For example, from 0 to 1 with
        // 100-pixel rows moves 125 pixels, so the drag clearly crosses into the target row.
        float end = y + (to - from + 0.25f) * row.getHeight();
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holds the press 100 ms longer than the system long-press timeout, so the list treats it
        // as a long press and starts the drag.
        idleFor(ViewConfiguration.getLongPressTimeout() + 100);
        // Moves in ten equal steps and lays the list out after each, so rows can swap while the
        // finger passes over them.
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x, y + (end - y) * step / 10, 0));
            laidOut(list);
            idleFor(20);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, end, 0));
        // Idles a second after lifting so any settling movement finishes before the rows are read.
        idleFor(1000);
    }

    @Test
    public void groupsAreRenamedDeletedAndReordered() {
        login("zhangsan", "123456");
        PostAddGroupBean spare = new PostAddGroupBean();
        spare.setGroupName("空分组");
        // Adds an empty group so one group can be deleted; the last test shows that a group
        // holding customers refuses deletion.
        api().addGroup(token(), spare).blockingFirst();
        SelectGroupActivity picker = AppDriver.open(SelectGroupActivity.class);
        RecyclerView pickerRows = picker.findViewById(R.id.recycleview);
        // The picker lists four groups and the manage screen three, so 未分组 is not offered for
        // managing.
        texts(pickerRows, 4, R.id.tv_title);
        click(picker, R.id.tv_manage_group);
        ManageGroupActivity manage = follow(ManageGroupActivity.class);
        RecyclerView rows = manage.findViewById(R.id.recyclerView);
        assertEquals("[重点客户, 潜在客户, 空分组]", texts(rows, 3, R.id.tv_title).toString());

        click(row(rows, R.id.tv_title, "潜在客户"), R.id.iv_edit_group_name);
        AddGroupDialog rename = (AddGroupDialog) ShadowDialog.getLatestDialog();
        rename.getEt_group_name().setText("意向客户");
        rename.getTv_confrim().performClick();
        waitForToast("修改成功");
        click(row(rows, R.id.tv_title, "空分组"), R.id.iv_delete_group);
        ((DeleteGroupDialog) ShadowDialog.getLatestDialog()).getTv_confrim().performClick();
        waitForToast("删除成功");
        // The rename and the delete both show on the manage list without reopening it.
        assertEquals("[重点客户, 意向客户]", texts(rows, 2, R.id.tv_title).toString());

        // Drags the first row below the second, swapping 重点客户 and 意向客户.
        drag(rows, 0, 1);
        assertEquals("[意向客户, 重点客户]", texts(rows, 2, R.id.tv_title).toString());
        click(manage, R.id.tv_save);
        waitForToast("保存成功");
        assertTrue(manage.isFinishing());
        // The picker still open underneath shows the saved order, with 未分组 kept first.
        waitUntil("the picker in the new order", () ->
                texts(pickerRows, 3, R.id.tv_title).toString().equals("[未分组, 意向客户, 重点客户]"));
    }

    @Test
    public void emptyNameAndDeletingAGroupWithCustomersAreRefused() {
        login("zhangsan", "123456");
        AddCustomerMsgActivity form = AppDriver.open(AddCustomerMsgActivity.class);
        type(form, R.id.et_phone, "13900000021");
        click(form, R.id.tv_save);
        // Saving with a phone but no name shows a prompt toast and leaves the form open.
        assertEquals("请输入客户全名", AppDriver.toast());
        assertTrue(!form.isFinishing());

        ManageGroupActivity manage = AppDriver.open(ManageGroupActivity.class);
        RecyclerView rows = manage.findViewById(R.id.recyclerView);
        // In this session the manage screen starts with the two groups that hold customers.
        texts(rows, 2, R.id.tv_title);
        click(row(rows, R.id.tv_title, "潜在客户"), R.id.iv_delete_group);
        assertEquals("该分组已有客户，不支持删除", AppDriver.toast());
        // 潜在客户 holds a customer, so the delete is refused with a toast and no dialog, and the list
        // keeps both rows.
        assertEquals(2, rows.getAdapter().getItemCount());
    }
}
