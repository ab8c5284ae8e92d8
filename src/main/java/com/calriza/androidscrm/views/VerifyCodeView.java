/*
 * The boxes are added first and the transparent EditText after them, so in the FrameLayout the
 * EditText sits on top and takes every tap and keystroke. After each edit the boxes are refreshed
 * one character each from the field's text. Only then is the listener consulted, so the boxes stay
 * in step even before a listener is set. getEditContent reads the raw text whatever its length.
 */
package com.calriza.androidscrm.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calriza.androidscrm.R;

/**
 * Input of a 6-digit SMS code: six boxes show the digits typed into an invisible number field
 * laid over them. The listener hears inputComplete() when the sixth digit is typed and
 * invalidContent() on any other change.
 */
public class VerifyCodeView extends FrameLayout {

    /**
     * LENGTH sets the number of boxes, the array size, the input's length cap and the completeness
     * check, so changing it changes all four together.
     */
    private static final int LENGTH = 6;

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }

    private final EditText mEditText;
    private final TextView[] mBoxes = new TextView[LENGTH];
    private InputCompleteListener mInputCompleteListener;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts dp sizes to pixels; e.g. at density 2.0 the stroke is 2 px, corners 8 px, box
        // height 96 px and side margins 8 px.
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout boxes = new LinearLayout(context);
        for (int i = 0; i < LENGTH; i++) {
            GradientDrawable frame = new GradientDrawable();
            frame.setStroke(Math.round(dp), ContextCompat.getColor(context, R.color.color_9CA7A5));
            frame.setCornerRadius(4 * dp);
            mBoxes[i] = new TextView(context);
            mBoxes[i].setBackground(frame);
            mBoxes[i].setGravity(Gravity.CENTER);
            mBoxes[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            mBoxes[i].setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            // Width 0 with weight 1 splits the row's width equally among the boxes after margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, Math.round(48 * dp), 1);
            params.setMargins(Math.round(4 * dp), 0, Math.round(4 * dp), 0);
            boxes.addView(mBoxes[i], params);
        }
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The cap keeps the text at most LENGTH long, so extra typed or pasted digits are dropped
        // and the loop below never meets more characters than boxes.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        mEditText.setBackgroundColor(Color.TRANSPARENT);
        // Transparent text and background plus no cursor keep the field's own digits hidden, so
        // only the boxes show them.
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < LENGTH; i++) {
                    // Boxes past the typed length are blanked, so deleting a digit empties its
                    // box; e.g. "123" fills boxes 0 to 2 and clears 3 to 5.
                    mBoxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                if (mInputCompleteListener == null) {
                    return;
                }
                // Any length short of LENGTH calls invalidContent, including deleting from six
                // digits back to five.
                if (s.length() == LENGTH) {
                    mInputCompleteListener.inputComplete();
                } else {
                    mInputCompleteListener.invalidContent();
                }
            }
        });
        // MATCH_PARENT in both directions spreads the field over the whole box row.
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public String getEditContent() {
        return mEditText.getText().toString();
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        mInputCompleteListener = inputCompleteListener;
    }
}
