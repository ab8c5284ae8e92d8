/*
 * Turns touches on a RecyclerView into row taps and long presses. onInterceptTouchEvent feeds each
 * event to a GestureDetector, whose listener finds the row view under the touch point and hands
 * that row's ViewHolder to the subclass's onItemClick or onItemLongClick. The listener must be
 * added to the same RecyclerView given to the constructor, because the hit test uses that view's
 * children.
 */
package com.calriza.androidscrm.interfaces;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports taps and long presses on the rows of a RecyclerView, with the row's ViewHolder.
 */
public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private final GestureDetector mGestureDetector;

    public OnRecyclerItemClickListener(final RecyclerView recyclerView) {
        mGestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                // A touch in a gap or below the last row finds no child, so nothing is reported.
                if (child != null) {
                    onItemClick(recyclerView.getChildViewHolder(child));
                }
                // onInterceptTouchEvent ignores the detector's result, so returning true here does
                // not change what the RecyclerView does with the event.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    onItemLongClick(recyclerView.getChildViewHolder(child));
                }
            }
        });
    }

    public abstract void onItemClick(RecyclerView.ViewHolder vh);

    public abstract void onItemLongClick(RecyclerView.ViewHolder vh);

    /**
     * Only watches the events: the rows and the RecyclerView still receive them.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    /**
     * RecyclerView sends events here only after onInterceptTouchEvent returns true, which it never
     * does, so this is never reached.
     */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
