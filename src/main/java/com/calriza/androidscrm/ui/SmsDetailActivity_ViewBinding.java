/*
 * Binds SmsDetailActivity's back icon, title, send link, record list, refresh layout, message
 * input, send icon and keyboard spacer by id under a root view, and nulls every one of those
 * fields on unbind.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calriza.androidscrm.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SmsDetailActivity_ViewBinding implements Unbinder {
  private SmsDetailActivity target;

  public SmsDetailActivity_ViewBinding(SmsDetailActivity target) {
    // The decor view is the search root here, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public SmsDetailActivity_ViewBinding(SmsDetailActivity target, View source) {
    this.target = target;

    // Each typed lookup throws, naming the field, when the id is absent or the view is of another
    // type.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSendMsg = Utils.findRequiredViewAsType(source, R.id.tv_send_msg, "field 'mTvSendMsg'", TextView.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEtMsgContent = Utils.findRequiredViewAsType(source, R.id.et_msg_content, "field 'mEtMsgContent'", EditText.class);
    target.mIvSendMsg = Utils.findRequiredViewAsType(source, R.id.iv_send_msg, "field 'mIvSendMsg'", ImageView.class);
    // The spacer field is a plain View, so it is looked up without a type cast.
    target.mVShelf = Utils.findRequiredView(source, R.id.v_shelf, "field 'mVShelf'");
  }

  @Override
  public void unbind() {
    SmsDetailActivity target = this.target;
    // The target is cleared first, so a second unbind throws this exception instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvSendMsg = null;
    target.mRecycleview = null;
    target.mRefreshLayout = null;
    target.mEtMsgContent = null;
    target.mIvSendMsg = null;
    target.mVShelf = null;
  }
}
