// Stand-in for TextBannerView (com.superluo.textbannerlibrary): one line of text at a time, moving to
// the next line every 3 s between startViewAnimator and stopViewAnimator.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewAnimator;

import java.util.List;

public class TextBannerView extends ViewAnimator {
    private static final long INTERVAL_MS = 3000;
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            showNext();
            postDelayed(this, INTERVAL_MS);
        }
    };

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDatas(List<String> datas) {
        removeAllViews();
        for (String data : datas) {
            TextView line = new TextView(getContext());
            line.setText(data);
            line.setSingleLine();
            line.setEllipsize(TextUtils.TruncateAt.END);
            line.setGravity(Gravity.CENTER_VERTICAL);
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Lines switch here with no animation at a fixed 3 s interval; the library slides them and
     * reads the interval from layout attributes.
     */
    public void startViewAnimator() {
        removeCallbacks(mNext);
        postDelayed(mNext, INTERVAL_MS);
    }

    public void stopViewAnimator() {
        removeCallbacks(mNext);
    }
}
