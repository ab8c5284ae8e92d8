/*
 * Connects MoreCustomerDynamiaActivity's four view fields to its layout's views by id and clears
 * them again. The one-argument constructor looks the views up in the activity window's decor view.
 * unbind may run only once.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calriza.androidscrm.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MoreCustomerDynamiaActivity_ViewBinding implements Unbinder {
  private MoreCustomerDynamiaActivity target;

  public MoreCustomerDynamiaActivity_ViewBinding(MoreCustomerDynamiaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreCustomerDynamiaActivity_ViewBinding(MoreCustomerDynamiaActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws here instead of
    // leaving a null field.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MoreCustomerDynamiaActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRecycleview = null;
    target.mRefreshLayout = null;
  }
}
