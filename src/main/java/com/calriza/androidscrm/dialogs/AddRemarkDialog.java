/*
 * Dialog with a text field for a remark. The constructor clears the window background, inflates
 * the layout, finds the views and makes cancel dismiss the dialog. Callers use the getters to read
 * the field, set the title and handle confirm.
 */
package com.calriza.androidscrm.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calriza.androidscrm.R;

public class AddRemarkDialog extends Dialog {


    private Context mContext;
    private EditText et_content;
    private TextView tv_cancle;
    private TextView tv_confrim;
    private TextView tv_title;

    public AddRemarkDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Has to come before initView so the lookups that follow can find their views.
        setContentView(R.layout.dialog_add_remark);
        initView();
        initData();
        initEvent();
    }


    private void initView() {
        et_content = findViewById(R.id.et_content);
        tv_cancle = findViewById(R.id.tv_cancle);
        tv_confrim = findViewById(R.id.tv_confrim);
        tv_title = findViewById(R.id.tv_title);
    }

    private void initData() {

    }


    private void initEvent() {

        // This is the default cancel behaviour; a caller that sets its own listener through
        // getTv_cancle replaces it, because a view holds only one click listener.
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
    }

    /**
     * Exposing cancel lets a caller override the dismiss listener set in initEvent.
     */
    public TextView getTv_cancle() {
        return tv_cancle;
    }

    public EditText getEt_content() {
        return et_content;
    }

    public TextView getTv_confrim() {
        return tv_confrim;
    }

    public TextView getTv_title() {
        return tv_title;
    }
}
