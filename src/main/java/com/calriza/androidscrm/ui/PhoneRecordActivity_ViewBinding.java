/*
 * Looks up seven views of a PhoneRecordActivity under a root view by resource id and stores each
 * in the matching activity field, then clears those fields again in unbind. The one-argument
 * constructor uses the window's decor view as the root, so the lookup covers the whole window
 * content. Each lookup fails at bind time if its id is absent or the view has another type. Only
 * the first unbind call is valid.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calriza.androidscrm.R;

public class PhoneRecordActivity_ViewBinding implements Unbinder {
  private PhoneRecordActivity target;

  public PhoneRecordActivity_ViewBinding(PhoneRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneRecordActivity_ViewBinding(PhoneRecordActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mTvCusCount = Utils.findRequiredViewAsType(source, R.id.tv_cus_count, "field 'mTvCusCount'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mLltOne = Utils.findRequiredViewAsType(source, R.id.llt_one, "field 'mLltOne'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PhoneRecordActivity target = this.target;
    // A second unbind throws here, because the first call nulls target before it clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so the binding no longer holds the activity and further
    // unbind calls are refused.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRecycleview = null;
    target.mTvCusCount = null;
    target.mTvConfirm = null;
    target.mEtSearch = null;
    target.mLltOne = null;
  }
}
