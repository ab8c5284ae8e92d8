/*
 * One-button notice that the user cannot close with the back key or by touching outside. The only
 * way out is the confirm button, whose listener, set in initView, dismisses the dialog.
 */
package com.calriza.androidscrm.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calriza.androidscrm.R;

public class LoginOutDialog extends Dialog {


    private Context mContext;
    private TextView tv_confrim;

    public LoginOutDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Must run before initView, which looks up the button and attaches its listener
        // immediately.
        setContentView(R.layout.dialog_login_out);
        initView();
        initData();
        initEvent();
        // With both flags false, a tap outside and the back key are ignored, leaving confirm as
        // the only exit.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }


    private void initView() {
        tv_confrim = findViewById(R.id.tv_confrim);
        tv_confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               dismiss();
            }
        });
    }

    private void initData() {

    }


    private void initEvent() {

    }
}
