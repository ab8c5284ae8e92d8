/*
 * Drives the customer form through its pickers under Robolectric. setUp starts the app driver,
 * logs in and opens the form before each test, and tearDown stops the driver, so no test inherits
 * another's session or screens. Each test clicks a form row, follows the picker it launches and
 * picks an entry by its shown label through the pick helper. It then checks the text the form
 * shows and, where the picker should close, that it is finishing.
 */
package com.calriza.androidscrm.ui;

import static com.calriza.androidscrm.AppDriver.click;
import static com.calriza.androidscrm.AppDriver.follow;
import static com.calriza.androidscrm.AppDriver.text;
import static com.calriza.androidscrm.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calriza.androidscrm.AppDriver;
import com.calriza.androidscrm.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Each picker of the customer form opens from its row and answers the form with the entry
 * picked (seed data of stubs/crmserver); the status, group, sex, birthday and avatar pickers are
 * run by the add-customer job (jobs/CustomerJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    private AddCustomerMsgActivity form;

    @Before
    public void setUp() throws Exception {
        AppDriver.start();
        AppDriver.login("zhangsan", "123456");
        form = AppDriver.open(AddCustomerMsgActivity.class);
    }

    @After
    public void tearDown() {
        AppDriver.stop();
    }

    /** Waits for the picker's list, then clicks the row whose textId shows label. */
    private static void pick(Activity picker, int textId, String label) {
        RecyclerView list = picker.findViewById(R.id.recycleview);
        // The adapter can still be empty when the picker opens, so the wait holds the row lookup
        // back until rows exist; without it the loop below would find no children and reach fail.
        waitUntil("rows of " + picker.getClass().getSimpleName(), () -> list.getAdapter().getItemCount() > 0);
        // Nothing draws under Robolectric, so the list is measured and laid out by hand; the
        // 100000-pixel height lets every row become a child, while a screen-sized height would
        // bind only the top rows and a lower label would end in fail.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 100000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row is expected to hold a view with textId; a row without one gives null here
            // and the test stops on a NullPointerException.
            TextView name = list.getChildAt(i).findViewById(textId);
            if (label.equals(name.getText().toString())) {
                // rows of item_select_prove answer on the name, the others on the whole row
                (textId == R.id.tv_name ? name : list.getChildAt(i)).performClick();
                AppDriver.idle();
                return;
            }
        }
        // Reached only when no laid-out row shows label, so a wrong label or a list that never
        // filled fails with the label named.
        fail("no row " + label);
    }

    @Test
    public void industryPicker() {
        click(form, R.id.rlt_select_job);
        SelectJobActivity picker = follow(SelectJobActivity.class);
        pick(picker, R.id.tv_title, "零售");
        // The industry pick is only answered to the form on save, which is why the form text is
        // checked after this click and not after pick.
        click(picker, R.id.tv_save);
        assertEquals("零售", text(form, R.id.tv_hangye));
        assertTrue(picker.isFinishing());
    }

    /** J39: a group created in the group picker is stored and listed there. */
    @Test
    public void groupPickerCreatesAGroup() {
        click(form, R.id.rlt_slect_group);
        SelectGroupActivity picker = follow(SelectGroupActivity.class);
        click(picker, R.id.tv_add_group);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_group_name)).setText("展会客户");
        dialog.findViewById(R.id.tv_confrim).performClick();
        // Waits until the adapter holds 4 rows, the count this test expects once the new group is
        // listed; the following pick then proves the new name is among them.
        waitUntil("the new group", () -> picker.mRecycleview.getAdapter().getItemCount() == 4);
        pick(picker, R.id.tv_title, "展会客户");
    }

    @Test
    public void cityPickerClosesTheProvinceList() {
        click(form, R.id.rlt_select_city);
        SelectProActivity provinces = follow(SelectProActivity.class);
        // Picking a province opens the city picker, whose list first offers cities and then, in
        // the same activity, districts, hence the two picks on one picker.
        pick(provinces, R.id.tv_name, "广东省");
        SelectCityActivity picker = follow(SelectCityActivity.class);
        pick(picker, R.id.tv_name, "深圳市");
        pick(picker, R.id.tv_name, "南山区");
        // The form joins province, city and district with no separator, e.g. 广东省 + 深圳市 + 南山区.
        assertEquals("广东省深圳市南山区", text(form, R.id.tv_area));
        assertTrue(picker.isFinishing());
        // The province list must also close, or back from the form would land on it.
        assertTrue(provinces.isFinishing());
    }

    @Test
    public void countryCodePickerAnswersLandLineOrFax() {
        click(form, R.id.rlt_select_zuoji);
        // iv_name is not tv_name, so pick clicks the whole row here rather than the text.
        pick(follow(SelectCountryCodeActivity.class), R.id.iv_name, "China");
        assertEquals("中国(+86)", text(form, R.id.tv_zuoji_country));
        // The fax country stays empty, showing that a pick answers only the row that opened the
        // picker.
        assertEquals("", text(form, R.id.tv_chuanzhen_country));

        click(form, R.id.rlt_select_chuanzhen);
        pick(follow(SelectCountryCodeActivity.class), R.id.iv_name, "China");
        assertEquals("中国(+86)", text(form, R.id.tv_chuanzhen_country));
    }
}
