/*
 * A progress dialog that a touch outside does not dismiss, built through its Builder. The Builder
 * collects a Context and an optional message. The constructor inflates the loading layout in
 * GeneralDialogStyle, finds its views and shows the message.
 */
package com.calriza.androidscrm.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calriza.androidscrm.R;

public class LoadingDialog extends Dialog {

    private Context context;

    private ProgressBar progressBar;
    private TextView tvStatus;
    private String msg;

    public LoadingDialog(Builder builder) {
        super(builder.context, R.style.GeneralDialogStyle);
        setContentView(R.layout.layout_dialog_loading);
        this.context = builder.context;
        this.msg = builder.msg;
        progressBar = findViewById(R.id.progressBar1);
        tvStatus = findViewById(R.id.tv_status);
        setCanceledOnTouchOutside(false);
        setMsg(msg);
    }

    /**
     * An empty or null message hides the status text so only the progress bar remains; otherwise
     * the text is shown.
     */
    private void setMsg(String msg){
        if (TextUtils.isEmpty(msg)){
            tvStatus.setVisibility(View.GONE);
        }else {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(msg);
        }
    }


    public static class Builder{
        private Context context;
        private String msg;
        /**
         * Call setContext before build, because the Context goes straight to the Dialog
         * constructor.
         */
        public Builder setContext(Context context){
            this.context = context;
            return this;
        }
        public Builder setMsg(String msg){
            this.msg = msg;
            return this;
        }

        public LoadingDialog build(){
            return new LoadingDialog(this);
        }
    }
}
