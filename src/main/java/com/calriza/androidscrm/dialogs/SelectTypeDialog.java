package com.calriza.androidscrm.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calriza.androidscrm.R;

/**
 * Picks the period of the home page figures: day, week or month. The caller sets the click
 * listeners on the three options after show().
 */
public class SelectTypeDialog extends Dialog {

    private TextView tv_day;
    private TextView tv_week;
    private TextView tv_month;

    public SelectTypeDialog(@NonNull Context context) {
        super(context);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_select_type);
        tv_day = findViewById(R.id.tv_day);
        tv_week = findViewById(R.id.tv_week);
        tv_month = findViewById(R.id.tv_month);
    }

    public TextView getTv_day() {
        return tv_day;
    }

    public TextView getTv_week() {
        return tv_week;
    }

    public TextView getTv_month() {
        return tv_month;
    }
}
