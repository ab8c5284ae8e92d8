/*
 * Runs the SMS screens as a signed-in user would, seeding past group sends through groupSend,
 * which uses AppDriver's api() and token(). A test either reads the lists of sends, templates,
 * groups and customers, or ends by checking with assertHandedToTheSmsApp that the app handed the
 * message to the phone's SMS app. Customer pickers are checked for how picks carry over between
 * the full group list and search results, and for the mode that allows only one pick. signIn
 * starts the driver and logs in before each test, and stop tears it down.
 */
package com.calriza.androidscrm.jobs;

import static com.calriza.androidscrm.AppDriver.api;
import static com.calriza.androidscrm.AppDriver.click;
import static com.calriza.androidscrm.AppDriver.follow;
import static com.calriza.androidscrm.AppDriver.loading;
import static com.calriza.androidscrm.AppDriver.login;
import static com.calriza.androidscrm.AppDriver.open;
import static com.calriza.androidscrm.AppDriver.openGroup;
import static com.calriza.androidscrm.AppDriver.row;
import static com.calriza.androidscrm.AppDriver.rowText;
import static com.calriza.androidscrm.AppDriver.rows;
import static com.calriza.androidscrm.AppDriver.started;
import static com.calriza.androidscrm.AppDriver.text;
import static com.calriza.androidscrm.AppDriver.toast;
import static com.calriza.androidscrm.AppDriver.token;
import static com.calriza.androidscrm.AppDriver.type;
import static com.calriza.androidscrm.AppDriver.waitForToast;
import static com.calriza.androidscrm.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calriza.androidscrm.AppDriver;
import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.PostsmsetemplatesendBean;
import com.calriza.androidscrm.fragments.CustomerFragment;
import com.calriza.androidscrm.ui.MainActivity;
import com.calriza.androidscrm.ui.MsgDemoListActivity;
import com.calriza.androidscrm.ui.SelectPlanCusActivity;
import com.calriza.androidscrm.ui.SendMsgActivity;
import com.calriza.androidscrm.ui.SendMsgsTwoActivity;
import com.calriza.androidscrm.ui.SmsDetailActivity;
import com.calriza.androidscrm.ui.SmsDetailTwoActivity;
import com.calriza.androidscrm.ui.SmsHelpActivity;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The SMS jobs (J49–J52) as a user runs them; the phone's SMS app takes over at the end. */
@RunWith(RobolectricTestRunner.class)
public class SmsJobsTest {
    /**
     * Main screen from login. Tests click its tabs and use it as the Context for their Intents.
     */
    private MainActivity main;

    @Before
    public void signIn() throws IOException {
        AppDriver.start();
        main = login("zhangsan", "123456");
    }

    @After
    public void stop() {
        AppDriver.stop();
    }

    /**
     * phones and ids are comma-separated strings, for example "13900000011,13900000012" with
     * "1,2". blockingFirst waits for the server, so the send is stored before any screen loads.
     */
    private static void groupSend(String templateId, String content, String phones, String ids) {
        PostsmsetemplatesendBean send = new PostsmsetemplatesendBean();
        send.setTemplateId(templateId);
        send.setTemplateContent(content);
        send.setCustomerPhoneNumber(phones);
        send.setCustomerId(ids);
        api().smsetemplatesend(token(), send).blockingFirst();
    }

    /**
     * Waits for count rows, then reads textId from each child view. Children are the laid-out rows
     * only, which covers the short lists used here.
     */
    private static List<String> shown(RecyclerView list, int count, int textId) {
        List<String> texts = new ArrayList<>();
        rows(list, count);
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(rowText(list.getChildAt(i), textId));
        }
        return texts;
    }

    /** Hands the text over to the phone's SMS app, to the company's gateway number. */
    private static void assertHandedToTheSmsApp(String body) {
        // The intent is a VIEW of the SMS MIME type addressed to the fixed number. The body is the
        // typed text, then "@", then the recipients' numbers separated by commas.
        Intent sms = started();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals("10692000", sms.getStringExtra("address"));
        assertEquals(body, sms.getStringExtra("sms_body"));
    }

    @Test
    public void aCustomersSmsThread() {
        // Two sends to customer "1" make up that customer's thread.
        groupSend("1", "新春快乐", "13900000011", "1");
        groupSend("2", "专业版已上线", "13900000011", "1");
        click(main, R.id.llt_customer_select);
        View tab = null;
        // Keeps the view of the last CustomerFragment found. If none is found, tab stays null and
        // the next line throws.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            tab = fragment instanceof CustomerFragment ? fragment.getView() : tab;
        }
        // the tab's own group list comes first, so that it can't replace the search results
        RecyclerView groups = rows(tab.findViewById(R.id.recycleview), 3);
        EditText search = tab.findViewById(R.id.et_search);
        search.setText("陈");
        // Calling onEditorAction with the search action runs the search the same way the
        // keyboard's search key does.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search leaves one group with one customer. The send button on that customer's row
        // opens the thread.
        click(rows(groups, 1).getChildAt(0), R.id.llt_root);
        click(rows(groups.getChildAt(0).findViewById(R.id.recycleview), 1).getChildAt(0), R.id.llt_send_msg);
        SmsDetailActivity thread = follow(SmsDetailActivity.class);
        // The thread lists both sends in the order they were sent.
        assertEquals("[新春快乐, 专业版已上线]", shown(thread.findViewById(R.id.recycleview), 2, R.id.tv_send_content).toString());

        // Sending with an empty field only shows a toast asking for content. Once text is typed,
        // the body carries the customer's number.
        click(thread, R.id.iv_send_msg);
        assertEquals("请输入短信内容", toast());
        type(thread, R.id.et_msg_content, "明天下午三点见");
        click(thread, R.id.iv_send_msg);
        assertHandedToTheSmsApp("明天下午三点见@13900000011");
    }

    @Test
    public void groupSendATemplate() {
        click(main, R.id.llt_sms_help);
        SmsHelpActivity sends = follow(SmsHelpActivity.class);
        // There are no sends yet, so the sends screen shows the no-data toast.
        waitForToast("暂无数据");
        click(sends, R.id.iv_send_msg);
        SendMsgsTwoActivity send = follow(SendMsgsTwoActivity.class);
        RecyclerView groups = send.findViewById(R.id.recycleview);
        rows(groups, 3);

        click(send, R.id.tv_select_msg);
        MsgDemoListActivity templates = follow(MsgDemoListActivity.class);
        RecyclerView list = templates.findViewById(R.id.recyclerView);
        rows(list, 2);
        // Tapping a category adds its templates to the same list, so 2 rows become 4.
        row(list, R.id.tv_name, "业务通知").performClick();
        rows(list, 4);
        click(row(list, R.id.tv_name, "产品上新"), R.id.llt_root);
        // Picking a template finishes the template screen and puts its text into the send screen.
        assertTrue(templates.isFinishing());
        assertEquals("您好，我们的 CRM 专业版已上线，欢迎来电了解详情。", text(send, R.id.tv_sms_content));

        // The group title carries counts in parentheses. After a search its first number follows
        // the customers shown, for example (2/500) becoming (1/500).
        View group = row(groups, R.id.tv_title, "重点客户(2/500)");
        click(group, R.id.llt_root);
        RecyclerView customers = group.findViewById(R.id.recycleview);
        rows(customers, 2);
        row(customers, R.id.tv_name, "陈小明").performClick();
        row(customers, R.id.tv_name, "刘芳").performClick();
        // The save button shows how many are picked. Sending finishes the screen, and the sends
        // list is reloaded with one row.
        assertEquals("已选(2)人", text(send, R.id.tv_save));
        click(send, R.id.iv_send_msg);
        waitForToast("发送成功");
        assertTrue(send.isFinishing());
        assertEquals(1, shown(sends.findViewById(R.id.recycleview), 1, R.id.tv_name).size());
    }

    @Test
    public void theSendsAndOneSendsRecipients() {
        // One send to two customers and one send to a third.
        groupSend("1", "新春快乐", "13900000011,13900000012", "1,2");
        groupSend("3", "回访提醒", "13900000013", "3");
        click(main, R.id.llt_sms_help);
        SmsHelpActivity sends = follow(SmsHelpActivity.class);
        RecyclerView list = sends.findViewById(R.id.recycleview);
        // Each row shows a send's recipients joined by commas, with the later send first.
        assertEquals("[赵强, 陈小明,刘芳]", shown(list, 2, R.id.tv_name).toString());
        // A name fragment finds the send that includes it, and a query in Latin letters also finds
        // one. Clearing the query brings back both rows.
        type(sends, R.id.et_search, "刘");
        assertEquals("[陈小明,刘芳]", shown(list, 1, R.id.tv_name).toString());
        type(sends, R.id.et_search, "zhao");
        assertEquals("[赵强]", shown(list, 1, R.id.tv_name).toString());
        type(sends, R.id.et_search, "");
        shown(list, 2, R.id.tv_name);

        click(row(list, R.id.tv_name, "陈小明,刘芳"), R.id.rlt_root);
        SmsDetailTwoActivity detail = follow(SmsDetailTwoActivity.class);
        // The detail shows the message, both recipients, and a count of 2 of 2.
        assertEquals("新春快乐", text(detail, R.id.et_message));
        assertEquals("[陈小明, 刘芳]", shown(detail.findViewById(R.id.recyclerView), 2, R.id.tv_name).toString());
        assertEquals("发送对象(2/2)", text(detail, R.id.tv_des));
    }

    @Test
    public void aFreeSmsToAPickedCustomer() {
        // Opens a customer's thread directly from its extras, then the button that opens a blank
        // compose screen.
        Intent intent = new Intent(main, SmsDetailActivity.class);
        intent.putExtra("intent_customerid", "3");
        intent.putExtra("intent_phonenumber", "13900000013");
        click(open(SmsDetailActivity.class, intent), R.id.tv_send_msg);
        SendMsgActivity compose = follow(SendMsgActivity.class);
        // Sending with no recipient only shows a toast asking to pick one.
        click(compose, R.id.iv_send_msg);
        assertEquals("请选择联系人", toast());

        click(compose, R.id.iv_add_customer);
        SelectPlanCusActivity picker = follow(SelectPlanCusActivity.class);
        RecyclerView groups = picker.findViewById(R.id.recycleview);
        rows(groups, 3);
        View group = row(groups, R.id.tv_title, "重点客户(2/500)");
        click(group, R.id.llt_root);
        RecyclerView customers = group.findViewById(R.id.recycleview);
        rows(customers, 2);
        // This picker takes one customer. A second tap is refused with a toast, the first pick is
        // kept, and the body then carries that customer's number.
        row(customers, R.id.tv_name, "刘芳").performClick();
        row(customers, R.id.tv_name, "陈小明").performClick();
        assertEquals("只能选择一位联系人", toast());
        click(picker, R.id.tv_confirm);
        assertEquals("刘芳,", text(compose, R.id.tv_name));

        type(compose, R.id.et_msg_content, "合同已寄出");
        click(compose, R.id.iv_send_msg);
        assertHandedToTheSmsApp("合同已寄出@13900000012");
    }

    /** Searches a customer picker by name, as the keyboard's search key does. */
    private static void search(Activity picker, String name) {
        EditText search = picker.findViewById(R.id.et_search);
        search.setText(name);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void theGroupSendPickerKnowsItsPicksInSearchResults() {
        SendMsgsTwoActivity send = open(SendMsgsTwoActivity.class);
        RecyclerView groups = send.findViewById(R.id.recycleview);
        // Picking a customer and then tapping the same customer in search results unpicks them, so
        // the pick carries over and the count returns to 0.
        row(openGroup(groups, "重点客户(2/500)"), R.id.tv_name, "陈小明").performClick();
        search(send, "陈");
        row(openGroup(groups, "重点客户(1/500)"), R.id.tv_name, "陈小明").performClick();
        assertEquals("已选(0)人", text(send, R.id.tv_save));

        Intent single = new Intent(main, SendMsgsTwoActivity.class);
        // The "intent_select_customer" extra set to 1 limits this picker to one pick. A second
        // customer found by search is refused and the count stays at 1.
        single.putExtra("intent_select_customer", 1);
        SendMsgsTwoActivity one = open(SendMsgsTwoActivity.class, single);
        groups = one.findViewById(R.id.recycleview);
        row(openGroup(groups, "重点客户(2/500)"), R.id.tv_name, "陈小明").performClick();
        search(one, "刘");
        row(openGroup(groups, "重点客户(1/500)"), R.id.tv_name, "刘芳").performClick();
        assertEquals("只能选择一位联系人", toast());
        assertEquals("已选(1)人", text(one, R.id.tv_save));
    }

    @Test
    public void aFreeSmsToCustomersPickedInGroupsAndSearchResults() {
        SendMsgActivity compose = open(SendMsgActivity.class);
        // This entry opens a picker that takes a single customer. A pick made in the group list
        // blocks one made in search results.
        click(compose, R.id.iv_add_customer);
        SelectPlanCusActivity one = follow(SelectPlanCusActivity.class);
        RecyclerView groups = one.findViewById(R.id.recycleview);
        row(openGroup(groups, "重点客户(2/500)"), R.id.tv_name, "刘芳").performClick();
        search(one, "陈");
        row(openGroup(groups, "重点客户(1/500)"), R.id.tv_name, "陈小明").performClick();
        assertEquals("只能选择一位联系人", toast());
        assertEquals("已选择联系人(1)人", text(one, R.id.tv_cus_count));

        // This entry opens a picker that takes several customers. Both are picked in the group
        // list.
        click(compose, R.id.rlt_add_cus);
        SelectPlanCusActivity picker = follow(SelectPlanCusActivity.class);
        groups = picker.findViewById(R.id.recycleview);
        RecyclerView customers = openGroup(groups, "重点客户(2/500)");
        row(customers, R.id.tv_name, "陈小明").performClick();
        row(customers, R.id.tv_name, "刘芳").performClick();
        search(picker, "刘");
        // In the search results the already-picked customer is unpicked by one tap, which drops
        // the count to 1, and picked again by a second tap.
        View found = row(openGroup(groups, "重点客户(1/500)"), R.id.tv_name, "刘芳");
        found.performClick();
        assertEquals("已选择联系人(1)人", text(picker, R.id.tv_cus_count));
        found.performClick();
        click(picker, R.id.tv_confirm);
        // Both names, each followed by a comma, and both numbers, separated by commas, reach the
        // compose screen and the body.
        assertEquals("陈小明,刘芳,", text(compose, R.id.tv_name));
        type(compose, R.id.et_msg_content, "合同已寄出");
        click(compose, R.id.iv_send_msg);
        assertHandedToTheSmsApp("合同已寄出@13900000011,13900000012");
    }

    @Test
    public void listsEndTheirLoadingWhenTheServerIsOutOfReach() {
        // Points the stored server address where requests fail. Each listed screen must then end
        // its loading.
        SPUtils.putString(Constants.KEY_USER_URL, "http://127.0.0.1:1/");
        for (Class<? extends Activity> screen : Arrays.asList(SmsHelpActivity.class, SendMsgsTwoActivity.class, SelectPlanCusActivity.class)) {
            Activity shown = open(screen);
            waitUntil(screen.getSimpleName() + "'s loading to end", () -> !loading(shown));
        }
        // The last toast is the network-failure message.
        assertEquals("访问失败，请检测网络", toast());
    }
}
