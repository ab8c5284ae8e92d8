/*
 * Connects MoreCusPlanActivity's four @BindView fields, including the SmartRefreshLayout, to views
 * found by id under a root view, and clears them on unbind.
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

public class MoreCusPlanActivity_ViewBinding implements Unbinder {
  private MoreCusPlanActivity target;

  public MoreCusPlanActivity_ViewBinding(MoreCusPlanActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public MoreCusPlanActivity_ViewBinding(MoreCusPlanActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MoreCusPlanActivity target = this.target;
    // A second unbind call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    // After unbind these fields are null; the null checks in the activity's onNext guard against a
    // response arriving after that.
    target.mRecycleview = null;
    target.mRefreshLayout = null;
  }
}
