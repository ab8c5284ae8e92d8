/*
 * Binds the four views used by ForgetPWActivity, namely the back icon, the title, the phone input
 * and the next button, and unbinds them. The one-argument constructor searches the activity
 * window's decor view. The two-argument constructor resolves each id with
 * Utils.findRequiredViewAsType, which throws when an id is missing or has the wrong class.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calriza.androidscrm.R;

public class ForgetPWActivity_ViewBinding implements Unbinder {
  private ForgetPWActivity target;

  public ForgetPWActivity_ViewBinding(ForgetPWActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPWActivity_ViewBinding(ForgetPWActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mTvNext'", Button.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local, rejects a second call, and then nulls the four fields set in
    // the constructor.
    ForgetPWActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mEtPhone = null;
    target.mTvNext = null;
  }
}
