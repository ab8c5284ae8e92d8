// Stand-in for Android-PickerView's TimePickerView with its 3.x Builder (com.bigkoo.pickerview): a
// dialog with a number wheel for each field that setType shows (year, month, day, hour, minute, second;
// tags "year" … "second"), each followed by its label. "确定" (tag "submit") hands the picked Date to
// the listener and closes; "取消" (tag "cancel") just closes. Fields not shown keep the start date's
// year, month and day, and 0 for the time.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * Built here as a Dialog; in Android-PickerView the picker is a view laid over the activity's
 * decor view unless set up as a dialog.
 */
public class TimePickerView extends Dialog {
    private static final String[] TAGS = {"year", "month", "day", "hour", "minute", "second"};
    private final NumberPicker[] mWheels = new NumberPicker[6];

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private TimePickerView(final Builder b) {
        super(b.context);
        Calendar date = b.date != null ? b.date : Calendar.getInstance();
        // Only the years of the range bound the wheels here, while Android-PickerView also limits
        // the months and days at both ends of the range.
        int[] min = {b.start != null ? b.start.get(Calendar.YEAR) : 1900, 1, 1, 0, 0, 0};
        int[] max = {b.end != null ? b.end.get(Calendar.YEAR) : 2100, 12, 31, 23, 59, 59};
        int[] value = {date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH),
                date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND)};
        LinearLayout wheels = new LinearLayout(b.context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = mWheels[i] = new NumberPicker(b.context);
            wheel.setTag(TAGS[i]);
            wheel.setMinValue(min[i]);
            wheel.setMaxValue(max[i]);
            wheel.setValue(i < 3 || b.type[i] ? value[i] : 0);
            if (b.type[i]) {
                wheels.addView(wheel);
                wheels.addView(text(b.label[i], null));
            }
        }
        NumberPicker.OnValueChangeListener monthLength = (picker, oldVal, newVal) -> mWheels[2].setMaxValue(
                pick().getActualMaximum(Calendar.DAY_OF_MONTH));
        mWheels[0].setOnValueChangedListener(monthLength);
        mWheels[1].setOnValueChangedListener(monthLength);
        mWheels[2].setMaxValue(pick().getActualMaximum(Calendar.DAY_OF_MONTH));

        LinearLayout buttons = new LinearLayout(b.context);
        TextView cancel = text("取消", "cancel"), submit = text("确定", "submit");
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            b.listener.onTimeSelect(pick().getTime(), null);
            dismiss();
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        LinearLayout root = new LinearLayout(b.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(buttons);
        root.addView(wheels);
        setContentView(root);
    }

    private Calendar pick() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mWheels[0].getValue(), mWheels[1].getValue() - 1, 1, mWheels[3].getValue(), mWheels[4].getValue(),
                mWheels[5].getValue());
        c.set(Calendar.DAY_OF_MONTH, Math.min(mWheels[2].getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    private TextView text(String text, String tag) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTag(tag);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        return view;
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] label = {"", "", "", "", "", ""};
        private Calendar date, start, end;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            label = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        /** Labels here always stand beside their wheel. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        /** NumberPicker draws its own dividers. */
        public Builder setDividerColor(int color) {
            // The color is ignored here, while Android-PickerView paints the wheel dividers with
            // it.
            return this;
        }

        /** NumberPicker keeps its own text size. */
        public Builder setContentSize(int size) {
            // The size is ignored here, while Android-PickerView sets the wheel text size from it.
            return this;
        }

        /** Always shown as a dialog (the app passes null). */
        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
