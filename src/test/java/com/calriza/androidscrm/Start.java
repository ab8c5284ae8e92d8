/*
 * Starts the test server, opens the launcher Activity, and lets one second of main-thread time
 * pass so delayed posts can run. While the current screen is finishing, it opens the next screen
 * that was started. The first screen that stays is printed as its visible texts, with hints in
 * brackets, and drawn into a PNG.
 */
package com.calriza.androidscrm;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start: runs the CRM server stand-in, then the app in Robolectric from the
 * manifest's launcher, as Android would (ScrmAndroidApp, then the launcher Activity), follows the
 * screens it opens, and shows the first screen that stays: its Activity, its visible texts and a
 * PNG of it (target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class Start {

    @Test
    public void run() throws Exception {
        System.out.println("CRM server stand-in at " + AppDriver.start().url());
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the Activity the manifest marks as MAIN and LAUNCHER.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = AppDriver.open(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        AppDriver.idleFor(1000);
        // A screen that finishes itself hands over to the one it started; started() fails the run
        // after 15 seconds if none comes.
        while (screen.isFinishing()) {
            Intent next = AppDriver.started();
            screen = AppDriver.open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        }
        System.out.println("Showing " + screen.getClass().getName() + ":");
        print(screen.getWindow().getDecorView());
        View root = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, set by the 360x740dp qualifiers; NATIVE
        // graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and the target directory must
        // already exist or FileOutputStream throws.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
        AppDriver.stop();
    }

    private static void print(View view) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : "";
            // An empty field prints its hint instead, e.g. a hint Password prints as "[Password]".
            if (shown.isEmpty() && text.getHint() != null) {
                shown = "[" + text.getHint() + "]";
            }
            if (!shown.isEmpty()) {
                System.out.println("  " + shown);
            }
        }
        // Children are visited in order and depth first, so texts print in view-tree order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
