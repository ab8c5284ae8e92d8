/*
 * Dialog for editing a remark in a text field with cancel and confirm buttons. The constructor
 * clears the window background, inflates the layout, looks up the views and makes cancel dismiss
 * the dialog. Callers prefill and read the text and handle confirm through the two getters.
 */
package com.calriza.androidscrm.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calriza.androidscrm.R;

public class EditRemarksDialog extends Dialog {


    private Context mContext;
    private TextView tv_confrm;
    private EditText et_remark;
    private TextView tv_cancle;

    public EditRemarksDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Loaded before initView so the lookups that follow can find their views.
        setContentView(R.layout.dialog_edit_remark);
        initView();
        initData();
        initEvent();
    }


    private void initView() {
        tv_cancle = findViewById(R.id.tv_cancle);
        // Uses the id tv_confrm, spelled unlike the tv_confrim id the other dialogs use, so this
        // layout must declare that exact id or the lookup returns null.
        tv_confrm = findViewById(R.id.tv_confrm);
        et_remark = findViewById(R.id.et_remark);
    }

    private void initData() {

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

    /**
     * Confirm has no listener here; the caller's listener decides what to do with the text and
     * whether to dismiss.
     */
    public TextView getTv_confrm() {
        return tv_confrm;
    }
}
