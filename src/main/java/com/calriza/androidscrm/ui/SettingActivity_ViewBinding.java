/*
 * Connects the five view fields of SettingActivity to the views of its layout and clears them
 * again. The one-argument constructor searches the window's decor view. Each lookup is required
 * and typed, so a missing id or a view of another class fails at bind time instead of leaving a
 * null field. unbind can run once: it forgets the target first and throws on a second call.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calriza.androidscrm.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRltChangePw = Utils.findRequiredViewAsType(source, R.id.rlt_change_pw, "field 'mRltChangePw'", RelativeLayout.class);
    target.mRltPhoneSign = Utils.findRequiredViewAsType(source, R.id.rlt_phone_sign, "field 'mRltPhoneSign'", RelativeLayout.class);
    target.mTvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRltChangePw = null;
    target.mRltPhoneSign = null;
    target.mTvLogout = null;
  }
}
