/*
 * Binds twenty-two views from the customer-detail layout into CustomerDetailActivity's fields and
 * later releases them. The one-argument constructor searches the activity window's decor view, and
 * the two-argument constructor accepts any root view. Each id is resolved with
 * Utils.findRequiredViewAsType, which throws if the id is missing or the view is not the given
 * class. unbind nulls the same fields and may run only once.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calriza.androidscrm.R;

public class CustomerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null value is what the double-unbind check relies
   * on.
   */
  private CustomerDetailActivity target;

  public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target) {
    // The decor view covers the whole window, so the layout must be inflated before this
    // constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source can be any view that contains all twenty-two ids, not only the activity's window.
   */
  public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'mIvHeadIcon'", ImageView.class);
    // mRecycleview and mDynamicRecycleview are both RecyclerViews but come from different ids, so
    // each needs its own entry in the layout.
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mDynamicRecycleview = Utils.findRequiredViewAsType(source, R.id.dynamic_recycleview, "field 'mDynamicRecycleview'", RecyclerView.class);
    target.mRltMoreDynamin = Utils.findRequiredViewAsType(source, R.id.rlt_more_dynamin, "field 'mRltMoreDynamin'", RelativeLayout.class);
    // mTvEditPersonData is looked up as an ImageView, so the view with id tv_edit_person_data must
    // be an ImageView or a subclass of it, or the lookup throws.
    target.mTvEditPersonData = Utils.findRequiredViewAsType(source, R.id.tv_edit_person_data, "field 'mTvEditPersonData'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvBusiness = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'mTvBusiness'", TextView.class);
    target.mTvStaus = Utils.findRequiredViewAsType(source, R.id.tv_staus, "field 'mTvStaus'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    target.mTvLocal = Utils.findRequiredViewAsType(source, R.id.tv_local, "field 'mTvLocal'", TextView.class);
    target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'mTvGroupName'", TextView.class);
    target.mRltCusPlan = Utils.findRequiredViewAsType(source, R.id.rlt_cus_plan, "field 'mRltCusPlan'", RelativeLayout.class);
    target.mRltGroupName = Utils.findRequiredViewAsType(source, R.id.rlt_group_name, "field 'mRltGroupName'", RelativeLayout.class);
    target.mIvAddCusPlan = Utils.findRequiredViewAsType(source, R.id.iv_add_cus_plan, "field 'mIvAddCusPlan'", ImageView.class);
    target.mIvCallPhone = Utils.findRequiredViewAsType(source, R.id.iv_call_phone, "field 'mIvCallPhone'", ImageView.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mIvSendMsg = Utils.findRequiredViewAsType(source, R.id.iv_send_msg, "field 'mIvSendMsg'", ImageView.class);
    target.mTvMorePlan = Utils.findRequiredViewAsType(source, R.id.tv_more_plan, "field 'mTvMorePlan'", TextView.class);
    target.mIvAddPlan = Utils.findRequiredViewAsType(source, R.id.iv_add_plan, "field 'mIvAddPlan'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the stored reference is dropped so that the fields
    // below can still be cleared.
    CustomerDetailActivity target = this.target;
    // A second unbind finds the stored target already null and throws, so callers must pair one
    // unbind with each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvHeadIcon = null;
    target.mRecycleview = null;
    target.mDynamicRecycleview = null;
    target.mRltMoreDynamin = null;
    target.mTvEditPersonData = null;
    target.mTvName = null;
    target.mTvBusiness = null;
    target.mTvStaus = null;
    target.mTvPhone = null;
    target.mTvEmail = null;
    target.mTvLocal = null;
    target.mTvGroupName = null;
    target.mRltCusPlan = null;
    target.mRltGroupName = null;
    target.mIvAddCusPlan = null;
    target.mIvCallPhone = null;
    target.mIvMore = null;
    target.mIvSendMsg = null;
    target.mTvMorePlan = null;
    target.mIvAddPlan = null;
  }
}
