/*
 * Connects the five view fields of SetNewPwActivity to the views of its layout and clears them
 * again. The one-argument constructor searches the window's decor view. Each lookup is required
 * and typed, so a missing id or a view of another class fails at bind time instead of leaving a
 * null field. unbind can run once: it forgets the target first and throws on a second call.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calriza.androidscrm.R;

public class SetNewPwActivity_ViewBinding implements Unbinder {
  private SetNewPwActivity target;

  public SetNewPwActivity_ViewBinding(SetNewPwActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetNewPwActivity_ViewBinding(SetNewPwActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtNewpwd = Utils.findRequiredViewAsType(source, R.id.et_newpwd, "field 'mEtNewpwd'", EditText.class);
    target.mEtNewPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_again, "field 'mEtNewPwdAgain'", EditText.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
  }

  @Override
  public void unbind() {
    SetNewPwActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mEtNewpwd = null;
    target.mEtNewPwdAgain = null;
    target.mTvSave = null;
  }
}
