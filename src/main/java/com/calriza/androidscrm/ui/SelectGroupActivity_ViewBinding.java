/*
 * Binds the six @BindView fields of SelectGroupActivity by id, and sets them back to null on
 * unbind(). Every lookup is required, so a layout missing one of these ids, or holding a view of
 * another type under it, throws, naming the field in the message.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calriza.androidscrm.R;

public class SelectGroupActivity_ViewBinding implements Unbinder {
  private SelectGroupActivity target;

  public SelectGroupActivity_ViewBinding(SelectGroupActivity target) {
    // The decor view is the search root, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public SelectGroupActivity_ViewBinding(SelectGroupActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    // The add and manage entries are bound as TextViews; the activity sets a click listener on
    // each.
    target.mTvAddGroup = Utils.findRequiredViewAsType(source, R.id.tv_add_group, "field 'mTvAddGroup'", TextView.class);
    target.mTvManageGroup = Utils.findRequiredViewAsType(source, R.id.tv_manage_group, "field 'mTvManageGroup'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectGroupActivity target = this.target;
    // The first unbind() clears target, so any later call throws here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvSave = null;
    target.mRecycleview = null;
    target.mTvAddGroup = null;
    // After this, the activity no longer holds references to any of the six views.
    target.mTvManageGroup = null;
  }
}
