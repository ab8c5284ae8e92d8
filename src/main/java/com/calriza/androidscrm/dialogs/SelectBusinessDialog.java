/*
 * Selection dialog with a RecyclerView and a confirm button. The constructor clears the window
 * background, inflates the layout and finds both views, but attaches no listeners and sets no
 * adapter. Callers fill the list and handle confirm through the two getters.
 */
package com.calriza.androidscrm.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calriza.androidscrm.R;

public class SelectBusinessDialog extends Dialog {


    private Context mContext;
    private TextView tv_confrim;
    private RecyclerView recyclerView;

    public SelectBusinessDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Inflated before initView so the lookups that follow can find their views.
        setContentView(R.layout.dialog_select_business);
        initView();
        initData();
        initEvent();
    }


    private void initView() {
        tv_confrim = findViewById(R.id.tv_confrim);
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void initData() {

    }


    /**
     * Left empty, so confirm does nothing until a caller adds a listener.
     */
    private void initEvent() {

    }

    public TextView getTv_confrim() {
        return tv_confrim;
    }

    /**
     * The list shows nothing until the caller sets an adapter and a layout manager on it.
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
