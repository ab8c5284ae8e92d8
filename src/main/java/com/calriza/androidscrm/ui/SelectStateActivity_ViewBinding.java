/*
 * Binds SelectStateActivity's back icon, title, save button and list to its fields by resource id,
 * then releases them. The one-argument constructor searches the window's decor view; the
 * two-argument one searches any given view. unbind clears the same four fields it set and rejects
 * a second call.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calriza.androidscrm.R;

public class SelectStateActivity_ViewBinding implements Unbinder {
  private SelectStateActivity target;

  public SelectStateActivity_ViewBinding(SelectStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectStateActivity_ViewBinding(SelectStateActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared first while the fields are still nulled below.
    SelectStateActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvSave = null;
    target.mRecycleview = null;
  }
}
