/*
 * Connects a LoginActivity's view fields to the views in its layout, and later releases them. The
 * constructor fills each field by looking up a fixed resource id under a root view and checking
 * its type. unbind() reverses this by setting every field back to null. Bind once, after the
 * layout is set, and unbind at most once.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calriza.androidscrm.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are bound. It is non-null from construction until unbind(),
   * and null afterwards.
   */
  private LoginActivity target;

  /**
   * Uses the window's decor view as the search root, so every id in the activity's content is
   * reachable. Call it only after setContentView, or the lookups fail.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: ButterKnife's Utils throws if the id is absent under source or the
   * view is not of the given class. The quoted field name appears in that error message.
   */
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUsername'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    target.mIvHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'mIvHeadIcon'", ImageView.class);
    target.mLltLoginAgeree = Utils.findRequiredViewAsType(source, R.id.llt_login_ageree, "field 'mLltLoginAgeree'", LinearLayout.class);
    target.mIvLoginAgeree = Utils.findRequiredViewAsType(source, R.id.iv_login_ageree, "field 'mIvLoginAgeree'", ImageView.class);
    target.mTvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'mTvPrivacyPolicy'", TextView.class);
    target.mTvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'mTvUserAgreement'", TextView.class);
    target.mTvChangeLogtype = Utils.findRequiredViewAsType(source, R.id.tv_change_logtype, "field 'mTvChangeLogtype'", TextView.class);
    target.mTvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    target.mEtSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'mEtSmsCode'", EditText.class);
    target.mLltPhoneLogin = Utils.findRequiredViewAsType(source, R.id.llt_phone_login, "field 'mLltPhoneLogin'", LinearLayout.class);
    target.mTvForgetPw = Utils.findRequiredViewAsType(source, R.id.tv_forget_pw, "field 'mTvForgetPw'", TextView.class);
    target.mLltUsernameLogin = Utils.findRequiredViewAsType(source, R.id.llt_username_login, "field 'mLltUsernameLogin'", LinearLayout.class);
    target.mBtnGetSmsCode = Utils.findRequiredViewAsType(source, R.id.btn_get_sms_code, "field 'mBtnGetSmsCode'", Button.class);
    target.mIvLoginType = Utils.findRequiredViewAsType(source, R.id.iv_login_type, "field 'mIvLoginType'", ImageView.class);
    target.mTvLoginType = Utils.findRequiredViewAsType(source, R.id.tv_login_type, "field 'mTvLoginType'", TextView.class);
    target.mLltChangeType = Utils.findRequiredViewAsType(source, R.id.llt_change_type, "field 'mLltChangeType'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the nulling below still has the
    // activity. A second unbind() then finds null and throws.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields stops the activity from keeping references to the destroyed view
    // tree.
    target.mEtUsername = null;
    target.mEtPwd = null;
    target.mTvLogin = null;
    target.mIvHeadIcon = null;
    target.mLltLoginAgeree = null;
    target.mIvLoginAgeree = null;
    target.mTvPrivacyPolicy = null;
    target.mTvUserAgreement = null;
    target.mTvChangeLogtype = null;
    target.mTvRegister = null;
    target.mEtSmsCode = null;
    target.mLltPhoneLogin = null;
    target.mTvForgetPw = null;
    target.mLltUsernameLogin = null;
    target.mBtnGetSmsCode = null;
    target.mIvLoginType = null;
    target.mTvLoginType = null;
    target.mLltChangeType = null;
  }
}
