/*
 * Binds the fragment's eight view fields by looking up each id in the given root view, and sets
 * the same fields to null on unbind. A missing id or a view of the wrong type makes the lookup
 * throw, naming the field in the message.
 */
package com.calriza.androidscrm.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calriza.androidscrm.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CustomerFragment_ViewBinding implements Unbinder {
  private CustomerFragment target;

  /**
   * Keeps the target so unbind can later clear this same fragment's fields. It must run on the UI
   * thread.
   */
  @UiThread
  public CustomerFragment_ViewBinding(CustomerFragment target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mIvAddCustomer = Utils.findRequiredViewAsType(source, R.id.iv_add_customer, "field 'mIvAddCustomer'", ImageView.class);
    target.mRltTop = Utils.findRequiredViewAsType(source, R.id.rlt_top, "field 'mRltTop'", RelativeLayout.class);
    target.mRecycleviewTop = Utils.findRequiredViewAsType(source, R.id.recycleview_top, "field 'mRecycleviewTop'", RecyclerView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mLltOne = Utils.findRequiredViewAsType(source, R.id.llt_one, "field 'mLltOne'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecycleview = null;
    target.mIvAddCustomer = null;
    target.mRltTop = null;
    target.mRecycleviewTop = null;
    target.mEtSearch = null;
    target.mLltOne = null;
    target.mRefreshLayout = null;
  }
}
