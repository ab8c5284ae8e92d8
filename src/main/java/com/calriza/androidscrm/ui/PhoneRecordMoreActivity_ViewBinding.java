/*
 * Binds the back icon, the title, the list and the refresh layout of a PhoneRecordMoreActivity by
 * resource id from a root view, and sets those fields back to null in unbind. The one-argument
 * form uses the window's decor view as the root. A missing id or a mismatched view type fails when
 * the binding is built.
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

public class PhoneRecordMoreActivity_ViewBinding implements Unbinder {
  private PhoneRecordMoreActivity target;

  public PhoneRecordMoreActivity_ViewBinding(PhoneRecordMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneRecordMoreActivity_ViewBinding(PhoneRecordMoreActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PhoneRecordMoreActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRecycleview = null;
    target.mRefreshLayout = null;
  }
}
