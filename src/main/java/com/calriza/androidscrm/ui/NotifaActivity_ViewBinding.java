/*
 * Copies the views of a notification screen's layout into the matching fields of a NotifaActivity,
 * and nulls those fields again when unbound. The one-argument constructor searches the activity
 * window's decor view, and the two-argument one searches whatever root it is given. Each unbinder
 * can be cleared once, and a second unbind throws.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.utils.LK_ViewPager;

public class NotifaActivity_ViewBinding implements Unbinder {
  private NotifaActivity target;

  public NotifaActivity_ViewBinding(NotifaActivity target) {
    // The decor view is the window's top view, so every id in the content layout can be found
    // under it once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public NotifaActivity_ViewBinding(NotifaActivity target, View source) {
    this.target = target;

    // Each lookup requires a view of the given id and type; the quoted field name only labels the
    // exception raised when one is missing.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'mTvRemind'", TextView.class);
    target.mLltRemind = Utils.findRequiredViewAsType(source, R.id.llt_remind, "field 'mLltRemind'", LinearLayout.class);
    target.mTvNotification = Utils.findRequiredViewAsType(source, R.id.tv_notification, "field 'mTvNotification'", TextView.class);
    target.mLltNotification = Utils.findRequiredViewAsType(source, R.id.llt_notification, "field 'mLltNotification'", LinearLayout.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    target.mLltMessage = Utils.findRequiredViewAsType(source, R.id.llt_message, "field 'mLltMessage'", LinearLayout.class);
    target.mViewpagerMain = Utils.findRequiredViewAsType(source, R.id.viewpager_main, "field 'mViewpagerMain'", LK_ViewPager.class);
  }

  @Override
  public void unbind() {
    NotifaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes a repeated unbind reach the throw above.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRemind = null;
    target.mLltRemind = null;
    target.mTvNotification = null;
    target.mLltNotification = null;
    target.mTvMessage = null;
    target.mLltMessage = null;
    target.mViewpagerMain = null;
  }
}
