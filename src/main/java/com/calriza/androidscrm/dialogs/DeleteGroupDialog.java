/*
 * Confirmation dialog for deleting a group, with a main title, a title and cancel and confirm
 * buttons. The constructor clears the window background, inflates the layout, looks up the views
 * and makes cancel dismiss the dialog. Callers set both titles and the confirm action through the
 * getters.
 */
package com.calriza.androidscrm.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calriza.androidscrm.R;

public class DeleteGroupDialog extends Dialog {


    private Context mContext;
    private TextView tv_cancle;
    private TextView tv_confrim;
    private TextView tv_title;
    private TextView tv_main_title;

    public DeleteGroupDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Must precede initView, since findViewById finds nothing before a layout is set.
        setContentView(R.layout.dialog_delete_group);
        initView();
        initData();
        initEvent();
    }


    private void initView() {
        tv_cancle = findViewById(R.id.tv_cancle);
        tv_confrim = findViewById(R.id.tv_confrim);
        tv_title = findViewById(R.id.tv_title);
        tv_main_title = findViewById(R.id.tv_main_title);
    }

    private void initData() {

    }


    private void initEvent() {

        // No getter exposes cancel, so callers cannot change this behaviour; it always just
        // dismisses.
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
    }

    public TextView getTv_confrim() {
        return tv_confrim;
    }

    public TextView getTv_title() {
        return tv_title;
    }

    /**
     * The main title and the title are separate views, so callers can set the two lines
     * independently.
     */
    public TextView getTv_main_title() {
        return tv_main_title;
    }
}
