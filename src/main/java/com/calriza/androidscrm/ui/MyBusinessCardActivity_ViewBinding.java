/*
 * Binds the eleven views of a MyBusinessCardActivity into its fields by resource id and clears
 * them on unbind. With no explicit root, the activity's window decor view is searched. The
 * two-argument constructor stores the activity, then looks up and type-checks each id under the
 * root. unbind clears the stored reference first and then nulls each field, so it can run only
 * once per binding.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calriza.androidscrm.R;

public class MyBusinessCardActivity_ViewBinding implements Unbinder {
  private MyBusinessCardActivity target;

  public MyBusinessCardActivity_ViewBinding(MyBusinessCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyBusinessCardActivity_ViewBinding(MyBusinessCardActivity target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in the message, if the id is absent or the
    // view is not of the given class. A layout change that drops any of these ids therefore fails
    // at bind time.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'mIvHeadIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'mTvWeixin'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    target.mTvBusiness = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'mTvBusiness'", TextView.class);
    target.mTvLoacl = Utils.findRequiredViewAsType(source, R.id.tv_loacl, "field 'mTvLoacl'", TextView.class);
    target.mLltSendCard = Utils.findRequiredViewAsType(source, R.id.llt_send_card, "field 'mLltSendCard'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyBusinessCardActivity target = this.target;
    // A second call sees the null reference and throws rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null. Code that still runs, such as a late
    // network callback, has to check them before use.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvHeadIcon = null;
    target.mTvName = null;
    target.mTvPosition = null;
    target.mTvPhone = null;
    target.mTvWeixin = null;
    target.mTvEmail = null;
    target.mTvBusiness = null;
    target.mTvLoacl = null;
    target.mLltSendCard = null;
  }
}
