/*
 * Gates only the two touch callbacks on mScrollable, so page changes made in code keep working
 * while drags by the user are blocked.
 */
package com.calriza.androidscrm.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping between pages can be turned off; setCurrentItem works either way.
 */
public class LK_ViewPager extends ViewPager {

    /**
     * Starts true, so the pager behaves like a plain ViewPager until setScrollable(false) is
     * called.
     */
    private boolean mScrollable = true;

    public LK_ViewPager(Context context) {
        super(context);
    }

    public LK_ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling off, returning false lets child views keep their touches instead of the
        // pager taking over a drag.
        return mScrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With scrolling off, the pager consumes no touch and so cannot be moved to another page
        // by hand.
        return mScrollable && super.onTouchEvent(ev);
    }
}
