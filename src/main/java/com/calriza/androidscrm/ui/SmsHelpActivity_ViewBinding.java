/*
 * ButterKnife-style binder for SmsHelpActivity: the constructor finds each required view by id
 * under a root and stores it in the matching activity field, and unbind clears those fields, in
 * the same order, once.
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

public class SmsHelpActivity_ViewBinding implements Unbinder {
  private SmsHelpActivity target;

  public SmsHelpActivity_ViewBinding(SmsHelpActivity target) {
    // Without an explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SmsHelpActivity_ViewBinding(SmsHelpActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view is not of
    // the requested type, so a layout change shows up here rather than later as a null field.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    target.mRltTop = Utils.findRequiredViewAsType(source, R.id.rlt_top, "field 'mRltTop'", RelativeLayout.class);
    target.mLltOne = Utils.findRequiredViewAsType(source, R.id.llt_one, "field 'mLltOne'", LinearLayout.class);
    // The field is mRecycleview under the id recycleview; both spellings must match the layout and
    // the activity's field.
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mLltSelectState = Utils.findRequiredViewAsType(source, R.id.llt_select_state, "field 'mLltSelectState'", LinearLayout.class);
    target.mLltDelete = Utils.findRequiredViewAsType(source, R.id.llt_delete, "field 'mLltDelete'", LinearLayout.class);
    target.mIvSendMsg = Utils.findRequiredViewAsType(source, R.id.iv_send_msg, "field 'mIvSendMsg'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    SmsHelpActivity target = this.target;
    // Calling unbind a second time throws, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means the binder no longer keeps the activity reachable.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvDelete = null;
    target.mRltTop = null;
    target.mLltOne = null;
    target.mRecycleview = null;
    target.mLltSelectState = null;
    target.mLltDelete = null;
    target.mIvSendMsg = null;
    target.mRefreshLayout = null;
    target.mEtSearch = null;
  }
}
