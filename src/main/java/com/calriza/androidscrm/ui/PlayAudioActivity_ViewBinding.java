/*
 * Binds PlayAudioActivity's views by id from a root view into its fields and nulls them on unbind.
 * The one-argument form uses the window's decor view as the root. mVPlayer is fetched as a plain
 * View, and the others are checked against their declared types. Each id is required, so a missing
 * one fails at bind time.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calriza.androidscrm.R;

public class PlayAudioActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second unbind call throws IllegalStateException.
   */
  private PlayAudioActivity target;

  public PlayAudioActivity_ViewBinding(PlayAudioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlayAudioActivity_ViewBinding(PlayAudioActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mPbPlayer = Utils.findRequiredViewAsType(source, R.id.pb_player, "field 'mPbPlayer'", ProgressBar.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mVPlayer = Utils.findRequiredView(source, R.id.v_player, "field 'mVPlayer'");
  }

  @Override
  public void unbind() {
    PlayAudioActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mPbPlayer = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mVPlayer = null;
  }
}
