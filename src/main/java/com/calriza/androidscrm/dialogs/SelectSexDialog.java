/*
 * Dialog with two option rows, each paired with a selection image. The constructor clears the
 * window background, inflates the layout and looks up the four views, but never calls an event
 * setup, so the rows have no listeners. Callers attach click handling to the rows and switch the
 * images through the getters.
 */
package com.calriza.androidscrm.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.calriza.androidscrm.R;

public class SelectSexDialog extends Dialog {


    private Context mContext;
    private RelativeLayout rlt_man;
    private RelativeLayout rlt_women;
    private ImageView iv_select_man;
    private ImageView iv_select_woman;

    public SelectSexDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Must precede initView so the lookups that follow can find their views.
        setContentView(R.layout.dialog_select_sex);
        initView();
        // There is no initEvent in this class, so tapping a row does nothing until a caller sets a
        // listener.
        initData();
    }


    private void initView() {
        rlt_man = findViewById(R.id.rlt_man);
        rlt_women = findViewById(R.id.rlt_women);
        iv_select_man = findViewById(R.id.iv_select_man);
        iv_select_woman = findViewById(R.id.iv_select_woman);
    }

    /**
     * The selection images are never changed here; the caller decides which option appears
     * selected.
     */
    public ImageView getIv_select_man() {
        return iv_select_man;
    }

    public ImageView getIv_select_woman() {
        return iv_select_woman;
    }

    public RelativeLayout getRlt_man() {
        return rlt_man;
    }

    public RelativeLayout getRlt_women() {
        return rlt_women;
    }

    private void initData() {

    }
}
