/*
 * Fills each @BindView field of StatisticsActivity by looking up its view id under a root view,
 * and clears those fields again on unbind. The one-argument constructor uses the window's decor
 * view as root, so it needs the content view to be set first. unbind works once: the first call
 * nulls target, and a second call throws.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.necer.calendar.MonthCalendar;
import com.calriza.androidscrm.R;

public class StatisticsActivity_ViewBinding implements Unbinder {
  /**
   * This reference is held until unbind; null marks the bindings as cleared.
   */
  private StatisticsActivity target;

  public StatisticsActivity_ViewBinding(StatisticsActivity target) {
    // Searches the whole window, which covers the layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public StatisticsActivity_ViewBinding(StatisticsActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in the layout with a compatible type. Otherwise it
    // throws, and the quoted field description names the failing field in the message.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAddCusCount = Utils.findRequiredViewAsType(source, R.id.tv_add_cus_count, "field 'mTvAddCusCount'", TextView.class);
    target.mTvContactCount = Utils.findRequiredViewAsType(source, R.id.tv_contact_count, "field 'mTvContactCount'", TextView.class);
    target.mTvSmsCount = Utils.findRequiredViewAsType(source, R.id.tv_sms_count, "field 'mTvSmsCount'", TextView.class);
    target.mTvPhoneCount = Utils.findRequiredViewAsType(source, R.id.tv_phone_count, "field 'mTvPhoneCount'", TextView.class);
    target.mTvEmailCount = Utils.findRequiredViewAsType(source, R.id.tv_email_count, "field 'mTvEmailCount'", TextView.class);
    target.mTvQqCount = Utils.findRequiredViewAsType(source, R.id.tv_qq_count, "field 'mTvQqCount'", TextView.class);
    target.mTvWxCount = Utils.findRequiredViewAsType(source, R.id.tv_wx_count, "field 'mTvWxCount'", TextView.class);
    target.mTl1 = Utils.findRequiredViewAsType(source, R.id.tl_1, "field 'mTl1'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mTvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTvYear'", TextView.class);
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    target.mMonthCalendar = Utils.findRequiredViewAsType(source, R.id.monthCalendar, "field 'mMonthCalendar'", MonthCalendar.class);
    target.mLltCalander = Utils.findRequiredViewAsType(source, R.id.llt_calander, "field 'mLltCalander'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StatisticsActivity target = this.target;
    // A repeated unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled, so the activity no longer holds any of these
    // views.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvAddCusCount = null;
    target.mTvContactCount = null;
    target.mTvSmsCount = null;
    target.mTvPhoneCount = null;
    target.mTvEmailCount = null;
    target.mTvQqCount = null;
    target.mTvWxCount = null;
    target.mTl1 = null;
    target.mViewpager = null;
    target.mTvYear = null;
    target.mTvMonth = null;
    target.mMonthCalendar = null;
    target.mLltCalander = null;
  }
}
