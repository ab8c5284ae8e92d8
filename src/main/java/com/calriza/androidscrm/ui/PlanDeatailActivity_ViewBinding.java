/*
 * Finds each of PlanDeatailActivity's views by id in a root view, assigns it to the matching
 * field, and clears the fields again on unbind. The one-argument constructor uses the activity
 * window's decor view as the root. Each lookup is required, so a layout that lacks any of these
 * ids fails at binding time instead of leaving a field null.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.calriza.androidscrm.R;

public class PlanDeatailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared, so a second unbind throws IllegalStateException.
   */
  private PlanDeatailActivity target;

  public PlanDeatailActivity_ViewBinding(PlanDeatailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlanDeatailActivity_ViewBinding(PlanDeatailActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvChangeState = Utils.findRequiredViewAsType(source, R.id.tv_change_state, "field 'mTvChangeState'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTl1 = Utils.findRequiredViewAsType(source, R.id.tl_1, "field 'mTl1'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mTvTitleOne = Utils.findRequiredViewAsType(source, R.id.tv_title_one, "field 'mTvTitleOne'", TextView.class);
  }

  @Override
  public void unbind() {
    PlanDeatailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvChangeState = null;
    target.mTvTime = null;
    target.mTvState = null;
    target.mTvContent = null;
    target.mTl1 = null;
    target.mViewpager = null;
    target.mTvTitleOne = null;
  }
}
