/*
 * Binds the fragment's RecyclerView field to the view with id recycleview in the given layout, and
 * clears that field again on unbind.
 */
package com.calriza.androidscrm.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calriza.androidscrm.R;

public class DealCusomerFragment_ViewBinding implements Unbinder {
  private DealCusomerFragment target;

  public DealCusomerFragment_ViewBinding(DealCusomerFragment target, View source) {
    this.target = target;

    // Throws if the layout has no such view or it is not a RecyclerView.
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DealCusomerFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleview = null;
  }
}
