/*
 * Fills the activity's four view fields by looking up their ids under a root view, and sets them
 * back to null on unbind. Once unbound, the activity's null checks on those fields skip view work.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calriza.androidscrm.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class InternaWaterCusActivity_ViewBinding implements Unbinder {
  private InternaWaterCusActivity target;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set or the
   * lookups fail.
   */
  public InternaWaterCusActivity_ViewBinding(InternaWaterCusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InternaWaterCusActivity_ViewBinding(InternaWaterCusActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type; the quoted string
    // names the field in that error.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InternaWaterCusActivity target = this.target;
    // Clearing the target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
