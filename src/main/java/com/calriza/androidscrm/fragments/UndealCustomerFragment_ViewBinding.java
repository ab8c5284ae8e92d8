/*
 * Binds the fragment's mRecycleview field to the RecyclerView with id recycleview when
 * constructed, and fails at once if that view is missing or of another type. unbind clears the
 * field again and throws if it is called a second time.
 */
package com.calriza.androidscrm.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calriza.androidscrm.R;

public class UndealCustomerFragment_ViewBinding implements Unbinder {
  private UndealCustomerFragment target;

  public UndealCustomerFragment_ViewBinding(UndealCustomerFragment target, View source) {
    this.target = target;

    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UndealCustomerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleview = null;
  }
}
