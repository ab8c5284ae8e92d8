package com.calriza.androidscrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.calriza.androidscrm.https.CommonApis;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.ui.LoginActivity;
import com.calriza.androidscrm.ui.MainActivity;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.LoadingDialog;
import com.calriza.androidscrm.utils.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import crmserver.CrmServer;

/**
 * Runs the app's screens in Robolectric against a fresh CRM server stand-in, the way a user
 * drives them: opens screens, follows the ones they start, clicks, types and waits for answers.
 */
public final class AppDriver {
    private static CrmServer server;
    private static final List<ActivityController<?>> controllers = new ArrayList<>();

    private AppDriver() {
    }

    /** A fresh server with the seed data; the app's fixed hosts point at it. */
    public static CrmServer start() throws IOException {
        stop();
        // FileProvider keeps an authority's storage roots across tests, while each test has its own
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        server = CrmServer.start(0);
        System.setProperty("scrm.out.url", server.url());
        System.setProperty("scrm.trial.url", server.url());
        return server;
    }

    /** Destroys the screens a test opened and stops its server. */
    public static void stop() {
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed
            }
        }
        controllers.clear();
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    public static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        controller.setup();
        idle();
        return controller.get();
    }

    /** Opens the screen that the app started last, checking its class. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Class<T> expected) {
        Intent intent = started();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(expected, intent);
    }

    /**
     * The Intent of the screen the app started next (waiting for it), taken off the queue; runtime
     * permission requests are passed over.
     */
    public static Intent started() {
        final Intent[] next = new Intent[1];
        waitUntil("a screen to be started", () -> {
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (next[0] != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next[0].getAction())) {
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** Runs what is due on the main thread, giving background work a moment. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass on the main thread's clock (timers, delayed posts). */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Clicks a view once it shows (a screen may show it only when its data has come). */
    public static void click(Activity activity, int id) {
        waitUntil("view " + activity.getResources().getResourceEntryName(id) + " shown", () -> {
            View view = activity.findViewById(id);
            return view != null && view.isShown();
        });
        activity.findViewById(id).performClick();
        idle();
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the toast shown last (the app's toasts carry their own view). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return ((TextView) toast.getView().findViewById(R.id.tv_toast_msg)).getText().toString();
    }

    public static void waitForToast(String text) {
        waitUntil("toast " + text, () -> text.equals(toast()));
    }

    /** Whether the screen shows its loading dialog (made on the screen's own context). */
    public static boolean loading(Activity screen) {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingDialog && d.isShowing()
                && ((ContextWrapper) d.getContext()).getBaseContext() == screen);
    }

    /** The verification code the server 'sent' to a phone last, read from its log. */
    public static String code(String phone) {
        Pattern line = Pattern.compile("SMS code for " + Pattern.quote(phone) + ": (\\d{6})");
        String code = null;
        for (String entry : server.log()) {
            Matcher matcher = line.matcher(entry);
            if (matcher.find()) {
                code = matcher.group(1);
            }
        }
        return code;
    }

    /** Signs in through the login screen and returns the main screen it lands on. */
    public static MainActivity login(String user, String password) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_username, user);
        type(login, R.id.et_pwd, password);
        click(login, R.id.llt_login_ageree);
        click(login, R.id.tv_login);
        return follow(MainActivity.class);
    }

    public static CommonApis api() {
        return RetrofigGetUserTwo.getInstance().getCommonApis();
    }

    /** The session of the signed-in user. */
    public static String token() {
        return SPUtils.getString(Constants.KEY_USER_TOKEN);
    }

    /** Lays the list out tall enough to show every row (nested lists too). */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        return list;
    }

    /** Waits for count rows and returns the list laid out. */
    public static RecyclerView rows(RecyclerView list, int count) {
        waitUntil(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return laidOut(list);
    }

    /** Waits until the list holds a row whose textId view starts with label, and returns that row. */
    public static View row(RecyclerView list, int textId, String label) {
        View[] found = new View[1];
        waitUntil("a row " + label, () -> {
            found[0] = find(laidOut(list), textId, label); // rows of nested lists too
            return found[0] != null;
        });
        return found[0];
    }

    /** Opens the group row of a customer list titled title and returns its customers. */
    public static RecyclerView openGroup(RecyclerView groups, String title) {
        View group = row(groups, R.id.tv_title, title);
        click(group, R.id.llt_root);
        return group.findViewById(R.id.recycleview);
    }

    private static View find(View view, int textId, String label) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                View inner = find(child, textId, label);
                View text = child.findViewById(textId);
                if (inner != null) {
                    return inner;
                } else if (text instanceof TextView && ((TextView) text).getText().toString().startsWith(label)) {
                    return child;
                }
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View inner = find(group.getChildAt(i), textId, label);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    public static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A read-only content provider: a test gives the rows of its query (contacts, media). */
    public abstract static class Rows extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
