/*
 * Looks up PersonalDataActivity's six view fields by id, in the decor view or in a supplied root,
 * and clears them in unbind. Every lookup is required: a missing id or a mismatched type, such as
 * rlt_head_icon not being a RelativeLayout, throws with the field name. After unbind the fields
 * are null and this binding cannot be used again.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calriza.androidscrm.R;

public class PersonalDataActivity_ViewBinding implements Unbinder {
  private PersonalDataActivity target;

  public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalDataActivity_ViewBinding(PersonalDataActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRltHeadIcon = Utils.findRequiredViewAsType(source, R.id.rlt_head_icon, "field 'mRltHeadIcon'", RelativeLayout.class);
    target.mIvHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'mIvHeadIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target gone, a second unbind reaches the exception above rather than nulling the fields
    // again.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRltHeadIcon = null;
    target.mIvHeadIcon = null;
    target.mTvName = null;
    target.mTvPhone = null;
  }
}
