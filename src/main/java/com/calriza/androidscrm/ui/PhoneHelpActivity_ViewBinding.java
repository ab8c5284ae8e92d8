/*
 * Assigns PhoneHelpActivity's view fields from the views whose ids match, and clears them again.
 * The one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any root view it is given. unbind can succeed only once: it drops the target reference
 * first, so a second call throws IllegalStateException.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calriza.androidscrm.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PhoneHelpActivity_ViewBinding implements Unbinder {
  private PhoneHelpActivity target;

  public PhoneHelpActivity_ViewBinding(PhoneHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneHelpActivity_ViewBinding(PhoneHelpActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing from the searched views or the view has a different
    // type. The quoted field name is used in that error message.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    target.mRltTop = Utils.findRequiredViewAsType(source, R.id.rlt_top, "field 'mRltTop'", RelativeLayout.class);
    target.mLltOne = Utils.findRequiredViewAsType(source, R.id.llt_one, "field 'mLltOne'", LinearLayout.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mLltSelectState = Utils.findRequiredViewAsType(source, R.id.llt_select_state, "field 'mLltSelectState'", LinearLayout.class);
    target.mLltDelete = Utils.findRequiredViewAsType(source, R.id.llt_delete, "field 'mLltDelete'", LinearLayout.class);
    target.mIvCallPhone = Utils.findRequiredViewAsType(source, R.id.iv_call_phone, "field 'mIvCallPhone'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    PhoneHelpActivity target = this.target;
    // A null target means unbind has already run. That case is rejected rather than silently
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null releases the activity's view references after unbinding.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvDelete = null;
    target.mRltTop = null;
    target.mLltOne = null;
    target.mRecycleview = null;
    target.mLltSelectState = null;
    target.mLltDelete = null;
    target.mIvCallPhone = null;
    target.mRefreshLayout = null;
    target.mEtSearch = null;
  }
}
