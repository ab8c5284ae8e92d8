/*
 * Binds BusinessContactActivity's back arrow, title, list and confirm button by resource id,
 * failing with an exception naming the field if any id is missing or of the wrong type, and nulls
 * them again on the first and only allowed unbind.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calriza.androidscrm.R;

public class BusinessContactActivity_ViewBinding implements Unbinder {
  private BusinessContactActivity target;

  public BusinessContactActivity_ViewBinding(BusinessContactActivity target) {
    // Starts from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessContactActivity_ViewBinding(BusinessContactActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessContactActivity target = this.target;
    // A second unbind finds the target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mTvSave = null;
  }
}
