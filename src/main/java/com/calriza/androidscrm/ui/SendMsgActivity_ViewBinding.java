/*
 * Binds SendMsgActivity's eight views to its fields by resource id and releases them on unbind.
 * The one-argument constructor searches the window's decor view. Each lookup is a required one, so
 * a missing id makes construction fail instead of leaving a null field. unbind nulls exactly the
 * fields assigned here and throws on a second call.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calriza.androidscrm.R;

public class SendMsgActivity_ViewBinding implements Unbinder {
  private SendMsgActivity target;

  public SendMsgActivity_ViewBinding(SendMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendMsgActivity_ViewBinding(SendMsgActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvAddCustomer = Utils.findRequiredViewAsType(source, R.id.iv_add_customer, "field 'mIvAddCustomer'", ImageView.class);
    // mVShelf is declared as a plain View, so the untyped lookup is used and no cast check
    // applies.
    target.mVShelf = Utils.findRequiredView(source, R.id.v_shelf, "field 'mVShelf'");
    target.mEtMsgContent = Utils.findRequiredViewAsType(source, R.id.et_msg_content, "field 'mEtMsgContent'", EditText.class);
    target.mIvSendMsg = Utils.findRequiredViewAsType(source, R.id.iv_send_msg, "field 'mIvSendMsg'", ImageView.class);
    target.mRltAddCus = Utils.findRequiredViewAsType(source, R.id.rlt_add_cus, "field 'mRltAddCus'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied before this.target is cleared. A null target means the bindings were
    // already released.
    SendMsgActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields drops the activity's references to these views after unbinding.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvName = null;
    target.mIvAddCustomer = null;
    target.mVShelf = null;
    target.mEtMsgContent = null;
    target.mIvSendMsg = null;
    target.mRltAddCus = null;
  }
}
