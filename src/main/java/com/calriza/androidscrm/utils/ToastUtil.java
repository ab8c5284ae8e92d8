/*
 * Shows messages as centered toasts built from a custom layout. The static show and shortShow
 * reuse one lazily created instance bound to the application object. Each stores the text with
 * setText, then builds a fresh long or short Toast and displays it. The text must be set before
 * create or createShort, because both read the msg field when filling the layout.
 */
package com.calriza.androidscrm.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.app.ScrmAndroidApp;

public class ToastUtil {
    /**
     * Created on the first static call; later calls reuse it and overwrite its msg and toast.
     */
    static ToastUtil instance;
    String msg;
    Toast toast;
    Context context;

    public static void show(String msg) {
        if (instance == null) {
            instance = new ToastUtil(ScrmAndroidApp.getInstance());
        }
        instance.setText(msg);
        instance.create().show();
    }

    public static void shortShow(String msg) {
        if (instance == null) {
            instance = new ToastUtil(ScrmAndroidApp.getInstance());
        }
        instance.setText(msg);
        instance.createShort().show();
    }

    public ToastUtil(Context context) {
        this.context = context;
    }

    /**
     * Inflates a new layout and Toast on every call and replaces the stored toast that the
     * no-argument show displays.
     */
    public Toast create() {
        View msgLayout = View.inflate(context, R.layout.dialog_toast, null);
        TextView tv_toast_msg = msgLayout.findViewById(R.id.tv_toast_msg);
        toast = new Toast(context);
        toast.setView(msgLayout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);

        tv_toast_msg.setText(msg);
        return toast;
    }

    /**
     * Same as create but with the short duration.
     */
    public Toast createShort() {
        View msgLayout = View.inflate(context, R.layout.dialog_toast, null);
        TextView tv_toast_msg = msgLayout.findViewById(R.id.tv_toast_msg);
        toast = new Toast(context);
        toast.setView(msgLayout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);

        tv_toast_msg.setText(msg);
        return toast;
    }

    /**
     * Does nothing until create or createShort has run at least once.
     */
    public void show() {
        if (toast != null)
            toast.show();
    }

    public void setText(String str) {
        this.msg = str;
    }
}
