/*
 * Binds the twelve view fields of PhoneDetailActivity to their layout ids and sets them back to
 * null on unbind. The one-argument constructor looks the views up in the activity window's decor
 * view, so the content view must be set first. Utils.findRequiredViewAsType throws if an id is
 * missing or the view has another type. unbind works once; a second call throws
 * IllegalStateException because target is null by then.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calriza.androidscrm.R;

public class PhoneDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that the bindings were already cleared.
   */
  private PhoneDetailActivity target;

  public PhoneDetailActivity_ViewBinding(PhoneDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneDetailActivity_ViewBinding(PhoneDetailActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the exception message if this lookup fails.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'mIvHeadIcon'", ImageView.class);
    target.mTvEditRemark = Utils.findRequiredViewAsType(source, R.id.tv_edit_remark, "field 'mTvEditRemark'", TextView.class);
    target.mRltMorePhoneRecond = Utils.findRequiredViewAsType(source, R.id.rlt_more_phone_recond, "field 'mRltMorePhoneRecond'", RelativeLayout.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mLltAddFriends = Utils.findRequiredViewAsType(source, R.id.llt_add_friends, "field 'mLltAddFriends'", LinearLayout.class);
    target.mLltCallPhone = Utils.findRequiredViewAsType(source, R.id.llt_call_phone, "field 'mLltCallPhone'", LinearLayout.class);
    target.mLltSenmMsg = Utils.findRequiredViewAsType(source, R.id.llt_senm_msg, "field 'mLltSenmMsg'", LinearLayout.class);
    target.mRltUpdateRemark = Utils.findRequiredViewAsType(source, R.id.rlt_update_remark, "field 'mRltUpdateRemark'", RelativeLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    PhoneDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind fails the check above.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvHeadIcon = null;
    target.mTvEditRemark = null;
    target.mRltMorePhoneRecond = null;
    target.mRecycleview = null;
    target.mLltAddFriends = null;
    target.mLltCallPhone = null;
    target.mLltSenmMsg = null;
    target.mRltUpdateRemark = null;
    target.mTvName = null;
    target.mTvTime = null;
  }
}
