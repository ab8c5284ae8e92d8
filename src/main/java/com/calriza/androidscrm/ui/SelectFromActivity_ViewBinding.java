/*
 * Binds the back icon, title, save text and list of SelectFromActivity by id, and clears them on
 * unbind(). Each lookup is required, so a missing id or a wrong view type throws, naming the field
 * in the message.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calriza.androidscrm.R;

public class SelectFromActivity_ViewBinding implements Unbinder {
  private SelectFromActivity target;

  public SelectFromActivity_ViewBinding(SelectFromActivity target) {
    // Without an explicit root, the lookups search the window's decor view, so the content view
    // must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SelectFromActivity_ViewBinding(SelectFromActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // tv_save must be a TextView, because the activity attaches the save click to it.
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectFromActivity target = this.target;
    // unbind() works once: the first call clears target, and any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvSave = null;
    // Nulling the fields drops the activity's references to its views.
    target.mRecycleview = null;
  }
}
