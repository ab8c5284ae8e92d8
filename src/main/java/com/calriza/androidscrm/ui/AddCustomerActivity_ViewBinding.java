/*
 * Pairs with AddCustomerActivity: the constructor looks up its four views by id and stores them in
 * the activity's fields, and unbind clears them again. Each lookup throws if the id is missing or
 * the view has the wrong type. unbind works only once per binding.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calriza.androidscrm.R;

public class AddCustomerActivity_ViewBinding implements Unbinder {
  private AddCustomerActivity target;

  public AddCustomerActivity_ViewBinding(AddCustomerActivity target) {
    // Uses the window's decor view as the root, so the views are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public AddCustomerActivity_ViewBinding(AddCustomerActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRltMyCard = Utils.findRequiredViewAsType(source, R.id.rlt_my_card, "field 'mRltMyCard'", RelativeLayout.class);
    target.mRltPhoneRecord = Utils.findRequiredViewAsType(source, R.id.rlt_phone_record, "field 'mRltPhoneRecord'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddCustomerActivity target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRltMyCard = null;
    target.mRltPhoneRecord = null;
  }
}
