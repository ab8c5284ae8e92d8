/*
 * Binds the four view fields of AllStatisticsActivity by id, looking either in the window's decor
 * view or in a given view, and clears them in unbind. Each lookup is required and type-checked.
 * unbind throws IllegalStateException if the bindings were already cleared.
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

public class AllStatisticsActivity_ViewBinding implements Unbinder {
  private AllStatisticsActivity target;

  public AllStatisticsActivity_ViewBinding(AllStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllStatisticsActivity_ViewBinding(AllStatisticsActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The view at this id must be a SmartRefreshLayout from the refresh library, or the typed
    // lookup fails.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AllStatisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
