package com.calriza.androidscrm.ui;

import static com.calriza.androidscrm.AppDriver.click;
import static com.calriza.androidscrm.AppDriver.code;
import static com.calriza.androidscrm.AppDriver.follow;
import static com.calriza.androidscrm.AppDriver.login;
import static com.calriza.androidscrm.AppDriver.open;
import static com.calriza.androidscrm.AppDriver.started;
import static com.calriza.androidscrm.AppDriver.type;
import static com.calriza.androidscrm.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.calriza.androidscrm.AppDriver;
import com.calriza.androidscrm.R;
import com.calriza.androidscrm.app.UpLoadImageSuccess;
import com.calriza.androidscrm.bean.PostByUserHttpMsgBean;
import com.calriza.androidscrm.https.RetrofigGetUser;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.SPUtils;
import com.calriza.androidscrm.utils.UserManage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** The account screens the code starts: register, new password, web page, settings, personal data, crop. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @Before
    public void startServer() throws IOException {
        AppDriver.start();
    }

    @After
    public void stopServer() {
        AppDriver.stop();
    }

    /** Whether the central host finds a tenant for this account and password. */
    private static boolean signsIn(String user, String password) {
        PostByUserHttpMsgBean bean = new PostByUserHttpMsgBean();
        bean.setUserName(user);
        bean.setPassword(password);
        return RetrofigGetUser.getInstance().getCommonApis().getByUser(bean).blockingFirst().getData().size() == 1;
    }

    @Test
    public void registerCreatesAnAccountThatSignsIn() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_register);
        RegistActivity regist = follow(RegistActivity.class);
        type(regist, R.id.et_phone, "13900000099");
        click(regist, R.id.btn_get_sms_code);
        waitUntil("the code", () -> code("13900000099") != null);
        type(regist, R.id.et_sms_code, code("13900000099"));
        type(regist, R.id.et_pwd, "abc_123");
        click(regist, R.id.tv_register);
        waitUntil("the register screen to close", regist::isFinishing);
        assertTrue(signsIn("13900000099", "abc_123"));
    }

    @Test
    public void newPasswordAfterTheSmsCodeSignsIn() {
        ForgetPWActivity forget = open(ForgetPWActivity.class);
        type(forget, R.id.et_phone, "13800000001");
        click(forget, R.id.tv_next);
        SmsCodeActivity smsCode = follow(SmsCodeActivity.class);
        ViewGroup codeView = smsCode.findViewById(R.id.verify_code_view);
        for (int i = 0; i < codeView.getChildCount(); i++) {
            if (codeView.getChildAt(i) instanceof EditText) {
                ((EditText) codeView.getChildAt(i)).setText(code("13800000001"));
            }
        }
        SetNewPwActivity setNewPw = follow(SetNewPwActivity.class);
        type(setNewPw, R.id.et_newpwd, "new_pw1");
        type(setNewPw, R.id.et_new_pwd_again, "new_pw1");
        click(setNewPw, R.id.tv_save);
        waitUntil("the screen to close", setNewPw::isFinishing);
        assertTrue(signsIn("zhangsan", "new_pw1"));
    }

    @Test
    public void webviewLoadsTheGivenPage() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_privacy_policy);
        WebviewActivity webview = follow(WebviewActivity.class);
        WebView webView = webview.findViewById(R.id.web_view);
        assertEquals("http://app.example/privacy.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void settingsOpenPasswordAndTagsAndSignOut() {
        MainActivity main = login("zhangsan", "123456");
        click(main, R.id.llt_main_mine);
        click(main, R.id.rlt_set);
        SettingActivity setting = follow(SettingActivity.class);
        click(setting, R.id.rlt_change_pw);
        assertEquals(ChangepwActivity.class.getName(), started().getComponent().getClassName());
        click(setting, R.id.rlt_phone_sign);
        assertEquals(PhoneSignActivity.class.getName(), started().getComponent().getClassName());

        click(setting, R.id.tv_logout);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(main.isFinishing() && setting.isFinishing());
        assertEquals("", SPUtils.getString(Constants.KEY_USER_TOKEN));
        assertEquals("", SPUtils.getString(Constants.KEY_USER_AUDOCODE));
    }

    public static class AvatarEvents {
        final List<UpLoadImageSuccess> events = new ArrayList<>();

        @Subscribe
        public void onEvent(UpLoadImageSuccess event) {
            events.add(event);
        }
    }

    @Test
    public void avatarIsPickedCroppedUploadedAndAnnounced() throws IOException {
        MainActivity main = login("zhangsan", "123456");
        click(main, R.id.llt_main_mine);
        waitUntil("the cached profile", () -> UserManage.getUerBean() != null);
        click(main, R.id.iv_head_icon);
        PersonalDataActivity personal = follow(PersonalDataActivity.class);
        click(personal, R.id.rlt_head_icon);
        Intent pick = started();

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(personal).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ClipImageActivity clip = follow(ClipImageActivity.class);
        assertEquals(Uri.fromFile(picture), clip.getIntent().getData());
        click(clip, R.id.tv_save);
        Intent cropped = shadowOf(clip).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        assertTrue(new File(cropped.getData().getPath()).length() > 0);

        AvatarEvents events = new AvatarEvents();
        EventBus.getDefault().register(events);
        try {
            shadowOf(personal).receiveResult(clip.getIntent(), Activity.RESULT_OK, cropped);
            waitUntil("the upload event", () -> !events.events.isEmpty());
        } finally {
            EventBus.getDefault().unregister(events);
        }
        String url = events.events.get(0).getUrl();
        assertTrue(url, url.length() > 1);
        assertEquals(url, UserManage.getUerBean().getData().getAvatar());
    }
}
