/*
 * Wires the views of a MoreTodayPlanActivity into its fields by resource id, and clears them again
 * on unbind. The one-argument constructor uses the activity's window decor view as the search
 * root. The two-argument constructor looks up each id under that root, checks its type and stores
 * it on the activity. unbind drops the activity reference and then nulls every field it set, so
 * calls must run bind first and unbind once.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.necer.calendar.MonthCalendar;
import com.calriza.androidscrm.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MoreTodayPlanActivity_ViewBinding implements Unbinder {
  private MoreTodayPlanActivity target;

  public MoreTodayPlanActivity_ViewBinding(MoreTodayPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreTodayPlanActivity_ViewBinding(MoreTodayPlanActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing under the root or the view
    // has another type. Its message uses the quoted field name, so a layout that lacks any of
    // these nine ids fails here rather than later on a null field.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mMonthCalendar = Utils.findRequiredViewAsType(source, R.id.monthCalendar, "field 'mMonthCalendar'", MonthCalendar.class);
    target.mTvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTvYear'", TextView.class);
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mLltCalander = Utils.findRequiredViewAsType(source, R.id.llt_calander, "field 'mLltCalander'", LinearLayout.class);
    target.mIvOpenCalendar = Utils.findRequiredViewAsType(source, R.id.iv_open_calendar, "field 'mIvOpenCalendar'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MoreTodayPlanActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call fails the check above.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mMonthCalendar = null;
    target.mTvYear = null;
    target.mTvMonth = null;
    target.mRecycleview = null;
    target.mLltCalander = null;
    target.mIvOpenCalendar = null;
    target.mRefreshLayout = null;
  }
}
