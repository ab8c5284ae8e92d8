/*
 * Binds a SelectProActivity's back icon, title and list views to its fields by resource id, then
 * releases them. Construction looks each view up under the source view, which is the window's
 * decor view when none is given, and writes it into the activity; unbind nulls those fields and
 * throws if called a second time.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calriza.androidscrm.R;

public class SelectProActivity_ViewBinding implements Unbinder {
  private SelectProActivity target;

  public SelectProActivity_ViewBinding(SelectProActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectProActivity_ViewBinding(SelectProActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectProActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails instead of silently doing
    // nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRecycleview = null;
  }
}
