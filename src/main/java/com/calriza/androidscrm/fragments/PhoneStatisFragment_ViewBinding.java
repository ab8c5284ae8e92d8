/*
 * Butter Knife view binding for PhoneStatisFragment. The constructor looks up the recycler view
 * and refresh layout in the root view and assigns them to the fragment's fields. unbind clears
 * those fields so that later callbacks see null views, and unbind may run only once.
 */
package com.calriza.androidscrm.fragments;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calriza.androidscrm.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PhoneStatisFragment_ViewBinding implements Unbinder {
  private PhoneStatisFragment target;

  @UiThread
  public PhoneStatisFragment_ViewBinding(PhoneStatisFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if the view is not of the requested type.
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PhoneStatisFragment target = this.target;
    // Clearing target first makes any repeat call on this binding fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleview = null;
    target.mRefreshLayout = null;
  }
}
