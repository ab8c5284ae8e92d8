/*
 * A simple input dialog with a title, a remark field and cancel/confirm text views. The
 * constructor inflates the layout, looks up the views and wires cancel to dismiss the dialog. The
 * confirm view gets no listener here; the getters expose it, the title and the remark field so a
 * caller can set the text, read the input and attach its own confirm handling.
 */
package com.calriza.androidscrm.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calriza.androidscrm.R;

public class UpdateDynDailog extends Dialog {
    private EditText et_remark;
    private TextView tv_cancle, tv_confrim;
    private TextView tv_title;
    private Context mContext;

    public UpdateDynDailog(Context context) {
        super(context);
        mContext = context;
        // Clears the window's default background so only what the layout itself draws is visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_update_dyn);
        // Must run after setContentView, because findViewById only finds views once the layout is
        // inflated.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        et_remark = findViewById(R.id.et_remark);
        tv_cancle = findViewById(R.id.tv_cancle);
        tv_confrim = findViewById(R.id.tv_confrim);
        tv_title = findViewById(R.id.tv_title);
    }

    private void initEvent() {
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public EditText getEt_remark() {
        return et_remark;
    }

    public TextView getTv_confrim() {
        return tv_confrim;
    }

    public TextView getTv_title() {
        return tv_title;
    }

    private void initData() {

    }


}
