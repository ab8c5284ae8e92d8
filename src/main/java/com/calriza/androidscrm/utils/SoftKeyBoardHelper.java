/*
 * Detects the soft keyboard by measuring the window's visible frame on every global layout of the
 * decor view. The first height measured is kept as the full height. Each later change in visible
 * height is compared with it: a shrink of more than 100 pixels is reported as a shown keyboard
 * with that height, and anything else as hidden. The constructor registers the observer, so
 * changes that happen before setListener are tracked but not reported.
 */
package com.calriza.androidscrm.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardHelper {

    private Activity activity;
    // 屏幕高度
    private int activityHeight;
    /**
     * Last visible height seen; 0 means no layout has been measured yet.
     */
    private int recordingHeight;

    private View rootView;
    private SoftKeyBoardListener listener;

    public SoftKeyBoardHelper(final Activity activity) {
        this.activity = activity;
        handlerViewChange();
    }

    public void setListener(SoftKeyBoardListener listener) {
        this.listener = listener;
    }

    private void handlerViewChange() {
        //android自带的frame布局
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        //测量操作区域高度
                        rootView.getWindowVisibleDisplayFrame(rect);
                        int recordingHeight = rect.height();
                        setActivityHeight(recordingHeight);

                        // The first layout only sets the baseline, and an unchanged height returns
                        // early, so the listener hears only real changes.
                        if (SoftKeyBoardHelper.this.recordingHeight == 0) {
                            SoftKeyBoardHelper.this.recordingHeight = recordingHeight;
                            return;
                        } else if (SoftKeyBoardHelper.this.recordingHeight == recordingHeight) {
                            return;
                        } else {
                            SoftKeyBoardHelper.this.recordingHeight = recordingHeight;
                        }

                        if (listener == null)
                            return;

                        //两次高度不一致，将高度传过去
                        if (activityHeight - recordingHeight > 100) {
                            listener.onDisplay(true, activityHeight - recordingHeight);
                        } else {
                            listener.onDisplay(false, 0);
                        }
                    }
                });
    }

    //屏幕高度
    private void setActivityHeight(int height) {
        if (activityHeight == 0) {
            activityHeight = height;
        }
    }

    public interface SoftKeyBoardListener {
        void onDisplay(boolean visible, int height);
    }
}
