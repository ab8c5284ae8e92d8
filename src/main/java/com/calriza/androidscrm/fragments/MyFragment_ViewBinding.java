/*
 * Binds MyFragment's ten profile and menu views from the inflated root by id and releases them in
 * unbind. The constructor fails with IllegalStateException at the first id that is missing or of
 * another class. unbind may run only once, because it clears target before nulling the fields.
 */
package com.calriza.androidscrm.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calriza.androidscrm.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // loadData and onEvent fill the avatar and the two text views. The seven RelativeLayouts only
    // receive click listeners.
    target.mIvHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'mIvHeadIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
    target.mRltSet = Utils.findRequiredViewAsType(source, R.id.rlt_set, "field 'mRltSet'", RelativeLayout.class);
    target.mRltBusinessContact = Utils.findRequiredViewAsType(source, R.id.rlt_business_contact, "field 'mRltBusinessContact'", RelativeLayout.class);
    target.mRltSharefileList = Utils.findRequiredViewAsType(source, R.id.rlt_sharefile_list, "field 'mRltSharefileList'", RelativeLayout.class);
    target.mRltSip = Utils.findRequiredViewAsType(source, R.id.rlt_sip, "field 'mRltSip'", RelativeLayout.class);
    target.mRltStatistics = Utils.findRequiredViewAsType(source, R.id.rlt_statistics, "field 'mRltStatistics'", RelativeLayout.class);
    target.mRltPhoneRecord = Utils.findRequiredViewAsType(source, R.id.rlt_phone_record, "field 'mRltPhoneRecord'", RelativeLayout.class);
    target.mRltAllStatistics = Utils.findRequiredViewAsType(source, R.id.rlt_all_statistics, "field 'mRltAllStatistics'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // MyFragment checks mTvName for null to detect this state, so the name view must keep being
    // cleared along with the rest.
    target.mIvHeadIcon = null;
    target.mTvName = null;
    target.mTvId = null;
    target.mRltSet = null;
    target.mRltBusinessContact = null;
    target.mRltSharefileList = null;
    target.mRltSip = null;
    target.mRltStatistics = null;
    target.mRltPhoneRecord = null;
    target.mRltAllStatistics = null;
  }
}
