/*
 * Checks, under Robolectric, the screens reached from the mine tab: the SIP number list, the
 * shared file list, and the call screen with the remark-saved screen that follows it. openMine
 * grants the three permissions the call screen needs, signs in, and opens the mine tab; stopServer
 * stops the driver. The call test checks both the screen and the server: it waits for the server
 * to hold a contact record for the called number, and at the end it expects the typed remark on
 * that record.
 */
package com.calriza.androidscrm.ui;

import static com.calriza.androidscrm.AppDriver.click;
import static com.calriza.androidscrm.AppDriver.follow;
import static com.calriza.androidscrm.AppDriver.idleFor;
import static com.calriza.androidscrm.AppDriver.login;
import static com.calriza.androidscrm.AppDriver.open;
import static com.calriza.androidscrm.AppDriver.rows;
import static com.calriza.androidscrm.AppDriver.started;
import static com.calriza.androidscrm.AppDriver.text;
import static com.calriza.androidscrm.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calriza.androidscrm.AppDriver;
import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.PostcontactdetailListBean;
import com.calriza.androidscrm.dialogs.AddRemarkDialog;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.IOException;

/** The list screens the code starts (SIP numbers, files) and the call screen with its remark-saved screen. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    /**
     * Main screen from login. The setup opens its mine tab, where the rows used by the tests are.
     */
    private MainActivity main;

    @Before
    public void openMine() throws IOException {
        AppDriver.start();
        // as a user allows them on the first start (the call screen needs all three)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = login("zhangsan", "123456");
        click(main, R.id.llt_main_mine);
    }

    @After
    public void stopServer() {
        AppDriver.stop();
    }

    @Test
    public void sipListShowsTheCompanyNumbers() {
        click(main, R.id.rlt_sip);
        SipListActivity sip = follow(SipListActivity.class);
        // One SIP row, showing the fixed number.
        RecyclerView list = rows(sip.findViewById(R.id.recyclerView), 1);
        assertEquals("10692000", ((TextView) list.getChildAt(0).findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void sharedFilesAreListedAndShareTheirLink() {
        click(main, R.id.rlt_sharefile_list);
        SharefileActivity files = follow(SharefileActivity.class);
        // Two files. A tap starts a chooser whose EXTRA_INTENT holds the share intent, with a link
        // as the text.
        RecyclerView list = rows(files.findViewById(R.id.recyclerView), 2);
        click(list.getChildAt(0), R.id.rlt_root);
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("http"));
    }

    @Test
    public void theCallScreenAndTheRemarkAfterACall() {
        Intent intent = new Intent(main, AudioChatActivity.class);
        // Extras the call screen reads: the type, the number to dial, and whether to use SIP.
        intent.putExtra("type", 1);
        intent.putExtra("phonenumber", "918613900000011");
        intent.putExtra("IsOpenSip", true);
        intent.putExtra("sipip", "");
        AudioChatActivity call = open(AudioChatActivity.class, intent);
        PostcontactdetailListBean query = new PostcontactdetailListBean();
        query.setCustomerPhoneNumber("13900000011");
        // Opening the call screen creates one contact record for the number on the server, and the
        // test polls until it is there.
        waitUntil("the call record", () -> RetrofigGetUserTwo.getInstance().getCommonApis()
                .recordContactdetailList(SPUtils.getString(Constants.KEY_USER_TOKEN), query).blockingFirst().getData().getList().size() == 1);
        // Idles a second per check until the call timer reads "00:01", which shows the far end
        // answered.
        waitUntil("the far end to answer", () -> {
            idleFor(1000);
            return "00:01".equals(text(call, R.id.tv_tips)); // the timer runs
        });

        click(call, R.id.iv_mute);
        // getCreatedFromResId shows the icon the tap switched to. Mute and hands-free both turn
        // blue.
        assertEquals(R.mipmap.blue_voice, shadowOf(((ImageView) call.findViewById(R.id.iv_mute)).getDrawable()).getCreatedFromResId());
        click(call, R.id.iv_handsfree);
        assertEquals(R.mipmap.blue_handsfree, shadowOf(((ImageView) call.findViewById(R.id.iv_handsfree)).getDrawable()).getCreatedFromResId());
        click(call, R.id.iv_keyboard_open);
        click(call, R.id.tv_one);
        click(call, R.id.tv_jing);
        // Keys pressed on the opened keypad appear in order in the input field.
        assertEquals("1#", text(call, R.id.tv_inputNum));
        click(call, R.id.iv_keyboard);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device's storage
        // Starts and then stops a recording. The first path given to the media scanner must lie
        // under the app's audio/record folder and be non-empty.
        click(call, R.id.iv_record);
        click(call, R.id.iv_record);
        File recording = new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next());
        assertTrue(recording.getPath().contains("com.calriza.androidscrm/audio/record/") && recording.length() > 0);

        click(call, R.id.iv_beizhu);
        AppDriver.type(call, R.id.et_audio_remark, "约了下周见面");
        click(call, R.id.iv_disconnect);
        // Hanging up shows the remark dialog, already filled with the remark typed during the
        // call.
        AddRemarkDialog dialog = (AddRemarkDialog) ShadowDialog.getLatestDialog();
        assertEquals("约了下周见面", dialog.getEt_content().getText().toString());
        dialog.getTv_confrim().performClick();
        RemarkSuccessActivity remark = follow(RemarkSuccessActivity.class);
        // Going back from the remark-saved screen finishes both it and the call screen.
        click(remark, R.id.iv_back);
        assertTrue(call.isFinishing() && remark.isFinishing());
        // The server's contact record now holds the remark.
        assertEquals("约了下周见面", RetrofigGetUserTwo.getInstance().getCommonApis()
                .recordContactdetailList(SPUtils.getString(Constants.KEY_USER_TOKEN), query).blockingFirst().getData().getList().get(0).getRemark());
    }
}
