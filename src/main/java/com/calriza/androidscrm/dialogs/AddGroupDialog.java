/*
 * Dialog for entering a group name. The constructor clears the window background, inflates the
 * layout, looks up the views and makes cancel dismiss the dialog. Confirm gets no listener here;
 * callers fetch it, the name field and the title through the getters and attach their own
 * behaviour.
 */
package com.calriza.androidscrm.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calriza.androidscrm.R;

public class AddGroupDialog extends Dialog {


    private Context mContext;
    private EditText et_group_name;
    private TextView tv_cancle;
    private TextView tv_confrim;
    private TextView tv_title;

    public AddGroupDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        // A transparent window background shows only the layout's own shape instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Must run before initView, since findViewById finds nothing until the layout is set.
        setContentView(R.layout.dialog_add_group);
        initView();
        initData();
        initEvent();
    }


    private void initView() {
        et_group_name = findViewById(R.id.et_group_name);
        tv_cancle = findViewById(R.id.tv_cancle);
        tv_confrim = findViewById(R.id.tv_confrim);
        tv_title = findViewById(R.id.tv_title);
    }

    private void initData() {

    }


    private void initEvent() {

        // Cancel only dismisses; nothing here clears the name field, so the same instance shows
        // its old text when it is shown again.
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
    }

    public EditText getEt_group_name() {
        return et_group_name;
    }

    public TextView getTv_confrim() {
        return tv_confrim;
    }

    public TextView getTv_title() {
        return tv_title;
    }
}
