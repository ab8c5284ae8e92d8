/*
 * Robolectric tests of the call screens, each run after signing in as zhangsan in signIn and
 * ending with AppDriver.stop. They cover dialing on the keypad, one-tap customer calls, incoming
 * calls pushed through WebRtc2SipInterface.deliver, call history and remarks, number tags shown
 * over a ringing call, playing and sharing a recording, and the call service's reconnects.
 * placeCall seeds call records through the API so the history screens have data, key finds keypad
 * buttons by their label, and MediaStoreWithARecording answers media store queries with one
 * recording. Several tests clear KEY_USER_IMSERVER to check that calling without SIP settings
 * leaves no loading dialog up and starts no call screen.
 */
package com.calriza.androidscrm.jobs;

import static com.calriza.androidscrm.AppDriver.api;
import static com.calriza.androidscrm.AppDriver.click;
import static com.calriza.androidscrm.AppDriver.follow;
import static com.calriza.androidscrm.AppDriver.idle;
import static com.calriza.androidscrm.AppDriver.loading;
import static com.calriza.androidscrm.AppDriver.login;
import static com.calriza.androidscrm.AppDriver.open;
import static com.calriza.androidscrm.AppDriver.openGroup;
import static com.calriza.androidscrm.AppDriver.row;
import static com.calriza.androidscrm.AppDriver.rows;
import static com.calriza.androidscrm.AppDriver.started;
import static com.calriza.androidscrm.AppDriver.text;
import static com.calriza.androidscrm.AppDriver.toast;
import static com.calriza.androidscrm.AppDriver.token;
import static com.calriza.androidscrm.AppDriver.waitForToast;
import static com.calriza.androidscrm.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calriza.androidscrm.AppDriver;
import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.GetrecordContactListBean;
import com.calriza.androidscrm.bean.PostContactReconrdBean;
import com.calriza.androidscrm.bean.PostcontactdetailListBean;
import com.calriza.androidscrm.dialogs.AddGroupDialog;
import com.calriza.androidscrm.dialogs.CommentDialog;
import com.calriza.androidscrm.dialogs.EditRemarksDialog;
import com.calriza.androidscrm.fragments.CustomerFragment;
import com.calriza.androidscrm.service.CallService;
import com.calriza.androidscrm.ui.AudioChatActivity;
import com.calriza.androidscrm.ui.CallPhoneActivity;
import com.calriza.androidscrm.ui.CustomerDetailActivity;
import com.calriza.androidscrm.ui.IngoingActivity;
import com.calriza.androidscrm.ui.MainActivity;
import com.calriza.androidscrm.ui.PhoneDetailActivity;
import com.calriza.androidscrm.ui.PhoneHelpActivity;
import com.calriza.androidscrm.ui.PhoneRecordMoreActivity;
import com.calriza.androidscrm.ui.PhoneSignActivity;
import com.calriza.androidscrm.ui.PlayAudioActivity;
import com.calriza.androidscrm.ui.RecordingActivity;
import com.calriza.androidscrm.ui.SettingActivity;
import com.calriza.androidscrm.ui.SmsDetailActivity;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.SPUtils;
import com.highsip.webrtc2sip.common.WebRtc2SipInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/** The call jobs (J40–J42, J44–J48, J57) as a user runs them, against the SIP and CRM server stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class CallJobsTest {
    /**
     * A sip_calling message format whose only placeholder is the room id; each use passes its own
     * id (r1, r2, r3), so each delivery is a separate call. The caller number is the customer
     * 陈小明's.
     */
    private static final String INCOMING = "{\"msgtag\":\"sip_calling\",\"direction\":\"in\",\"caller\":\"13900000011\","
            + "\"callee\":\"8001\",\"callerNick\":\"陈小明\",\"callType\":\"AUDIO\",\"isSip\":\"1\",\"roomID\":\"%s\","
            + "\"uid\":\"7\",\"token\":\"t1\"}";
    /**
     * Set by the sign-in before each test; most tests start from its tabs.
     */
    private MainActivity main;

    @Before
    public void signIn() throws IOException {
        // The returned server is not needed here; the tests reach it through AppDriver.api and
        // token.
        AppDriver.start();
        // as a user allows them on the first start (the call screen needs all three)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = login("zhangsan", "123456");
    }

    @After
    public void stop() {
        AppDriver.stop();
    }

    /** The view under root that shows label (a key of a keypad). */
    private static View key(View root, String label) {
        // Depth-first search in child order that returns the first TextView whose text equals
        // label exactly. For example, "1" does not match "10". It returns null when nothing under
        // root matches.
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // The ViewGroup check sits in the loop condition, so a leaf that did not match falls
        // straight through to null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = key(((ViewGroup) root).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Records a placed call through the API as the call screen would. The number gets the "9186"
     * prefix, so "13900000099" is stored as "918613900000099", the same form the call screens pass
     * on.
     */
    private static void placeCall(String number) {
        PostContactReconrdBean call = new PostContactReconrdBean();
        call.setCustomerPhoneNumber("9186" + number);
        // Method type "1", while the incoming-call test looks for "2" on its record.
        call.setMethodType("1");
        call.setRoomId("r-" + number);
        // blockingFirst waits for the reply, so the record exists before any screen loads the
        // history.
        api().addContactReconrd(token(), call).blockingFirst();
    }

    @Test
    public void dialANumberOnTheKeypad() {
        click(main, R.id.llt_phone_help);
        CallPhoneActivity pad = follow(CallPhoneActivity.class);
        click(pad, R.id.iv_call);
        // With no digits the call button only warns; the check that follows confirms no screen was
        // started.
        assertEquals("请输入电话号码", toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Presses each digit on the keypad in turn, finding its button by label.
        for (char digit : "13900000099".toCharArray()) {
            key(pad.findViewById(R.id.keyboard_view), String.valueOf(digit)).performClick();
        }
        click(pad, R.id.iv_call);
        AudioChatActivity call = follow(AudioChatActivity.class);
        // The dialed number reaches the call screen with the same "9186" prefix placeCall uses.
        assertEquals("918613900000099", call.getIntent().getStringExtra("phonenumber"));
        waitUntil("the call set up", () -> text(call, R.id.tv_nick_name).equals("拨打给：918613900000099"));
        // the far end answers; a talk longer than the 90 s no-answer limit goes on
        AppDriver.idleFor(3000);
        waitUntil("the call connected", () -> call.findViewById(R.id.iv_disconnect).isShown());
        // 91 000 ms runs one second past the limit after the call has connected.
        AppDriver.idleFor(91000);
        assertFalse(call.isFinishing());
    }

    @Test
    public void callACustomerWithOneTap() {
        click(main, R.id.llt_customer_select);
        // The loop keeps the view of the last CustomerFragment among the fragments; tab stays null
        // if there is none.
        View tab = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            tab = fragment instanceof CustomerFragment ? fragment.getView() : tab;
        }
        RecyclerView groups = tab.findViewById(R.id.recycleview);
        rows(groups, 3);
        // The group's title shows its customer count out of 500; it reads 2 here and 1 after the
        // search below.
        View group = row(groups, R.id.tv_title, "重点客户(2/500)");
        click(group, R.id.llt_root);
        RecyclerView customers = group.findViewById(R.id.recycleview);
        rows(customers, 2);
        click(row(customers, R.id.tv_name, "陈小明"), R.id.llt_call_phone);
        AudioChatActivity call = follow(AudioChatActivity.class);
        assertEquals("918613900000011", call.getIntent().getStringExtra("phonenumber"));
        // A call started from a customer carries that customer's id, "1"; a call from a bare
        // number carries "" (see oneNumbersCallRecords).
        assertEquals("1", call.getIntent().getStringExtra("intent_customerid"));
        waitUntil("the call set up", () -> text(call, R.id.tv_nick_name).equals("拨打给：陈小明"));
    }

    @Test
    public void callACustomerWithoutSipSettings() {
        // the SIP settings could not be had at sign-in
        SPUtils.putString(Constants.KEY_USER_IMSERVER, "");
        click(main, R.id.llt_customer_select);
        View tab = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            tab = fragment instanceof CustomerFragment ? fragment.getView() : tab;
        }
        RecyclerView groups = rows(tab.findViewById(R.id.recycleview), 3);
        click(row(rows(openGroup(groups, "重点客户(2/500)"), 2), R.id.tv_name, "陈小明"), R.id.llt_call_phone);
        // The latest dialog is the loading one, and it must be closed again instead of left
        // spinning.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // the same from the results of a search
        EditText search = tab.findViewById(R.id.et_search);
        search.setText("陈");
        // Fires the keyboard's search action the way a user submits the query.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        click(rows(openGroup(groups, "重点客户(1/500)"), 1).getChildAt(0), R.id.llt_call_phone);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Neither path started a call screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anIncomingCallIsRejectedOrAnswered() {
        WebRtc2SipInterface.deliver(String.format(INCOMING, "r1"));
        IngoingActivity ringing = follow(IngoingActivity.class);
        assertEquals("13900000011", text(ringing, R.id.tv_number));
        assertEquals("陈小明", text(ringing, R.id.tv_name));
        click(ringing, R.id.iv_reject);
        // Rejecting closes the ringing screen.
        assertTrue(ringing.isFinishing());

        WebRtc2SipInterface.deliver(String.format(INCOMING, "r2"));
        ringing = follow(IngoingActivity.class);
        // The second call, in room r2, is answered and opens the call screen showing the caller.
        click(ringing, R.id.iv_answer);
        AudioChatActivity call = follow(AudioChatActivity.class);
        assertEquals("来电人：13900000011", text(call, R.id.tv_nick_name));
        waitUntil("the call connected", () -> call.findViewById(R.id.iv_disconnect).isShown());
        // a second caller meanwhile hears busy; no second ringing screen opens
        WebRtc2SipInterface.deliver(String.format(INCOMING, "r3"));
        // idle runs the pending work from the third delivery before the test checks that no screen
        // was started.
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        PostcontactdetailListBean page = new PostcontactdetailListBean();
        page.setPageNum("1");
        page.setPageSize("10");
        // Polls the first page of 10 records until there is exactly one, of method type "2". So
        // only the answered call is recorded, not the rejected or the busy one.
        waitUntil("the incoming call recorded", () -> {
            List<GetrecordContactListBean.DataBean.ListBean> records = api().recordContactList(token(), page).blockingFirst().getData().getList();
            return records.size() == 1 && "2".equals(records.get(0).getContactRecordsDetail().getMethodType());
        });
    }

    @Test
    public void browseMyCallHistory() {
        placeCall("13900000011");
        placeCall("13900000099");
        click(main, R.id.llt_phone_help);
        // tv_save on the keypad screen opens the call history.
        click(follow(CallPhoneActivity.class), R.id.tv_save);
        PhoneHelpActivity history = follow(PhoneHelpActivity.class);
        RecyclerView list = history.findViewById(R.id.recycleview);
        rows(list, 2);
        // The query "chen" leaves the single row named 陈小明.
        AppDriver.type(history, R.id.et_search, "chen");
        assertEquals(1, rows(list, 1).getChildCount());
        assertEquals("陈小明", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        click(list.getChildAt(0), R.id.rlt_root);
        // A customer's row opens CustomerDetailActivity with customer id "1".
        Intent detail = started();
        assertEquals(CustomerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("intent_customerid"));

        // Clearing the query brings back both rows. The bare number's row opens
        // PhoneDetailActivity instead.
        AppDriver.type(history, R.id.et_search, "");
        rows(list, 2);
        click(row(list, R.id.tv_name, "13900000099"), R.id.rlt_root);
        assertEquals(PhoneDetailActivity.class.getName(), started().getComponent().getClassName());
        // the title opens and closes the state panel
        click(history, R.id.tv_title);
        assertEquals(View.VISIBLE, history.findViewById(R.id.llt_select_state).getVisibility());
        click(history, R.id.tv_title);
        assertEquals(View.GONE, history.findViewById(R.id.llt_select_state).getVisibility());
    }

    @Test
    public void oneNumbersCallRecords() {
        // Two calls to one number give one history row, whose detail lists both calls.
        placeCall("13900000099");
        placeCall("13900000099");
        PhoneHelpActivity history = open(PhoneHelpActivity.class);
        RecyclerView list = history.findViewById(R.id.recycleview);
        click(rows(list, 1).getChildAt(0), R.id.rlt_root);
        PhoneDetailActivity detail = follow(PhoneDetailActivity.class);
        assertEquals("13900000099", text(detail, R.id.tv_name));
        RecyclerView calls = detail.findViewById(R.id.recycleview);

        // the number's remark
        click(detail, R.id.rlt_update_remark);
        EditRemarksDialog dialog = (EditRemarksDialog) ShadowDialog.getLatestDialog();
        // An empty remark is refused on the device.
        dialog.getTv_confrm().performClick();
        assertEquals("请输入备注", toast());
        dialog.getEt_remark().setText("快递员");
        dialog.getTv_confrm().performClick();
        waitForToast("修改成功");
        assertEquals("快递员", text(detail, R.id.tv_edit_remark));
        // one call's remark
        click(rows(calls, 2).getChildAt(0), R.id.rlt_root);
        dialog = (EditRemarksDialog) ShadowDialog.getLatestDialog();
        dialog.getEt_remark().setText("约了周五送货");
        dialog.getTv_confrm().performClick();
        waitUntil("the call's remark", () -> "约了周五送货".equals(
                ((TextView) calls.getChildAt(0).findViewById(R.id.tv_remark)).getText().toString()));

        // what the server keeps shows on the next visit
        history.finish();
        history = open(PhoneHelpActivity.class);
        click(rows(history.findViewById(R.id.recycleview), 1).getChildAt(0), R.id.rlt_root);
        PhoneDetailActivity again = follow(PhoneDetailActivity.class);
        assertEquals("快递员", text(again, R.id.tv_edit_remark));
        click(again, R.id.rlt_more_phone_recond);
        PhoneRecordMoreActivity more = follow(PhoneRecordMoreActivity.class);
        RecyclerView all = more.findViewById(R.id.recycleview);
        rows(all, 2);
        row(all, R.id.tv_remark, "约了周五送货");

        // The detail screen can also start an SMS screen and a call for its number.
        click(again, R.id.llt_senm_msg);
        Intent sms = started();
        assertEquals(SmsDetailActivity.class.getName(), sms.getComponent().getClassName());
        assertEquals("13900000099", sms.getStringExtra("intent_phonenumber"));
        click(again, R.id.llt_call_phone);
        AudioChatActivity call = follow(AudioChatActivity.class);
        assertEquals("918613900000099", call.getIntent().getStringExtra("phonenumber"));
        // A number with no customer passes an empty customer id to the call screen.
        assertEquals("", call.getIntent().getStringExtra("intent_customerid"));
    }

    @Test
    public void tagANumberAndSeeTheTagWhenItRings() {
        click(main, R.id.llt_main_mine);
        click(main, R.id.rlt_set);
        click(follow(SettingActivity.class), R.id.rlt_phone_sign);
        PhoneSignActivity sign = follow(PhoneSignActivity.class);
        RecyclerView list = sign.findViewById(R.id.recyclerView);
        // The tag screen lists four numbers here.
        rows(list, 4);
        // without the overlay right the app offers its settings page
        ShadowSettings.setCanDrawOverlays(false);
        click(row(list, R.id.tv_name, "陈小明"), R.id.tv_sign);
        ((CommentDialog) ShadowDialog.getLatestDialog()).getTv_confrim().performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started().getAction());

        ShadowSettings.setCanDrawOverlays(true);
        click(row(list, R.id.tv_name, "陈小明"), R.id.tv_sign);
        // With the right granted, tagging opens the group dialog, and its confirm saves the tag
        // 大客户.
        AddGroupDialog dialog = (AddGroupDialog) ShadowDialog.getLatestDialog();
        dialog.getEt_group_name().setText("大客户");
        dialog.getTv_confrim().performClick();
        assertEquals("保存成功", toast());

        TelephonyManager phone = (TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE);
        WindowManager windows = (WindowManager) main.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // A ringing call from the tagged number adds an overlay window whose text names the tag;
        // it is the last view in the window manager's list.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "13900000011");
        List<View> shown = ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews();
        assertEquals("示例应用提示来电号码已被标记为：大客户", ((TextView) shown.get(shown.size() - 1)).getText().toString());
        // When the call goes idle, that overlay is removed.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, "");
        assertFalse(((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().contains(shown.get(shown.size() - 1)));
        // once the main screen is closed a ringing call shows nothing
        AppDriver.stop();
        // Takes the view count before the ring, so the check below shows that no new window was
        // added.
        int views = ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().size();
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "13900000011");
        assertEquals(views, ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().size());
    }

    /** The media store, holding one recording that the call screen wrote. */
    public static class MediaStoreWithARecording extends AppDriver.Rows {
        /**
         * Lies in the folder the app writes call recordings to under external storage.
         */
        static final File FILE = new File(Environment.getExternalStorageDirectory(), "com.calriza.androidscrm/audio/record/call.aac");

        /**
         * Ignores the uri, projection, selection and order, and always answers with the same
         * one-row cursor.
         */
        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA});
            // Name call.aac, size 473, duration 5000 ms, and the file's path.
            cursor.addRow(new Object[]{FILE.getName(), 473, 5000, FILE.getPath()});
            return cursor;
        }
    }

    @Test
    public void playAndShareARecording() throws IOException {
        // Creates the recording as an empty file, so the path the cursor names exists.
        MediaStoreWithARecording.FILE.getParentFile().mkdirs();
        new FileOutputStream(MediaStoreWithARecording.FILE).close();
        // ShadowMediaPlayer plays only sources it has media info for; this gives a duration of
        // 5000 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MediaStoreWithARecording.FILE.getPath()),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Registers the provider above under the media store authority, so the recordings screen
        // reads the one row.
        Robolectric.setupContentProvider(MediaStoreWithARecording.class, MediaStore.AUTHORITY);
        click(main, R.id.llt_main_mine);
        click(main, R.id.rlt_phone_record);
        RecordingActivity recordings = follow(RecordingActivity.class);
        View recording = rows(recordings.findViewById(R.id.recyclerView), 1).getChildAt(0);

        click(recording, R.id.iv_share);
        // The started intent is a chooser, and the share intent itself sits in its EXTRA_INTENT.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/*", share.getType());
        android.net.Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is shared through the app's FileProvider authority instead of a raw file path.
        assertEquals("com.calriza.androidscrm.fileprovider", uri.getAuthority());

        click(recording, R.id.llt_root);
        PlayAudioActivity player = follow(PlayAudioActivity.class);
        assertEquals("call.aac", text(player, R.id.tv_name));
        // Each click on the player toggles its selected state between playing and paused.
        click(player, R.id.v_player);
        assertTrue(player.findViewById(R.id.v_player).isSelected());
        click(player, R.id.v_player);
        assertFalse(player.findViewById(R.id.v_player).isSelected());
        // after a pause longer than the recording, the time still follows the playback
        AppDriver.idleFor(6000);
        click(player, R.id.v_player);
        AppDriver.idleFor(2500);
        // After resuming, 2 500 ms of playback shows as 00:02, counting whole seconds only.
        assertEquals("00:02", text(player, R.id.tv_time));
    }

    @Test
    public void theSipConnectionStaysOnline() {
        // Sign-in starts CallService first, before any other service.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(CallService.class.getName(), service.getComponent().getClassName());
        // Robolectric does not run started services by itself, so the service is built and
        // started; it then runs in the foreground with a notification.
        CallService running = Robolectric.buildService(CallService.class, service).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(running).getLastForegroundNotification());

        // A one-element array, so the callback lambda can change the count.
        int[] reconnects = {0};
        WebRtc2SipInterface.setOnConnectIMCallBack(status -> reconnects[0]++);
        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        // Losing the network brings no reconnect.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(0, reconnects[0]);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The network coming back triggers one reconnect, and the screen turning on triggers
        // another.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(1, reconnects[0]);
        main.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertEquals(2, reconnects[0]);
    }

    @Test
    public void callingWithoutTheStoredSipSettingsLeavesNoLoading() {
        // One record is seeded so the history has a row to open.
        placeCall("13900000099");
        SPUtils.putString(Constants.KEY_USER_IMSERVER, "");
        click(main, R.id.llt_phone_help);
        CallPhoneActivity pad = follow(CallPhoneActivity.class);
        // A digit is pressed so the call does not stop at the empty-number warning.
        key(pad.findViewById(R.id.keyboard_view), "1").performClick();
        click(pad, R.id.iv_call);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        click(pad, R.id.tv_save);
        PhoneHelpActivity history = follow(PhoneHelpActivity.class);
        click(rows(history.findViewById(R.id.recycleview), 1).getChildAt(0), R.id.rlt_root);
        PhoneDetailActivity detail = follow(PhoneDetailActivity.class);
        // Waits for the detail screen to load its number before calling from it.
        waitUntil("the number's calls", () -> "13900000099".equals(text(detail, R.id.tv_name)));
        click(detail, R.id.llt_call_phone);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aCallWithoutTheSipSettingsEndsItsLoading() {
        // as when the SIP settings could not be had at sign-in
        waitUntil("the SIP settings", () -> !SPUtils.getString(Constants.KEY_USER_IMSERVER).isEmpty());
        SPUtils.putString(Constants.KEY_USER_IMSERVER, "");
        Intent intent = new Intent(main, CustomerDetailActivity.class);
        intent.putExtra("intent_customerid", "1");
        CustomerDetailActivity detail = open(CustomerDetailActivity.class, intent);
        // Waits for the screen's own load to end, so the check after the click concerns only the
        // call's loading.
        waitUntil("the screen's loading to end", () -> !loading(detail));
        click(detail, R.id.iv_call_phone);
        assertFalse(loading(detail));
    }
}
