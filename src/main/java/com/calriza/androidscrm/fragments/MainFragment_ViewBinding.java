/*
 * Connects MainFragment to its inflated layout. The constructor looks up 42 views in the given
 * root by resource id and writes each one into a field of the fragment. unbind later writes null
 * into the same 42 fields. The target field is the state shared by the two calls: the constructor
 * sets it once and the first unbind clears it, which makes any second unbind fail. The constructor
 * must run before the fragment touches any of these fields, and after unbind the fields are null
 * again.
 */
package com.calriza.androidscrm.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calriza.androidscrm.R;
import com.superluo.textbannerlibrary.TextBannerView;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled. It is non-null from construction until the first unbind,
   * and unbind uses it as its only way to tell whether it has already run.
   */
  private MainFragment target;

  /**
   * Each lookup goes through ButterKnife's findRequiredViewAsType, which finds the view under
   * source by id. It throws IllegalStateException if the view is absent or not of the requested
   * class, and the quoted field name is used only in that error message. One missing or retyped id
   * in the layout therefore stops the whole binding at that line, and every field after it stays
   * unset.
   */
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.mLltMyBusinessCard = Utils.findRequiredViewAsType(source, R.id.llt_my_business_card, "field 'mLltMyBusinessCard'", LinearLayout.class);
    target.mTvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'mTvOne'", TextView.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mLltPhoneHelp = Utils.findRequiredViewAsType(source, R.id.llt_phone_help, "field 'mLltPhoneHelp'", LinearLayout.class);
    target.mLltSmsHelp = Utils.findRequiredViewAsType(source, R.id.llt_sms_help, "field 'mLltSmsHelp'", LinearLayout.class);
    target.mRltMoreTodayPlan = Utils.findRequiredViewAsType(source, R.id.rlt_more_today_plan, "field 'mRltMoreTodayPlan'", RelativeLayout.class);
    target.mTvNoPlan = Utils.findRequiredViewAsType(source, R.id.tv_no_plan, "field 'mTvNoPlan'", TextView.class);
    target.mTvAddCusCount = Utils.findRequiredViewAsType(source, R.id.tv_add_cus_count, "field 'mTvAddCusCount'", TextView.class);
    target.mTvContactCount = Utils.findRequiredViewAsType(source, R.id.tv_contact_count, "field 'mTvContactCount'", TextView.class);
    target.mTvSmsCount = Utils.findRequiredViewAsType(source, R.id.tv_sms_count, "field 'mTvSmsCount'", TextView.class);
    target.mTvPhoneCount = Utils.findRequiredViewAsType(source, R.id.tv_phone_count, "field 'mTvPhoneCount'", TextView.class);
    target.mTvCompletePlan = Utils.findRequiredViewAsType(source, R.id.tv_complete_plan, "field 'mTvCompletePlan'", TextView.class);
    target.mLltNoPlan = Utils.findRequiredViewAsType(source, R.id.llt_no_plan, "field 'mLltNoPlan'", LinearLayout.class);
    // The banner is a view from the text banner library, so the layout must declare this id with
    // that class or the type check fails here.
    target.mTvBanner = Utils.findRequiredViewAsType(source, R.id.tv_banner, "field 'mTvBanner'", TextBannerView.class);
    target.mTvMoreNotification = Utils.findRequiredViewAsType(source, R.id.tv_more_notification, "field 'mTvMoreNotification'", TextView.class);
    target.mLltCreateOrder = Utils.findRequiredViewAsType(source, R.id.llt_create_order, "field 'mLltCreateOrder'", LinearLayout.class);
    target.mLltApproval = Utils.findRequiredViewAsType(source, R.id.llt_approval, "field 'mLltApproval'", LinearLayout.class);
    target.mLltInterWaters = Utils.findRequiredViewAsType(source, R.id.llt_inter_waters, "field 'mLltInterWaters'", LinearLayout.class);
    target.mTvChangeType = Utils.findRequiredViewAsType(source, R.id.tv_change_type, "field 'mTvChangeType'", TextView.class);
    target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'mTvOrderCount'", TextView.class);
    target.mTvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'mTvOrderAmount'", TextView.class);
    // From here the layout holds four progress rows, one to four. Each row is bound as a
    // LinearLayout, an ImageView, a RelativeLayout, a label TextView and a count TextView, except
    // that row two's RelativeLayout is bound further down, after row four.
    target.mLltProgressOne = Utils.findRequiredViewAsType(source, R.id.llt_progress_one, "field 'mLltProgressOne'", LinearLayout.class);
    target.mIvProgressOne = Utils.findRequiredViewAsType(source, R.id.iv_progress_one, "field 'mIvProgressOne'", ImageView.class);
    target.mRltProgressOne = Utils.findRequiredViewAsType(source, R.id.rlt_progress_one, "field 'mRltProgressOne'", RelativeLayout.class);
    target.mTvProgressOne = Utils.findRequiredViewAsType(source, R.id.tv_progress_one, "field 'mTvProgressOne'", TextView.class);
    target.mTvFristCountOne = Utils.findRequiredViewAsType(source, R.id.tv_frist_count_one, "field 'mTvFristCountOne'", TextView.class);
    target.mLltProgressTwo = Utils.findRequiredViewAsType(source, R.id.llt_progress_two, "field 'mLltProgressTwo'", LinearLayout.class);
    target.mIvProgressTwo = Utils.findRequiredViewAsType(source, R.id.iv_progress_two, "field 'mIvProgressTwo'", ImageView.class);
    target.mTvProgressTwo = Utils.findRequiredViewAsType(source, R.id.tv_progress_two, "field 'mTvProgressTwo'", TextView.class);
    target.mTvFristCountTwo = Utils.findRequiredViewAsType(source, R.id.tv_frist_count_two, "field 'mTvFristCountTwo'", TextView.class);
    target.mLltProgressThree = Utils.findRequiredViewAsType(source, R.id.llt_progress_three, "field 'mLltProgressThree'", LinearLayout.class);
    target.mIvProgressThree = Utils.findRequiredViewAsType(source, R.id.iv_progress_three, "field 'mIvProgressThree'", ImageView.class);
    target.mRltProgressThree = Utils.findRequiredViewAsType(source, R.id.rlt_progress_three, "field 'mRltProgressThree'", RelativeLayout.class);
    target.mTvProgressThree = Utils.findRequiredViewAsType(source, R.id.tv_progress_three, "field 'mTvProgressThree'", TextView.class);
    target.mTvFristCountThree = Utils.findRequiredViewAsType(source, R.id.tv_frist_count_three, "field 'mTvFristCountThree'", TextView.class);
    target.mLltProgressFour = Utils.findRequiredViewAsType(source, R.id.llt_progress_four, "field 'mLltProgressFour'", LinearLayout.class);
    target.mIvProgressFour = Utils.findRequiredViewAsType(source, R.id.iv_progress_four, "field 'mIvProgressFour'", ImageView.class);
    target.mRltProgressFour = Utils.findRequiredViewAsType(source, R.id.rlt_progress_four, "field 'mRltProgressFour'", RelativeLayout.class);
    target.mTvProgressFour = Utils.findRequiredViewAsType(source, R.id.tv_progress_four, "field 'mTvProgressFour'", TextView.class);
    target.mTvFristCountFour = Utils.findRequiredViewAsType(source, R.id.tv_frist_count_four, "field 'mTvFristCountFour'", TextView.class);
    // This is the second row's RelativeLayout. The lookup is by id, so its place in this list does
    // not change which view is found.
    target.mRltProgressTwo = Utils.findRequiredViewAsType(source, R.id.rlt_progress_two, "field 'mRltProgressTwo'", RelativeLayout.class);
    target.mLltFileHelp = Utils.findRequiredViewAsType(source, R.id.llt_file_help, "field 'mLltFileHelp'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before any view is cleared. A repeated call then
    // hits the null check and throws IllegalStateException instead of clearing an already cleared
    // fragment.
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is reset here in the same order, so the fragment stops
    // holding its views once the layout is gone. Code that reads these fields afterwards sees
    // null.
    target.mLltMyBusinessCard = null;
    target.mTvOne = null;
    target.mRecycleview = null;
    target.mLltPhoneHelp = null;
    target.mLltSmsHelp = null;
    target.mRltMoreTodayPlan = null;
    target.mTvNoPlan = null;
    target.mTvAddCusCount = null;
    target.mTvContactCount = null;
    target.mTvSmsCount = null;
    target.mTvPhoneCount = null;
    target.mTvCompletePlan = null;
    target.mLltNoPlan = null;
    target.mTvBanner = null;
    target.mTvMoreNotification = null;
    target.mLltCreateOrder = null;
    target.mLltApproval = null;
    target.mLltInterWaters = null;
    target.mTvChangeType = null;
    target.mTvOrderCount = null;
    target.mTvOrderAmount = null;
    target.mLltProgressOne = null;
    target.mIvProgressOne = null;
    target.mRltProgressOne = null;
    target.mTvProgressOne = null;
    target.mTvFristCountOne = null;
    target.mLltProgressTwo = null;
    target.mIvProgressTwo = null;
    target.mTvProgressTwo = null;
    target.mTvFristCountTwo = null;
    target.mLltProgressThree = null;
    target.mIvProgressThree = null;
    target.mRltProgressThree = null;
    target.mTvProgressThree = null;
    target.mTvFristCountThree = null;
    target.mLltProgressFour = null;
    target.mIvProgressFour = null;
    target.mRltProgressFour = null;
    target.mTvProgressFour = null;
    target.mTvFristCountFour = null;
    target.mRltProgressTwo = null;
    target.mLltFileHelp = null;
  }
}
