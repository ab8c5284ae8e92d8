/*
 * Fills and clears the two @BindView fields of RemarkSuccessActivity. The constructors look up
 * each view by id and store it on the activity; unbind() writes null back and refuses a second
 * call.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calriza.androidscrm.R;

public class RemarkSuccessActivity_ViewBinding implements Unbinder {
  private RemarkSuccessActivity target;

  public RemarkSuccessActivity_ViewBinding(RemarkSuccessActivity target) {
    // When no root is given, the search starts at the activity window's decor view, so the lookups
    // find the views only once the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public RemarkSuccessActivity_ViewBinding(RemarkSuccessActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RemarkSuccessActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind() ends at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
  }
}
