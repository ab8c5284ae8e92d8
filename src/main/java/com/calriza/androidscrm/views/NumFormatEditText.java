package com.calriza.androidscrm.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The number field of the dial pad, filled by the keypad. It shows the number in groups, e.g.
 * "138 1234 5678", while its text stays the bare keys typed ("13812345678"): the gaps are drawn
 * by spans, not stored as spaces.
 */
public class NumFormatEditText extends EditText {

    public NumFormatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The keypad is the input; the soft keyboard stays down.
        setShowSoftInputOnFocus(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (GapSpan span : s.getSpans(0, s.length(), GapSpan.class)) {
                    s.removeSpan(span);
                }
                // A gap before the 4th, 8th, 12th ... key: 3-4-4.
                for (int i = 3; i < s.length(); i += 4) {
                    s.setSpan(new GapSpan(), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        });
    }

    /**
     * Adds the key at the end.
     */
    public void enter(String key) {
        getText().append(key);
    }

    /**
     * Removes the last key.
     */
    public void delete() {
        int length = length();
        if (length > 0) {
            getText().delete(length - 1, length);
        }
    }

    public void clear() {
        setText("");
    }

    /**
     * Draws its character one space width further right.
     */
    private static class GapSpan extends ReplacementSpan {
        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (fm != null) {
                paint.getFontMetricsInt(fm);
            }
            return Math.round(paint.measureText(" ") + paint.measureText(text, start, end));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            canvas.drawText(text, start, end, x + paint.measureText(" "), y, paint);
        }
    }
}
