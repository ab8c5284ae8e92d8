/*
 * Connects RemindFragment's three view fields, the list, the refresh layout and the empty-state
 * container, to views found by id in the inflated layout. unbind sets the fields back to null and
 * clears the stored fragment.
 */
package com.calriza.androidscrm.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calriza.androidscrm.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RemindFragment_ViewBinding implements Unbinder {
  private RemindFragment target;

  public RemindFragment_ViewBinding(RemindFragment target, View source) {
    this.target = target;

    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLltEmptyPaln = Utils.findRequiredViewAsType(source, R.id.llt_empty_paln, "field 'mLltEmptyPaln'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RemindFragment target = this.target;
    // Calling unbind twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleview = null;
    target.mRefreshLayout = null;
    target.mLltEmptyPaln = null;
  }
}
