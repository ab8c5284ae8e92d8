package com.calriza.androidscrm.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The group list of ManageGroupActivity. Rows are dragged into order by the screen's
 * ItemTouchHelper; the list itself is a plain RecyclerView.
 */
public class SwipeRecyclerView extends RecyclerView {

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
