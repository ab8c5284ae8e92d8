// Stand-in for NCalendar's BaseCalendar (com.necer.calendar): a month grid, Sunday first, with "<" and
// ">" to page between months. Today is selected at the start; a click on a day selects it (CLICK), and
// paging selects the same day in the new month (PAGE). Each change goes to both listeners.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarMultipleChangedListener;

import org.joda.time.LocalDate;

import java.util.Collections;

public abstract class BaseCalendar extends LinearLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final TextView mTitle;
    private final LinearLayout mGrid;
    private LocalDate mSelected = new LocalDate();
    private OnCalendarChangedListener mListener;
    private OnCalendarMultipleChangedListener mMultipleListener;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = row();
        TextView prev = cell("<", "prev"), next = cell(">", "next");
        // Paging is done by clicking these cells here, while NCalendar pages its months by
        // swiping.
        prev.setOnClickListener(v -> select(mSelected.plusMonths(-1), DateChangeBehavior.PAGE));
        next.setOnClickListener(v -> select(mSelected.plusMonths(1), DateChangeBehavior.PAGE));
        bar.addView(prev);
        bar.addView(mTitle = cell("", null));
        bar.addView(next);
        addView(bar);
        LinearLayout week = row();
        for (String day : WEEK) {
            week.addView(cell(day, null));
        }
        addView(week);
        mGrid = new LinearLayout(context);
        mGrid.setOrientation(VERTICAL);
        addView(mGrid);
        showMonth();
    }

    /** Single selection with a day always checked is the only mode the app uses, and this one's own. */
    public void setCheckMode(CheckModel checkModel) {
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        mListener = listener;
    }

    public void setOnCalendarMultipleChangedListener(OnCalendarMultipleChangedListener listener) {
        mMultipleListener = listener;
    }

    private void select(LocalDate date, DateChangeBehavior behavior) {
        LocalDate last = mSelected;
        mSelected = date;
        showMonth();
        int year = date.getYear(), month = date.getMonthOfYear();
        if (mListener != null) {
            mListener.onCalendarChange(this, year, month, date, behavior);
        }
        if (mMultipleListener != null) {
            mMultipleListener.onCalendarChange(this, year, month, Collections.singletonList(date),
                    Collections.singletonList(last), behavior);
        }
    }

    /** Day cells carry their LocalDate as tag. */
    private void showMonth() {
        mTitle.setText(mSelected.getYear() + "-" + mSelected.getMonthOfYear());
        mGrid.removeAllViews();
        LocalDate first = mSelected.withDayOfMonth(1);
        int lead = first.getDayOfWeek() % 7;
        int days = first.dayOfMonth().getMaximumValue();
        LocalDate today = new LocalDate();
        for (int start = 0; start < lead + days; start += 7) {
            LinearLayout row = row();
            for (int i = start; i < start + 7; i++) {
                int day = i - lead + 1;
                if (day < 1 || day > days) {
                    row.addView(cell("", null));
                    continue;
                }
                final LocalDate date = first.withDayOfMonth(day);
                TextView cell = cell(String.valueOf(day), date);
                if (date.equals(mSelected)) {
                    cell.setBackgroundColor(0xFF3F7FE5);
                    cell.setTextColor(Color.WHITE);
                } else if (date.equals(today)) {
                    cell.setTextColor(0xFF3F7FE5);
                }
                cell.setOnClickListener(v -> select(date, DateChangeBehavior.CLICK));
                row.addView(cell);
            }
            mGrid.addView(row);
        }
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private TextView cell(String text, Object tag) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setTag(tag);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(0xFF333333);
        int height = (int) (36 * getResources().getDisplayMetrics().density);
        cell.setLayoutParams(new LayoutParams(0, height, 1f));
        return cell;
    }
}
