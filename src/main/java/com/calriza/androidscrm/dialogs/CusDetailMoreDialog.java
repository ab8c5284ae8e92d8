/*
 * Action menu for a customer detail screen with delete, update and cancel rows. The constructor
 * inflates the layout, finds the rows and makes cancel dismiss the dialog. The delete and update
 * rows have no listeners here; callers attach them through the getters and decide whether to
 * dismiss.
 */
package com.calriza.androidscrm.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.calriza.androidscrm.R;

public class CusDetailMoreDialog extends Dialog {


    private Context mContext;
    private RelativeLayout rlt_cancle;
    private RelativeLayout rlt_delete;
    private RelativeLayout rlt_update_international_waters;

    public CusDetailMoreDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Loaded before initView so the lookups that follow can find the rows.
        setContentView(R.layout.dialog_cus_detail_more);
        initView();
        initData();
        initEvent();
    }


    private void initView() {
        rlt_cancle = findViewById(R.id.rlt_cancle);
        rlt_delete = findViewById(R.id.rlt_delete);
        rlt_update_international_waters = findViewById(R.id.rlt_update_international_waters);
    }

    /**
     * Tapping this row does nothing until a caller sets a listener on it.
     */
    public RelativeLayout getRlt_delete() {
        return rlt_delete;
    }

    public RelativeLayout getRlt_update_international_waters() {
        return rlt_update_international_waters;
    }

    private void initData() {

    }


    private void initEvent() {

        // Cancel has no getter, so this dismiss is its only behaviour.
        rlt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
    }
}
