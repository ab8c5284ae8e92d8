/*
 * Robolectric tests of orders and their approval that mix screen clicks with direct calls through
 * the app's Retrofit client. Helpers log in other users under a second device id, submit an order
 * and decide an approval task on the server, so one test can play both seller and approver. The
 * server returned by AppDriver.start is kept so one test can stop it and check how a screen
 * answers a lost connection. The asserted prices follow the seeded product: two units of CRM 标准版
 * total 3998.0, so one costs 1999.0.
 */
package com.calriza.androidscrm.jobs;

import static com.calriza.androidscrm.AppDriver.click;
import static com.calriza.androidscrm.AppDriver.follow;
import static com.calriza.androidscrm.AppDriver.idleFor;
import static com.calriza.androidscrm.AppDriver.login;
import static com.calriza.androidscrm.AppDriver.row;
import static com.calriza.androidscrm.AppDriver.rowText;
import static com.calriza.androidscrm.AppDriver.rows;
import static com.calriza.androidscrm.AppDriver.text;
import static com.calriza.androidscrm.AppDriver.type;
import static com.calriza.androidscrm.AppDriver.waitForToast;
import static com.calriza.androidscrm.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calriza.androidscrm.AppDriver;
import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.PostApproveBean;
import com.calriza.androidscrm.bean.PostLoginBean;
import com.calriza.androidscrm.bean.PostaddorderBean;
import com.calriza.androidscrm.bean.PostapprovelistBean;
import com.calriza.androidscrm.bean.ProductsBean;
import com.calriza.androidscrm.dialogs.CommentOneDialog;
import com.calriza.androidscrm.https.CommonApis;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.ui.ApprovalActivity;
import com.calriza.androidscrm.ui.ApprovalDetailActivity;
import com.calriza.androidscrm.ui.BusinessContactActivity;
import com.calriza.androidscrm.ui.ChangeOrderActivity;
import com.calriza.androidscrm.ui.CreateOrderActivity;
import com.calriza.androidscrm.ui.MainActivity;
import com.calriza.androidscrm.ui.OrderDetailActivity;
import com.calriza.androidscrm.ui.OrderListActivity;
import com.calriza.androidscrm.ui.ProductListActivity;
import com.calriza.androidscrm.ui.SelectPlanCusActivity;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.LoadingDialog;
import com.calriza.androidscrm.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import crmserver.CrmServer;

/** Orders and their approval: create, list and view, edit and resubmit, approve or reject. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * Kept from setUp so a test can stop the server midway; tearDown still goes through
     * AppDriver.stop.
     */
    private CrmServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.start();
    }

    @After
    public void tearDown() {
        AppDriver.stop();
    }

    /**
     * The RecyclerView type comes from findViewById's generic return, so an id of another view
     * type fails at the caller.
     */
    static RecyclerView list(Activity screen, int id) {
        return screen.findViewById(id);
    }

    @Test
    public void createOrderFromPickedCustomerProductsAndApprover() {
        MainActivity main = login("zhangsan", "123456");
        click(main, R.id.llt_create_order);
        CreateOrderActivity create = follow(CreateOrderActivity.class);
        type(create, R.id.et_title, "标准版两套");

        click(create, R.id.tv_nickname);
        SelectPlanCusActivity customers = follow(SelectPlanCusActivity.class);
        RecyclerView groups = list(customers, R.id.recycleview);
        // Tapping a group's root row opens it, so its customers become rows the next lookup can
        // find.
        row(groups, R.id.tv_title, "重点客户").findViewById(R.id.llt_root).performClick();
        row(groups, R.id.tv_name, "陈小明").performClick();
        click(customers, R.id.tv_confirm);
        assertEquals("陈小明", text(create, R.id.tv_nickname));

        click(create, R.id.iv_add_product);
        ProductListActivity products = follow(ProductListActivity.class);
        RecyclerView types = list(products, R.id.recyclerView);
        row(types, R.id.tv_name, "软件服务").performClick();
        row(types, R.id.tv_name, "CRM 标准版").performClick();
        click(products, R.id.tv_save);
        View line = row(list(create, R.id.recyclerView), R.id.tv_name, "CRM 标准版");
        click(line, R.id.iv_add);
        click(line, R.id.iv_add);
        // After the two taps the line holds two units, 2 × 1999.0 = 3998.0; a lone dot as the
        // discount leaves the net total unchanged.
        type(create, R.id.et_money, ".");
        assertEquals("¥3998.0", text(create, R.id.tv_total_three));
        click(create, R.id.tv_confirm);
        // Confirming with only that dot is refused as no discount entered.
        waitForToast("请输入优惠金额");
        type(create, R.id.et_money, "5000");
        click(create, R.id.tv_confirm);
        // A discount above the 3998.0 total is refused.
        waitForToast("优惠金额不能大于商品总价");
        type(create, R.id.et_money, "998");
        assertEquals("¥3998.0", text(create, R.id.tv_total_one));
        // With 998 off, the net is 3998.0 − 998 = 3000.0 and the gross total is unchanged.
        assertEquals("¥3000.0", text(create, R.id.tv_total_three));

        // the "+" entry, the only one yet, opens the directory as the approver picker
        row(list(create, R.id.recyclerView_person), R.id.tv_name, "").findViewById(R.id.iv_head).performClick();
        BusinessContactActivity approvers = follow(BusinessContactActivity.class);
        RecyclerView depts = list(approvers, R.id.recyclerView);
        // Opening 管理部 lists its members; tapping 王五 selects him, and save returns him as approver.
        row(depts, R.id.tv_name, "管理部").performClick();
        row(depts, R.id.tv_name, "王五").performClick();
        click(approvers, R.id.tv_save);
        // Finding a row named 王五 proves he was added to the approver list.
        row(list(create, R.id.recyclerView_person), R.id.tv_name, "王五");

        click(create, R.id.tv_confirm);
        waitUntil("the done dialog", () -> ShadowDialog.getLatestDialog() instanceof CommentOneDialog);
        ((CommentOneDialog) ShadowDialog.getLatestDialog()).getTv_cancle().performClick();
        assertTrue(create.isFinishing());

        click(main, R.id.llt_create_order);
        // Save on a fresh create screen opens the order list; orderList below takes the same path.
        click(follow(CreateOrderActivity.class), R.id.tv_save);
        OrderListActivity orders = follow(OrderListActivity.class);
        row(list(orders, R.id.recyclerView), R.id.tv_order_num, "标准版两套").performClick();
        OrderDetailActivity detail = follow(OrderDetailActivity.class);
        waitUntil("the detail", () -> "审核中".equals(text(detail, R.id.tv_state)));
        assertEquals("陈小明", text(detail, R.id.tv_customer_name));
        assertEquals("王五", text(detail, R.id.tv_approve));
        // The detail keeps the net 3000.0 sent after the discount, and the line keeps quantity 2.
        assertEquals("3000.0", text(detail, R.id.tv_total_three));
        assertEquals("2", ((TextView) row(list(detail, R.id.recyclerView), R.id.tv_name, "CRM 标准版").findViewById(R.id.tv_count)).getText().toString());
    }

    /** The picture behind a picker row's tick. */
    private static int tick(View row) {
        // Compares the resource id the background drawable was created from, read through its
        // Robolectric shadow, so no bitmap is compared.
        return shadowOf(row.findViewById(R.id.iv_select).getBackground()).getCreatedFromResId();
    }

    @Test
    public void createOrderPickersShowEachRowsOwnStateAndExactLineTotals() {
        MainActivity main = login("zhangsan", "123456");
        click(main, R.id.llt_create_order);
        CreateOrderActivity create = follow(CreateOrderActivity.class);

        // an opened group bound anew (the search cleared) opens again with its customers
        click(create, R.id.tv_nickname);
        SelectPlanCusActivity customers = follow(SelectPlanCusActivity.class);
        RecyclerView groups = list(customers, R.id.recycleview);
        row(groups, R.id.tv_title, "重点客户").findViewById(R.id.llt_root).performClick();
        row(groups, R.id.tv_name, "陈小明");
        // Typing an empty search rebinds the groups; the next tap on the already opened group must
        // still open it with its customers.
        type(customers, R.id.et_search, "");
        row(groups, R.id.tv_title, "重点客户").findViewById(R.id.llt_root).performClick();
        row(groups, R.id.tv_name, "陈小明").performClick();
        click(customers, R.id.tv_confirm);

        // rows of a closed group (their views reused) show their own ticks
        click(create, R.id.iv_add_product);
        ProductListActivity products = follow(ProductListActivity.class);
        RecyclerView types = list(products, R.id.recyclerView);
        row(types, R.id.tv_name, "软件服务").performClick();
        row(types, R.id.tv_name, "CRM 标准版").performClick();
        // 软件服务 is closed after 标准版 is ticked, so its row views can be reused for 硬件设备.
        row(types, R.id.tv_name, "软件服务").performClick();
        idleFor(1000);
        row(types, R.id.tv_name, "硬件设备").performClick();
        for (String name : new String[] {"话务耳机", "IP 话机", "耳机线"}) {
            // Each of these three rows must show the unselected picture, not a tick left by a
            // reused view.
            assertEquals(name, R.mipmap.iv_unselect_product, tick(row(types, R.id.tv_name, name)));
        }
        row(types, R.id.tv_name, "耳机线").performClick();
        click(products, R.id.tv_save);
        View line = row(list(create, R.id.recyclerView), R.id.tv_name, "耳机线");
        click(line, R.id.iv_add);
        click(line, R.id.iv_add);
        click(line, R.id.iv_add);
        // Three taps give three units of 19.9; the line and overall totals must read exactly
        // ¥59.7, where a plain double sum would give 59.699999999999996.
        assertEquals("¥59.7", rowText(row(list(create, R.id.recyclerView), R.id.tv_name, "耳机线"), R.id.tv_monety));
        assertEquals("¥59.7", text(create, R.id.tv_total_one));

        row(list(create, R.id.recyclerView_person), R.id.tv_name, "").findViewById(R.id.iv_head).performClick();
        BusinessContactActivity approvers = follow(BusinessContactActivity.class);
        RecyclerView depts = list(approvers, R.id.recyclerView);
        row(depts, R.id.tv_name, "管理部").performClick();
        row(depts, R.id.tv_name, "王五").performClick();
        // After 王五 is ticked, 管理部 is closed, so 销售部's members can reuse those rows and must show
        // unticked.
        row(depts, R.id.tv_name, "管理部").performClick();
        idleFor(1000);
        row(depts, R.id.tv_name, "销售部").performClick();
        assertEquals(R.mipmap.iv_unselect_product, tick(row(depts, R.id.tv_name, "张三")));
        assertEquals(R.mipmap.iv_unselect_product, tick(row(depts, R.id.tv_name, "李四")));
    }

    /** A session of another user, as from another device. */
    static String token(String user) {
        PostLoginBean login = new PostLoginBean();
        login.setUsername(user);
        login.setPassword("123456");
        login.setTerminal("mobile");
        login.setUuid("other-device");
        // Logs in over the API with the fixed password and the uuid other-device, returning the
        // token of the first answer.
        return RetrofigGetUserTwo.getInstance().getCommonApis().login(login).blockingFirst().getToken();
    }

    /** Submits an order of two CRM 标准版 for 陈小明, 王五 approving. */
    private static void submitOrder(String token) {
        // Ids 1, 1 and 3 are the product, customer and approver named in the javadoc; discount 0
        // keeps the total at 2 × 1999.0.
        ProductsBean product = new ProductsBean();
        product.setProductId("1");
        product.setQuantity("2");
        PostaddorderBean order = new PostaddorderBean();
        order.setTitle("标准版两套");
        order.setCustomerId("1");
        order.setDiscount("0");
        order.setProducts(Collections.singletonList(product));
        order.setApprove(Collections.singletonList("3"));
        RetrofigGetUserTwo.getInstance().getCommonApis().addorder(token, order).blockingFirst();
    }

    /** Decides on the first pending task of the session. */
    private static void decide(String token, String status, String message) {
        CommonApis api = RetrofigGetUserTwo.getInstance().getCommonApis();
        PostapprovelistBean page = new PostapprovelistBean();
        page.setPageNum("1");
        page.setPageSize("10");
        PostApproveBean decision = new PostApproveBean();
        decision.setTypeId("0");
        decision.setApproveStatus(status);
        decision.setMessage(message);
        // Takes the first page of ten running tasks for that session and decides the first, so
        // callers need the wanted task to come first; the decision must answer code 200.
        decision.setApproveId(api.approveruntimelist(token, page).blockingFirst().getData().getList().get(0).getApproveId() + "");
        assertEquals(200, api.approve(token, decision).blockingFirst().getCode());
    }

    /**
     * Reaches the order list the way a user does, through the save action of a new create screen.
     */
    private static OrderListActivity orderList(MainActivity main) {
        click(main, R.id.llt_create_order);
        click(follow(CreateOrderActivity.class), R.id.tv_save);
        return follow(OrderListActivity.class);
    }

    @Test
    public void rejectedOrderIsEditedAndResubmitted() {
        MainActivity main = login("zhangsan", "123456");
        submitOrder(SPUtils.getString(Constants.KEY_USER_TOKEN));
        // wangwu rejects with status 2 through his own session before the list is opened; the
        // detail shows it as 驳回.
        decide(token("wangwu"), "2", "数量不对");
        OrderListActivity orders = orderList(main);
        row(list(orders, R.id.recyclerView), R.id.tv_state, "审核未通过").performClick();
        OrderDetailActivity detail = follow(OrderDetailActivity.class);
        waitUntil("the rejection", () -> "审核未通过".equals(text(detail, R.id.tv_state)));
        assertEquals("数量不对", text(detail, R.id.tv_approve_message_one));
        assertEquals("驳回", text(detail, R.id.tv_approve_status_one));

        click(detail, R.id.tv_confrim_again);
        ChangeOrderActivity change = follow(ChangeOrderActivity.class);
        assertEquals("陈小明", text(change, R.id.tv_nickname));
        click(row(list(change, R.id.recyclerView), R.id.tv_name, "CRM 标准版"), R.id.iv_add);
        // One more unit makes three: 3 × 1999.0 = 5997.0.
        assertEquals("¥5997.0", text(change, R.id.tv_total_one));
        type(change, R.id.et_money, ".");
        // A lone dot as the discount keeps the net total at 5997.0.
        assertEquals("¥5997.0", text(change, R.id.tv_total_three));
        type(change, R.id.et_money, "0");
        type(change, R.id.et_nickname, "陈小明");
        type(change, R.id.et_business, "深圳明达科技有限公司");
        type(change, R.id.et_pay_type, "对公转账");
        click(change, R.id.tv_confirm);
        waitForToast("操作成功");
        // Resubmitting closes the change, detail and list screens together.
        assertTrue(change.isFinishing() && detail.isFinishing() && orders.isFinishing());

        // the edit changed the order and added none
        View resubmitted = row(rows(list(orderList(main), R.id.recyclerView), 1), R.id.tv_state, "审核中");
        // The single row of the list is pending again with the edited amount.
        assertEquals("金额（元）：5997.0", ((TextView) resubmitted.findViewById(R.id.tv_money)).getText().toString());

        // rejected again, the order has four approval entries: the newest three show
        decide(token("wangwu"), "2", "价格不对");
        // With the newest first, slot one holds the second rejection and slot three the first, so
        // the oldest entry is the one left out.
        row(list(orderList(main), R.id.recyclerView), R.id.tv_state, "审核未通过").performClick();
        OrderDetailActivity again = follow(OrderDetailActivity.class);
        waitUntil("the second rejection", () -> "审核未通过".equals(text(again, R.id.tv_state)));
        assertEquals("价格不对", text(again, R.id.tv_approve_message_one));
        assertEquals("数量不对", text(again, R.id.tv_approve_message_three));
    }

    @Test
    public void approverRejectsAnOrderAndSeesItsNewState() {
        MainActivity main = login("wangwu", "123456");
        // wangwu is logged in on screen while zhangsan submits through a second session, so the
        // task waits in wangwu's approval list.
        submitOrder(token("zhangsan"));
        click(main, R.id.llt_approval);
        ApprovalActivity approvals = follow(ApprovalActivity.class);
        View task = row(list(approvals, R.id.recyclerView), R.id.tv_status, "未审批");
        assertEquals("张三", ((TextView) task.findViewById(R.id.tv_title)).getText().toString());
        task.performClick();
        ApprovalDetailActivity detail = follow(ApprovalDetailActivity.class);
        waitUntil("the order", () -> "审核中".equals(text(detail, R.id.tv_applay_status)));
        assertEquals("销售部", text(detail, R.id.tv_applay_bumen));
        // A message of only a space counts as empty, so approving is refused.
        type(detail, R.id.et_message, " ");
        click(detail, R.id.tv_ageree);
        waitForToast("请输入审批意见");
        type(detail, R.id.et_message, "价格太低");
        // A real message lets the reject succeed, which closes the detail.
        click(detail, R.id.tv_disageree);
        waitForToast("审批成功");
        assertTrue(detail.isFinishing());

        row(list(approvals, R.id.recyclerView), R.id.tv_status, "驳回").performClick();
        ApprovalDetailActivity decided = follow(ApprovalDetailActivity.class);
        waitUntil("the rejected order", () -> "审核未通过".equals(text(decided, R.id.tv_applay_status)));
        // The decided task opens read-only: its message is shown and the approve button is gone.
        assertEquals("价格太低", text(decided, R.id.et_message));
        assertEquals(View.GONE, decided.findViewById(R.id.tv_ageree).getVisibility());
    }

    @Test
    public void decisionThatCannotReachTheServerSaysSo() {
        MainActivity main = login("wangwu", "123456");
        submitOrder(token("zhangsan"));
        click(main, R.id.llt_approval);
        row(list(follow(ApprovalActivity.class), R.id.recyclerView), R.id.tv_status, "未审批").performClick();
        ApprovalDetailActivity detail = follow(ApprovalDetailActivity.class);
        waitUntil("the order", () -> "审核中".equals(text(detail, R.id.tv_applay_status)));
        // The server is stopped only after the detail has loaded, so only the decision request
        // fails.
        server.stop();
        type(detail, R.id.et_message, "同意");
        click(detail, R.id.tv_ageree);
        waitForToast("访问失败，请检测网络");
        // The latest dialog must be the loading one, and it must be closed after the failure.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
