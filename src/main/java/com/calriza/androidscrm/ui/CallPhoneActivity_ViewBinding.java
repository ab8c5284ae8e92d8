/*
 * Looks up the call screen's views by id under a root view, stores them into the activity's
 * fields, and drops those references on unbind. The activity must create the binding after its
 * layout is set and unbind only once; after that, every bound field is null.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.views.KeyboardView;
import com.calriza.androidscrm.views.NumFormatEditText;

public class CallPhoneActivity_ViewBinding implements Unbinder {
  private CallPhoneActivity target;

  /**
   * Uses the window's decor view as the search root, so the lookups only succeed once the
   * activity's content view has been set.
   */
  public CallPhoneActivity_ViewBinding(CallPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CallPhoneActivity_ViewBinding(CallPhoneActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'mEtNumber'", NumFormatEditText.class);
    target.mKeyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'mKeyboardView'", KeyboardView.class);
    target.mIvMailList = Utils.findRequiredViewAsType(source, R.id.iv_mail_list, "field 'mIvMailList'", ImageView.class);
    target.mIvCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'mIvCall'", ImageView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    target.mTvAddCus = Utils.findRequiredViewAsType(source, R.id.tv_add_cus, "field 'mTvAddCus'", TextView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clears target before nulling the fields, so a second unbind throws instead of silently
    // repeating.
    CallPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mEtNumber = null;
    target.mKeyboardView = null;
    target.mIvMailList = null;
    target.mIvCall = null;
    target.mIvDelete = null;
    target.mTvAddCus = null;
    target.mTvSave = null;
  }
}
