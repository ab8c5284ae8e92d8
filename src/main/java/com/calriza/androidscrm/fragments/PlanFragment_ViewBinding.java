/*
 * Connects PlanFragment's eleven view fields to the matching views in an inflated layout, and
 * later releases them. The constructor looks up each id under the source view and stores the
 * result in the fragment's field. unbind sets the same fields to null and drops the fragment
 * reference. Because that reference is cleared, unbind works once per binding, and a second call
 * throws.
 */
package com.calriza.androidscrm.fragments;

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

public class PlanFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; null afterwards marks this binding as already cleared.
   */
  private PlanFragment target;

  /**
   * Every lookup is required, so a missing id or a view of another class stops binding with an
   * exception that names the field given in the quoted text.
   */
  public PlanFragment_ViewBinding(PlanFragment target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvOpenCalendar = Utils.findRequiredViewAsType(source, R.id.iv_open_calendar, "field 'mIvOpenCalendar'", ImageView.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTvYear'", TextView.class);
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    target.mMonthCalendar = Utils.findRequiredViewAsType(source, R.id.monthCalendar, "field 'mMonthCalendar'", MonthCalendar.class);
    target.mLltCalander = Utils.findRequiredViewAsType(source, R.id.llt_calander, "field 'mLltCalander'", LinearLayout.class);
    target.mTvAddPlan = Utils.findRequiredViewAsType(source, R.id.tv_add_plan, "field 'mTvAddPlan'", TextView.class);
    target.mLltEmptyPaln = Utils.findRequiredViewAsType(source, R.id.llt_empty_paln, "field 'mLltEmptyPaln'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlanFragment target = this.target;
    // A second unbind fails here instead of silently nulling fields a newer binding may have set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer keeps the
    // fragment alive.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvOpenCalendar = null;
    target.mRecycleview = null;
    target.mRefreshLayout = null;
    target.mTvYear = null;
    target.mTvMonth = null;
    target.mMonthCalendar = null;
    target.mLltCalander = null;
    target.mTvAddPlan = null;
    target.mLltEmptyPaln = null;
  }
}
