/*
 * Connects SmsStatisFragment's list and refresh layout fields to the views found by id under the
 * source view. unbind nulls both fields and clears the stored fragment, so only the first unbind
 * call succeeds.
 */
package com.calriza.androidscrm.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calriza.androidscrm.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SmsStatisFragment_ViewBinding implements Unbinder {
  private SmsStatisFragment target;

  public SmsStatisFragment_ViewBinding(SmsStatisFragment target, View source) {
    this.target = target;

    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SmsStatisFragment target = this.target;
    // The target becomes null after the first unbind, so a repeat call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleview = null;
    target.mRefreshLayout = null;
  }
}
