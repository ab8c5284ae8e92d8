/*
 * Binds each view field of an AudioChatActivity to a view found by resource id, and clears those
 * fields again when unbound. The constructor walks one lookup per field through
 * Utils.findRequiredViewAsType, which fails with an exception naming the field if the id is absent
 * or the view has another type, so the activity's layout must contain every id listed here. unbind
 * is the one-shot counterpart: it drops the target reference first and then nulls the same fields
 * in the same order, so it must be called at most once per binding.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calriza.androidscrm.R;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object can release the view references
 * without knowing the activity's fields.
 */
public class AudioChatActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; being null is what marks the binding as already cleared.
   */
  private AudioChatActivity target;

  /**
   * Searches the whole window by starting from the decor view, so the activity's content view has
   * to be set before this constructor runs or every lookup below fails.
   */
  public AudioChatActivity_ViewBinding(AudioChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns straight into the activity's fields, so they must be visible to this class; every
   * lookup is required, so none of these fields is left null after construction.
   */
  public AudioChatActivity_ViewBinding(AudioChatActivity target, View source) {
    this.target = target;

    // The quoted text is only used in the exception message when the view is missing or of the
    // wrong type.
    target.mRemoteVideoViewContainer = Utils.findRequiredViewAsType(source, R.id.remote_video_view_container, "field 'mRemoteVideoViewContainer'", FrameLayout.class);
    target.mLocalVideoViewContainer = Utils.findRequiredViewAsType(source, R.id.local_video_view_container, "field 'mLocalVideoViewContainer'", FrameLayout.class);
    target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
    target.mTvRoomid = Utils.findRequiredViewAsType(source, R.id.tv_roomid, "field 'mTvRoomid'", TextView.class);
    target.mIvHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'mIvHeadIcon'", ImageView.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phoneNum, "field 'mTvPhoneNum'", TextView.class);
    target.mTvInputNum = Utils.findRequiredViewAsType(source, R.id.tv_inputNum, "field 'mTvInputNum'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mIvReject = Utils.findRequiredViewAsType(source, R.id.iv_reject, "field 'mIvReject'", ImageView.class);
    target.mIvKeyboard = Utils.findRequiredViewAsType(source, R.id.iv_keyboard, "field 'mIvKeyboard'", ImageView.class);
    target.mIvDisconnect = Utils.findRequiredViewAsType(source, R.id.iv_disconnect, "field 'mIvDisconnect'", ImageView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    target.mIvAnswer = Utils.findRequiredViewAsType(source, R.id.iv_answer, "field 'mIvAnswer'", ImageView.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRl'", RelativeLayout.class);
    // The twelve keypad keys, one to nine, star, zero and the key bound from tv_jing, are bound as
    // plain TextViews.
    target.mTvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'mTvOne'", TextView.class);
    target.mTvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'mTvTwo'", TextView.class);
    target.mTvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'mTvThree'", TextView.class);
    target.mTvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'mTvFour'", TextView.class);
    target.mTvFive = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'mTvFive'", TextView.class);
    target.mTvSix = Utils.findRequiredViewAsType(source, R.id.tv_six, "field 'mTvSix'", TextView.class);
    target.mTvSeven = Utils.findRequiredViewAsType(source, R.id.tv_seven, "field 'mTvSeven'", TextView.class);
    target.mTvEight = Utils.findRequiredViewAsType(source, R.id.tv_eight, "field 'mTvEight'", TextView.class);
    target.mTvNine = Utils.findRequiredViewAsType(source, R.id.tv_nine, "field 'mTvNine'", TextView.class);
    target.mTvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'mTvStar'", TextView.class);
    target.mTvZero = Utils.findRequiredViewAsType(source, R.id.tv_zero, "field 'mTvZero'", TextView.class);
    target.mTvJing = Utils.findRequiredViewAsType(source, R.id.tv_jing, "field 'mTvJing'", TextView.class);
    target.mLlKeyboard = Utils.findRequiredViewAsType(source, R.id.ll_keyboard, "field 'mLlKeyboard'", LinearLayout.class);
    // mRltOne is looked up as a LinearLayout, so the view with this id must be one or a subclass
    // of it, whatever its name suggests.
    target.mRltOne = Utils.findRequiredViewAsType(source, R.id.rlt_one, "field 'mRltOne'", LinearLayout.class);
    target.mIvMute = Utils.findRequiredViewAsType(source, R.id.iv_mute, "field 'mIvMute'", ImageView.class);
    target.mTvMute = Utils.findRequiredViewAsType(source, R.id.tv_mute, "field 'mTvMute'", TextView.class);
    target.mIvBeizhu = Utils.findRequiredViewAsType(source, R.id.iv_beizhu, "field 'mIvBeizhu'", ImageView.class);
    target.mIvHandsfree = Utils.findRequiredViewAsType(source, R.id.iv_handsfree, "field 'mIvHandsfree'", ImageView.class);
    target.mTvHandsfree = Utils.findRequiredViewAsType(source, R.id.tv_handsfree, "field 'mTvHandsfree'", TextView.class);
    target.mRlFunction = Utils.findRequiredViewAsType(source, R.id.rl_function, "field 'mRlFunction'", RelativeLayout.class);
    target.mIvKeyboardOpen = Utils.findRequiredViewAsType(source, R.id.iv_keyboard_open, "field 'mIvKeyboardOpen'", ImageView.class);
    target.mIvRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'mIvRecord'", ImageView.class);
    // Bound as an EditText, so the activity can read and change the remark text it holds.
    target.mEtAudioRemark = Utils.findRequiredViewAsType(source, R.id.et_audio_remark, "field 'mEtAudioRemark'", EditText.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the nulling below still reaches
    // the activity while a second unbind call sees null and throws.
    AudioChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views, so the activity must not touch any of them after
    // unbind.
    target.mRemoteVideoViewContainer = null;
    target.mLocalVideoViewContainer = null;
    target.mRlContainer = null;
    target.mTvRoomid = null;
    target.mIvHeadIcon = null;
    target.mTvPhoneNum = null;
    target.mTvInputNum = null;
    target.mTvTips = null;
    target.mIvReject = null;
    target.mIvKeyboard = null;
    target.mIvDisconnect = null;
    target.mIvDelete = null;
    target.mIvAnswer = null;
    target.mRl = null;
    target.mTvOne = null;
    target.mTvTwo = null;
    target.mTvThree = null;
    target.mTvFour = null;
    target.mTvFive = null;
    target.mTvSix = null;
    target.mTvSeven = null;
    target.mTvEight = null;
    target.mTvNine = null;
    target.mTvStar = null;
    target.mTvZero = null;
    target.mTvJing = null;
    target.mLlKeyboard = null;
    target.mRltOne = null;
    target.mIvMute = null;
    target.mTvMute = null;
    target.mIvBeizhu = null;
    target.mIvHandsfree = null;
    target.mTvHandsfree = null;
    target.mRlFunction = null;
    target.mIvKeyboardOpen = null;
    target.mIvRecord = null;
    target.mEtAudioRemark = null;
    target.mTvName = null;
    target.mTvNickName = null;
  }
}
