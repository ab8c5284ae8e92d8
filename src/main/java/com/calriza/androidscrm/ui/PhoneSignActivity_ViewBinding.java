/*
 * Binds the back icon, the title and the customer list of a PhoneSignActivity by resource id under
 * a root view, and nulls them in unbind. The one-argument form binds against the window's decor
 * view. A missing id or a wrong view type fails when the binding is built.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calriza.androidscrm.R;

public class PhoneSignActivity_ViewBinding implements Unbinder {
  private PhoneSignActivity target;

  public PhoneSignActivity_ViewBinding(PhoneSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneSignActivity_ViewBinding(PhoneSignActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PhoneSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are cleared, so only the first unbind succeeds and later
    // calls throw.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
  }
}
