/*
 * Builds the twelve keys in code. The constructor walks KEYS and starts a new horizontal row at
 * every third index, so indices 0, 3, 6 and 9 open the four rows. Each key's click goes to press,
 * which first plays a tone if keypad tones are on and a SoundPoolManage is set, and then passes
 * the key text to the listener. The tone flag, the sound manager and the listener are all optional
 * and are set after construction.
 */
package com.calriza.androidscrm.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.SoundPoolManage;

/**
 * The dial keypad: keys 1-9, *, 0 and #, four rows of three. A key press plays its tone (when
 * keypad tones are on) and hands the key's text to the OnEnterListener.
 */
public class KeyboardView extends LinearLayout {

    /**
     * Order matters: it fixes both the grid layout, read left to right and top to bottom, and the
     * text each key sends.
     */
    private static final String[] KEYS = {
            Constants.ONE, Constants.TWO, Constants.THREE,
            Constants.FOUR, Constants.FIVE, Constants.SIX,
            Constants.SEVEN, Constants.EIGHT, Constants.NINE,
            Constants.STAR, Constants.ZERO, Constants.JING};

    public interface OnEnterListener {
        void onEnter(String key);
    }

    private boolean mKeypadTone;
    private SoundPoolManage mSoundPoolManage;
    private OnEnterListener mOnEnterListener;

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedValue pressed = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, pressed, true);
        // Row height is 60dp converted to pixels, for example 180 px on a screen with density 3.
        int keyHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, keyHeight));
            }
            final String key = KEYS[i];
            TextView keyView = new TextView(context);
            keyView.setText(key);
            keyView.setGravity(Gravity.CENTER);
            keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            keyView.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            // Uses the theme's selectableItemBackground resolved above, giving each key the
            // platform's pressed feedback.
            keyView.setBackgroundResource(pressed.resourceId);
            keyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    press(key);
                }
            });
            // Width 0 with weight 1 splits each row into three keys of equal width.
            row.addView(keyView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setKeypadTone(boolean keypadTone) {
        // Starts false, so no tone plays until this is set to true.
        mKeypadTone = keypadTone;
    }

    public void setSoundPoolManager(SoundPoolManage soundPoolManage) {
        mSoundPoolManage = soundPoolManage;
    }

    public void setOnEnterListener(OnEnterListener onEnterListener) {
        mOnEnterListener = onEnterListener;
    }

    private void press(String key) {
        if (mKeypadTone && mSoundPoolManage != null) {
            // SoundPoolManage numbers the tones 0-9, then 10 for * and 11 for #.
            int tone = Constants.STAR.equals(key) ? 10 : Constants.JING.equals(key) ? 11 : Integer.parseInt(key);
            mSoundPoolManage.playKeyboardSound(tone);
        }
        // Without a listener a press only plays its tone.
        if (mOnEnterListener != null) {
            mOnEnterListener.onEnter(key);
        }
    }
}
