/*
 * Robolectric tests that drive the app's sign-in, registration, password reset and change,
 * first-run pages, kick-out notice, update download, profile, avatar upload and sign-out screens
 * the way a user would. Each test gets a fresh CrmServer from AppDriver.start in startServer, and
 * stopServer calls AppDriver.stop after it. A test opens a screen, types into fields and clicks
 * views by id through AppDriver, then follows the next started screen or waits for a toast or
 * condition. It then checks what was stored through SPUtils, the server's request log, the dialogs
 * shown or the files written. shown and shownImage are local helpers: one finds a visible dialog
 * by class, the other reads what a Glide request loaded.
 */
package com.calriza.androidscrm.jobs;

import static com.calriza.androidscrm.AppDriver.click;
import static com.calriza.androidscrm.AppDriver.code;
import static com.calriza.androidscrm.AppDriver.follow;
import static com.calriza.androidscrm.AppDriver.idleFor;
import static com.calriza.androidscrm.AppDriver.login;
import static com.calriza.androidscrm.AppDriver.open;
import static com.calriza.androidscrm.AppDriver.started;
import static com.calriza.androidscrm.AppDriver.text;
import static com.calriza.androidscrm.AppDriver.toast;
import static com.calriza.androidscrm.AppDriver.type;
import static com.calriza.androidscrm.AppDriver.waitForToast;
import static com.calriza.androidscrm.AppDriver.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.calriza.androidscrm.AppDriver;
import com.calriza.androidscrm.R;
import com.calriza.androidscrm.dialogs.LoginOutDialog;
import com.calriza.androidscrm.dialogs.PrivacyDialog;
import com.calriza.androidscrm.dialogs.UpdateTypeDialog;
import com.calriza.androidscrm.service.DownloadService;
import com.calriza.androidscrm.ui.ChangepwActivity;
import com.calriza.androidscrm.ui.ClipImageActivity;
import com.calriza.androidscrm.ui.ForgetPWActivity;
import com.calriza.androidscrm.ui.LoginActivity;
import com.calriza.androidscrm.ui.MainActivity;
import com.calriza.androidscrm.ui.PersonalDataActivity;
import com.calriza.androidscrm.ui.PhoneSignActivity;
import com.calriza.androidscrm.ui.RegistActivity;
import com.calriza.androidscrm.ui.SetNewPwActivity;
import com.calriza.androidscrm.ui.SettingActivity;
import com.calriza.androidscrm.ui.SmsCodeActivity;
import com.calriza.androidscrm.ui.SplashActivity;
import com.calriza.androidscrm.ui.WebviewActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import crmserver.CrmServer;

/** Session and account jobs J01–J12, run from the screens their starters open. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Set before each test from AppDriver.start; tests use only its url and its request log.
     */
    private CrmServer server;

    @Before
    public void startServer() throws IOException {
        server = AppDriver.start();
        // the storage permission MainActivity asks for at start, as a user grants it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() {
        AppDriver.stop();
    }

    /**
     * Checks only the component of the intent returned by started() and gives back no activity, so
     * it fits where a test does not go on inside that screen.
     */
    private static void assertStarted(Class<?> screen) {
        assertEquals(screen.getName(), started().getComponent().getClassName());
    }

    /** The shown dialog of the given class (others, such as the first-run privacy dialog, may be up too). */
    private static <T extends Dialog> T shown(Class<T> type) {
        // Both conditions are needed because ShadowDialog.getShownDialogs keeps dialogs that were
        // shown once, even after they were dismissed. The label is the name waitUntil reports if
        // the dialog never shows.
        waitUntil(type.getSimpleName(), () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> type.isInstance(d) && d.isShowing()));
        // The same filter runs again after the wait; when several dialogs of the type are up, the
        // first one shown is returned.
        return type.cast(ShadowDialog.getShownDialogs().stream().filter(d -> type.isInstance(d) && d.isShowing()).findFirst().get());
    }

    @Test
    public void j01StartSignsInWithStoredCredentialsElseOpensLogin() {
        // With nothing stored, the splash has no session to resume.
        SplashActivity first = open(SplashActivity.class);
        // idleFor lets the splash's delayed step run before the started screen is checked.
        idleFor(500);
        assertStarted(LoginActivity.class);
        assertTrue(first.isFinishing());

        // After a real sign-in, the url, user and token are stored for the next start.
        login("zhangsan", "123456");
        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
        SplashActivity next = open(SplashActivity.class);
        idleFor(500);
        follow(MainActivity.class);
        assertTrue(next.isFinishing());
        // A changed token shows that the second splash signed in again with the stored credentials
        // instead of reusing the old token.
        assertNotEquals(token, SPUtils.getString(Constants.KEY_USER_TOKEN));
    }

    @Test
    public void j01StaleAutoCodeFallsBackToLoginWithTheServersMessage() {
        // Seeds a stored session by hand whose token and auto code the server does not accept, so
        // the splash's automatic sign-in is refused.
        SPUtils.putString(Constants.KEY_USER_URL, server.url());
        SPUtils.putString(Constants.KEY_USER_USERNAME, "zhangsan");
        SPUtils.putString(Constants.KEY_USER_TOKEN, "old-token");
        SPUtils.putString(Constants.KEY_USER_AUDOCODE, "old-code");
        open(SplashActivity.class);
        idleFor(500);
        follow(LoginActivity.class);
        // The toast carries the server's refusal text ("login expired, please log in again")
        // instead of a generic error.
        assertEquals("登录已失效，请重新登录", toast());
    }

    @Test
    public void j02WrongPasswordIsToldThenTheRightOneOpensMain() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_username, "lisi");
        type(login, R.id.et_pwd, "654321");
        // The agreement toggle has to be on before tv_login sends anything;
        // loginFormNamesWhatIsMissing shows the toast given otherwise.
        click(login, R.id.llt_login_ageree);
        click(login, R.id.tv_login);
        // waitForToast is used for replies that come back from the server; the plain toast() is
        // read right after form checks that run with no request.
        waitForToast("账号或密码输入有误");

        // The agreement stays on from the first attempt, so only the password is retyped.
        type(login, R.id.et_pwd, "123456");
        click(login, R.id.tv_login);
        follow(MainActivity.class);
        assertTrue(login.isFinishing());
        // lisi is user id 2 on the server; the id stored through SPUtils proves this account
        // signed in.
        assertEquals("2", SPUtils.getString(Constants.KEY_USER_USERID));
        // the password itself is not kept on the device
        assertEquals("", SPUtils.getString(Constants.KEY_USER_PASSWORD));
    }

    @Test
    public void loginFormNamesWhatIsMissing() {
        LoginActivity login = open(LoginActivity.class);
        // The checks run in a fixed order (account, then password, then privacy agreement), and
        // each click reports only the first thing missing.
        click(login, R.id.tv_login);
        assertEquals("请输入账号", toast());
        type(login, R.id.et_username, "zhangsan");
        click(login, R.id.tv_login);
        assertEquals("请输入密码", toast());
        type(login, R.id.et_pwd, "123456");
        click(login, R.id.tv_login);
        assertEquals("请先同意隐私政策", toast());
        // No request line starting with "login " reached the server, so all three refusals happen
        // on the device.
        assertTrue(server.log().stream().noneMatch(line -> line.startsWith("login ")));
    }

    @Test
    public void j03PhoneAndSmsCodeOpenMain() {
        LoginActivity login = open(LoginActivity.class);
        // Switching to SMS mode turns the label into the way back to password login.
        click(login, R.id.llt_change_type);
        assertEquals("密码登录", text(login, R.id.tv_login_type));
        type(login, R.id.et_username, "13800000003");
        click(login, R.id.btn_get_sms_code);
        waitForToast("验证码获取成功");
        click(login, R.id.llt_login_ageree);
        // Picks a code sure to differ from the one the server issued. If the issued code is
        // "000000", "111111" is typed; otherwise "000000".
        type(login, R.id.et_sms_code, "000000".equals(code("13800000003")) ? "111111" : "000000");
        click(login, R.id.tv_login);
        waitForToast("验证码错误或已过期");

        // code(...) reads the code the server issued for that phone.
        type(login, R.id.et_sms_code, code("13800000003"));
        click(login, R.id.tv_login);
        follow(MainActivity.class);
        // The phone 13800000003 belongs to user id 3, and again no password is stored.
        assertEquals("3", SPUtils.getString(Constants.KEY_USER_USERID));
        assertEquals("", SPUtils.getString(Constants.KEY_USER_PASSWORD));
    }

    @Test
    public void j04RegisteredAccountSignsIn() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_register);
        RegistActivity regist = follow(RegistActivity.class);
        type(regist, R.id.et_phone, "13900000099");
        click(regist, R.id.btn_get_sms_code);
        // code(...) stays null until the server has issued a code for the number, so the test
        // polls for it.
        waitUntil("the code", () -> code("13900000099") != null);
        type(regist, R.id.et_sms_code, code("13900000099"));
        type(regist, R.id.et_pwd, "abc_123");
        click(regist, R.id.tv_register);
        // The register screen closing is the sign of success; the sign-in that follows proves the
        // new account works.
        waitUntil("the register screen to close", regist::isFinishing);
        login("13900000099", "abc_123");
    }

    @Test
    public void j05NewPasswordAfterTheSmsCodeSignsIn() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_forget_pw);
        ForgetPWActivity forget = follow(ForgetPWActivity.class);
        type(forget, R.id.et_phone, "13800000001");
        click(forget, R.id.tv_next);
        SmsCodeActivity smsCode = follow(SmsCodeActivity.class);
        // The verification view holds several EditText boxes; every box is given the full code.
        ViewGroup codeView = smsCode.findViewById(R.id.verify_code_view);
        for (int i = 0; i < codeView.getChildCount(); i++) {
            if (codeView.getChildAt(i) instanceof EditText) {
                ((EditText) codeView.getChildAt(i)).setText(code("13800000001"));
            }
        }
        // Filling the code leads on to SetNewPwActivity with no click.
        SetNewPwActivity setNewPw = follow(SetNewPwActivity.class);
        type(setNewPw, R.id.et_newpwd, "new_pw1");
        type(setNewPw, R.id.et_new_pwd_again, "new_pw1");
        click(setNewPw, R.id.tv_save);
        waitUntil("the screen to close", setNewPw::isFinishing);
        // 13800000001 is zhangsan's phone (as j10 checks), so the new password applies to that
        // account.
        login("zhangsan", "new_pw1");
    }

    @Test
    public void j06PagesOpenFromLoginAndFromTheFirstRunDialog() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_user_agreement);
        WebviewActivity page = follow(WebviewActivity.class);
        // The agreement link opens WebviewActivity on the agreement page.
        assertEquals("http://app.example/agreement.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        login("zhangsan", "123456");
        // A first sign-in brings up the privacy dialog over MainActivity.
        PrivacyDialog privacy = shown(PrivacyDialog.class);
        // tv_two opens the privacy page and dismisses the dialog.
        privacy.findViewById(R.id.tv_two).performClick();
        page = follow(WebviewActivity.class);
        assertEquals("http://crm.example/privacy.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertFalse(privacy.isShowing());

        // Clears the record of shown dialogs so the next check sees only dialogs from the new
        // MainActivity; the privacy dialog must not come back after the first run.
        ShadowDialog.reset();
        open(MainActivity.class);
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof PrivacyDialog));
    }

    @Test
    public void j07KickedOutBackToLoginWithTheNotice() {
        MainActivity main = login("zhangsan", "123456");
        // Delivers a kick-out message over the SIP channel as the server would.
        WebRtc2SipInterface.deliver("{\"msgtag\":\"onlyKicked\"}");
        waitUntil("main to close", main::isFinishing);
        // MainActivity closes and LoginActivity opens with the notice dialog, which the confirm
        // button dismisses.
        follow(LoginActivity.class);
        LoginOutDialog notice = shown(LoginOutDialog.class);
        notice.findViewById(R.id.tv_confrim).performClick();
        assertFalse(notice.isShowing());
    }

    @Test
    public void j08NewerVersionIsOfferedAndDownloaded() throws IOException {
        // a phone's external storage: mounted, with its camera folder
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The DCIM folder is created so the storage looks like a phone's; the test then checks
        // that the APK is not written under it.
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM).mkdirs();
        login("zhangsan", "123456");
        // After sign-in the server offers version 1.1, and its update log appears in the dialog.
        UpdateTypeDialog update = shown(UpdateTypeDialog.class);
        assertEquals("发现新版本 1.1：修复已知问题，提升通话稳定性", ((TextView) update.findViewById(R.id.tv_update_logs)).getText().toString());
        update.findViewById(R.id.tv_update).performClick();
        assertFalse(update.isShowing());
        assertEquals("新版APP已在后台下载中，请耐心等待", toast());

        // getNextStartedService pops started services in order, and the loop drops the others
        // until DownloadService's intent comes up.
        Intent service;
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!DownloadService.class.getName().equals(service.getComponent().getClassName()));
        // Robolectric does not run started services by itself, so the test builds the service from
        // that intent and runs one startCommand (flags 0, start id 1).
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        // When the download finishes, an install screen is started for the APK mime type.
        Intent install = started();
        assertEquals("application/vnd.android.package-archive", install.getType());

        byte[] served;
        // The same url is fetched again so the stored file can be compared byte for byte.
        try (InputStream in = new URL(service.getStringExtra("url")).openStream()) {
            served = in.readAllBytes();
        }
        // kept in the app's own folder, where no other app can replace it before the install
        assertFalse(new File(Environment.getExternalStorageDirectory(), "DCIM/apkfile").exists());
        // The app's own apkfile folder holds exactly one file, with the served bytes, and the
        // install uri points at it.
        File[] files = RuntimeEnvironment.getApplication().getExternalFilesDir("apkfile").listFiles();
        assertEquals(1, files.length);
        assertArrayEquals(served, Files.readAllBytes(files[0].toPath()));
        assertTrue(install.getData().toString().endsWith(files[0].getName()));
    }

    @Test
    public void j08FailedDownloadIsToldAndItsNotificationCleared() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Points the service at a file the server does not serve, so the download fails.
        Intent service = new Intent(RuntimeEnvironment.getApplication(), DownloadService.class)
                .putExtra("url", server.url() + "files/scrm-9.9.apk");
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        waitForToast("访问失败，请检测网络");
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // After the failure no notification is left behind.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void j09MineTabShowsMyProfile() {
        MainActivity main = login("wangwu", "123456");
        click(main, R.id.llt_main_mine);
        // The profile loads asynchronously, so the test waits for the name before checking the
        // "role | company" line.
        waitUntil("the profile", () -> "wangwu".equals(text(main, R.id.tv_name)));
        assertEquals("销售经理 | 示例科技有限公司", text(main, R.id.tv_id));
    }

    /** What the image view shows: the model of its finished Glide request, else null. */
    private static Object shownImage(ImageView view) {
        // Glide keeps the view's current Request as a tag under glide_custom_view_target_tag.
        Request request = (Request) view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        try {
            // Request has no getter for what it loads, so the private model field is read through
            // reflection, and only once the request is complete.
            Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            return request.isComplete() ? model.get(request) : null;
        } catch (ReflectiveOperationException e) {
            // Turns reflection failures into a test failure so callers need no checked exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void j10NewAvatarIsUploadedAndShownOnTheMineTab() throws IOException {
        MainActivity main = login("zhangsan", "123456");
        click(main, R.id.llt_main_mine);
        waitUntil("the profile", () -> "zhangsan".equals(text(main, R.id.tv_name)));
        click(main, R.id.iv_head_icon);
        PersonalDataActivity personal = follow(PersonalDataActivity.class);
        assertEquals("13800000001", text(personal, R.id.tv_phone));
        click(personal, R.id.rlt_head_icon);
        // started() gives the picker intent, which is answered below as a gallery would answer it.
        Intent pick = started();

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // Writes a black 120×80 PNG into the cache directory to serve as the picked picture.
        ImageIO.write(new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(personal).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ClipImageActivity clip = follow(ClipImageActivity.class);
        click(clip, R.id.tv_save);
        // Robolectric does not route results between activities, so ClipImageActivity's result
        // code and data are handed to PersonalDataActivity by hand.
        shadowOf(personal).receiveResult(clip.getIntent(), shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        waitForToast("头像上传成功");

        ImageView mine = main.findViewById(R.id.iv_head_icon);
        // The Mine tab's avatar counts as new once its loaded model is a url under the server's
        // upload path.
        waitUntil("the new avatar on the Mine tab", () -> String.valueOf(shownImage(mine)).startsWith(server.url() + "upload/"));
    }

    @Test
    public void j11SignOutClearsTheStoredSession() {
        MainActivity main = login("zhangsan", "123456");
        click(main, R.id.llt_main_mine);
        click(main, R.id.rlt_set);
        SettingActivity setting = follow(SettingActivity.class);
        click(setting, R.id.rlt_phone_sign);
        // Opening the tag screen only starts it; the settings screen stays open for the sign-out
        // below.
        assertStarted(PhoneSignActivity.class);

        click(setting, R.id.tv_logout);
        follow(LoginActivity.class);
        // Sign-out closes both MainActivity and SettingActivity on its way to login.
        assertTrue(main.isFinishing() && setting.isFinishing());
        open(SplashActivity.class);
        idleFor(500);
        // A fresh splash now goes to login, so the stored session was cleared.
        assertStarted(LoginActivity.class);
    }

    @Test
    public void j12ChangedPasswordSignsIn() {
        MainActivity main = login("lisi", "123456");
        click(main, R.id.llt_main_mine);
        click(main, R.id.rlt_set);
        SettingActivity setting = follow(SettingActivity.class);
        click(setting, R.id.rlt_change_pw);
        ChangepwActivity change = follow(ChangepwActivity.class);
        type(change, R.id.et_old_pwd, "123456");
        type(change, R.id.et_newpwd, "lisi_2024");
        type(change, R.id.et_new_pwd_again, "lisi_2024");
        click(change, R.id.tv_save);
        waitForToast("修改成功");
        // The changed password is not stored on the device either.
        assertEquals("", SPUtils.getString(Constants.KEY_USER_PASSWORD));
        // Signing in with the new password proves the server took the change.
        login("lisi", "lisi_2024");
    }

    @Test
    public void changePasswordRefusesMissingMismatchedAndWrongOld() {
        login("lisi", "123456");
        // Opened directly after sign-in, with no navigation through settings.
        ChangepwActivity change = open(ChangepwActivity.class);
        click(change, R.id.tv_save);
        assertEquals("请输入旧密码", toast());
        type(change, R.id.et_old_pwd, "654321");
        type(change, R.id.et_newpwd, "lisi_2024");
        type(change, R.id.et_new_pwd_again, "lisi_2025");
        click(change, R.id.tv_save);
        // The mismatch is caught on the device, and toast() reads it at once.
        assertEquals("两次密码输入不一致", toast());
        type(change, R.id.et_new_pwd_again, "lisi_2024");
        click(change, R.id.tv_save);
        // Only the wrong old password reaches the server, so its refusal is awaited.
        waitForToast("原密码错误");
        assertEquals("", SPUtils.getString(Constants.KEY_USER_PASSWORD));
    }
}

