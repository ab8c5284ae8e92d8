/*
 * Assigns each @BindView field of AddPlanActivity to its view by id, and clears those fields again
 * in unbind. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one searches any given view. Every lookup is required, so a missing id or a view of
 * the wrong class fails at bind time with the field's name in the message. Unbinding works once:
 * it nulls the stored target first, and a second call throws IllegalStateException.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calriza.androidscrm.R;

public class AddPlanActivity_ViewBinding implements Unbinder {
  private AddPlanActivity target;

  public AddPlanActivity_ViewBinding(AddPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddPlanActivity_ViewBinding(AddPlanActivity target, View source) {
    this.target = target;

    // Each lookup casts the view to the declared field type, and the quoted text names that field
    // in any error.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mSelectPlanCustomer = Utils.findRequiredViewAsType(source, R.id.select_plan_customer, "field 'mSelectPlanCustomer'", ImageView.class);
    target.mRltSelectState = Utils.findRequiredViewAsType(source, R.id.rlt_select_state, "field 'mRltSelectState'", RelativeLayout.class);
    target.mRltPlanType = Utils.findRequiredViewAsType(source, R.id.rlt_plan_type, "field 'mRltPlanType'", RelativeLayout.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mTvPlanType = Utils.findRequiredViewAsType(source, R.id.tv_plan_type, "field 'mTvPlanType'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'mTvEndtime'", TextView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvNames = Utils.findRequiredViewAsType(source, R.id.tv_names, "field 'mTvNames'", TextView.class);
  }

  @Override
  public void unbind() {
    AddPlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so this binding cannot be reused
    // afterwards.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mSelectPlanCustomer = null;
    target.mRltSelectState = null;
    target.mRltPlanType = null;
    target.mTvSave = null;
    target.mTvPlanType = null;
    target.mTvStartTime = null;
    target.mTvEndtime = null;
    target.mEtTitle = null;
    target.mEtContent = null;
    target.mTvNames = null;
  }
}
