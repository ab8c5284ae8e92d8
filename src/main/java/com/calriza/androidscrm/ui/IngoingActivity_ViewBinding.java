/*
 * Binds the number and name text views and the answer and reject icons of IngoingActivity, and
 * releases them. The one-argument constructor searches the activity window's decor view. The
 * two-argument constructor resolves each id with Utils.findRequiredViewAsType, which throws if an
 * id is missing.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calriza.androidscrm.R;

public class IngoingActivity_ViewBinding implements Unbinder {
  private IngoingActivity target;

  public IngoingActivity_ViewBinding(IngoingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IngoingActivity_ViewBinding(IngoingActivity target, View source) {
    this.target = target;

    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvAnswer = Utils.findRequiredViewAsType(source, R.id.iv_answer, "field 'mIvAnswer'", ImageView.class);
    target.mIvReject = Utils.findRequiredViewAsType(source, R.id.iv_reject, "field 'mIvReject'", ImageView.class);
  }

  @Override
  public void unbind() {
    // unbind is one-shot: once the stored target has been set to null, any further call throws
    // before it touches a field.
    IngoingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNumber = null;
    target.mTvName = null;
    target.mIvAnswer = null;
    target.mIvReject = null;
  }
}
