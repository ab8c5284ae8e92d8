/*
 * Bottom-style list dialog. The constructor inflates the layout, finds a cancel row and a
 * RecyclerView, and makes the row dismiss the dialog. The RecyclerView gets no adapter or layout
 * manager here, so the caller sets both through getRecycleview before rows can appear.
 */
package com.calriza.androidscrm.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calriza.androidscrm.R;

public class ChangePlanStateDialog extends Dialog {


    private Context mContext;
    private RelativeLayout rlt_cancle;
    private RecyclerView recycleview;

    public ChangePlanStateDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Loaded before initView so the lookups that follow can find their views.
        setContentView(R.layout.dialog_change_plan_state);
        initView();
        initData();
        initEvent();
    }


    private void initView() {
        rlt_cancle = findViewById(R.id.rlt_cancle);
        recycleview = findViewById(R.id.recycleview);
    }

    /**
     * The caller owns the list content and its click handling; this class never touches the
     * RecyclerView after looking it up.
     */
    public RecyclerView getRecycleview() {
        return recycleview;
    }

    private void initData() {

    }

    private void initEvent() {

        rlt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
    }

}
