/*
 * Signs in once, then builds every Activity the manifest declares, each with the extras its class
 * name selects, and asserts that each screen gets a laid-out decor view. It then shows each dialog
 * in a list that can be made from a Context alone, and last two dialogs that need more arguments.
 * setUp gives each run a new server, and tearDown closes every screen opened here, the manifest
 * screens included.
 */
package com.calriza.androidscrm;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.calriza.androidscrm.bean.AudioRecordingBean;
import com.calriza.androidscrm.bean.CallSignalBean;
import com.calriza.androidscrm.bean.GetProvinceslisBean;
import com.calriza.androidscrm.bean.GetorderDetailBean;
import com.calriza.androidscrm.bean.GetrecordContactListBean;
import com.calriza.androidscrm.dialogs.UpdateTypeDialog;
import com.calriza.androidscrm.ui.MainActivity;
import com.calriza.androidscrm.utils.LoadingDialog;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import crmserver.CrmServer;

/** Every screen of the manifest and every dialog opens with what its starter hands it. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Kept so the update dialog can be given a download URL on the same server.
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

    @Test
    public void everyScreenAndDialogOpens() throws Exception {
        // Every screen below opens after a completed login, and the main screen also serves as the
        // Context for the dialogs.
        MainActivity main = AppDriver.login("zhangsan", "123456");
        Application app = RuntimeEnvironment.getApplication();
        // GET_ACTIVITIES fills the array from the manifest, so a screen added to it is covered
        // without editing this test.
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> opened = new ArrayList<>();
        for (ActivityInfo info : activities) {
            // asSubclass throws if a manifest entry is not an Activity, failing the test instead
            // of skipping that entry.
            Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
            Activity screen = AppDriver.open(type, extras(new Intent(app, type), info.name));
            // A width above zero shows the screen went through setup and layout; the message names
            // the screen that failed.
            assertTrue(info.name, screen.getWindow().getDecorView().getWidth() > 0);
            opened.add(info.name);
        }
        // The lower bound catches a manifest query that returns too few screens, since an empty
        // array would pass the loop unchecked.
        assertTrue(opened.size() >= 63);

        Context context = main;
        // Each of these is looked up by name under the dialogs package and must have a public
        // constructor taking only a Context; otherwise getConstructor throws and the test fails.
        for (String name : new String[]{"AddGroupDialog", "AddRemarkDialog", "ChangePlanStateDialog",
                "CommentDialog", "CommentOneDialog", "CusDetailMoreDialog", "DeleteGroupDialog",
                "EditRemarksDialog", "LoginOutDialog", "PrivacyDialog", "SelectBusinessDialog",
                "SelectSexDialog", "SelectTypeDialog", "UpdateDynDailog"}) {
            Dialog dialog = (Dialog) Class.forName("com.calriza.androidscrm.dialogs." + name)
                    .getConstructor(Context.class).newInstance(context);
            dialog.show();
            assertTrue(name, dialog.isShowing());
            // Each is dismissed before the next is made, so only one of these is showing at a
            // time.
            dialog.dismiss();
        }
        // Left out of the list because its constructor also takes two values and a download URL,
        // here a file path on the test server.
        new UpdateTypeDialog(context, "1.1", 1, server.url() + "files/scrm-1.1.apk").show();
        // Built through its Builder and shown without an assertion, so this only checks that
        // building and showing it does not throw.
        LoadingDialog.Builder loading = new LoadingDialog.Builder();
        loading.setContext(context);
        loading.setMsg("");
        loading.build().show();
    }

    /** The extras each screen's starter puts in. */
    private static Intent extras(Intent intent, String name) {
        // Keys on the simple class name, e.g. "com.calriza.androidscrm.ui.MainActivity" gives
        // "MainActivity".
        String screen = name.substring(name.lastIndexOf('.') + 1);
        switch (screen) {
            case "PlanDeatailActivity":
                return intent.putExtra("intent_plan_detail_id", "1").putExtra("intent_plan_type_id", 1);
            case "CustomerDetailActivity":
            case "ChangeCustMsgActivity":
            case "MoreCusPlanActivity":
            case "MoreCustomerDynamiaActivity":
                return intent.putExtra("intent_customerid", "1");
            case "SmsDetailActivity":
                return intent.putExtra("intent_customerid", "1").putExtra("intent_phonenumber", "13900000011");
            case "AddCustomerMsgActivity":
                return intent.putExtra("intent_phonenumber", "13900000099");
            case "SelectCityActivity":
                // Gson reads this lenient JSON, with unquoted names and single quotes, into the
                // bean: one province holding one city holding one district.
                return intent.putExtra("provinceEntity", new Gson().fromJson("{id:1,name:'广东省',children:[{id:101,"
                        + "name:'深圳市',children:[{id:10101,name:'南山区'}]}]}", GetProvinceslisBean.DataBean.class));
            case "SelectCountryCodeActivity":
                return intent.putExtra("intent_type", "intent_zuoji");
            case "SmsCodeActivity":
                return intent.putExtra("phone", "13800000001");
            case "SetNewPwActivity":
                return intent.putExtra("phone", "13800000001").putExtra("smscode", "123456");
            case "WebviewActivity":
                return intent.putExtra("key_intent_url", "http://app.example/privacy.html");
            case "OrderDetailActivity":
                return intent.putExtra("id", "1");
            case "ApprovalDetailActivity":
                return intent.putExtra("id", "1").putExtra("approveId", "1").putExtra("approveStatus", "1");
            case "SmsDetailTwoActivity":
                return intent.putExtra("id", "1").putExtra("content", "hello");
            case "ChangeOrderActivity":
                // The empty approve, details and approveHistoties arrays give the screen empty
                // lists rather than absent fields.
                return intent.putExtra("mGetorderDetailBean", new Gson().fromJson("{data:{customerId:1,"
                        + "title:'t',status:'2',approve:[],details:[],approveHistoties:[]}}", GetorderDetailBean.class));
            case "PhoneDetailActivity":
            case "PhoneRecordMoreActivity":
                return intent.putExtra("listBean", new Gson().fromJson("{id:1,customerPhoneNumber:'13900000011'}",
                        GetrecordContactListBean.DataBean.ListBean.class));
            case "IngoingActivity":
            case "AudioChatActivity":
                // Both call screens get the same signal bean, with caller, callee, room and uid
                // set.
                CallSignalBean signal = new CallSignalBean();
                signal.setCaller("8002");
                signal.setCallee("8001");
                signal.setRoomID("r1");
                signal.setUid("7");
                return intent.putExtra("key_intent_call_signal", signal);
            case "PlayAudioActivity":
                AudioRecordingBean recording = new AudioRecordingBean();
                recording.setFileName("call.aac");
                recording.setFilePath("/sdcard/call.aac");
                // Robolectric's MediaPlayer shadow needs media info registered for a path before
                // playing it; this gives the path a 1000 ms duration and no preparation delay.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/call.aac"),
                        new ShadowMediaPlayer.MediaInfo(1000, 0));
                return intent.putExtra("key_intent_audio_recording", recording);
            case "ClipImageActivity":
                // This screen gets its image as the Intent's data Uri rather than as an extra.
                return intent.setData(Uri.parse("file:///sdcard/none.jpg"));
            // Every other screen opens with a bare Intent.
            default:
                return intent;
        }
    }
}
