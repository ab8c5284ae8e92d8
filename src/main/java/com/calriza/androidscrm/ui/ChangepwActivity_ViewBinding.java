/*
 * Sets ChangepwActivity's six view fields by resource id and clears them again. The one-argument
 * constructor searches the activity's decor view, and the two-argument one searches any given
 * root. findRequiredViewAsType fails when an id is missing or the view has the wrong type.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calriza.androidscrm.R;

public class ChangepwActivity_ViewBinding implements Unbinder {
  private ChangepwActivity target;

  public ChangepwActivity_ViewBinding(ChangepwActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangepwActivity_ViewBinding(ChangepwActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mEtNewpwd = Utils.findRequiredViewAsType(source, R.id.et_newpwd, "field 'mEtNewpwd'", EditText.class);
    target.mEtOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'mEtOldPwd'", EditText.class);
    target.mEtNewPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_again, "field 'mEtNewPwdAgain'", EditText.class);
  }

  @Override
  public void unbind() {
    ChangepwActivity target = this.target;
    // unbind works once; the target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvSave = null;
    target.mEtNewpwd = null;
    target.mEtOldPwd = null;
    target.mEtNewPwdAgain = null;
  }
}
