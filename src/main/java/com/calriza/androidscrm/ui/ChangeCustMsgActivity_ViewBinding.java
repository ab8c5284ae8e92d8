/*
 * Wires the customer-edit screen's text inputs, labels and RelativeLayout rows into fields of the
 * activity. The constructor looks each one up by id under a root view, and unbind later sets each
 * field back to null. The field lists in both methods must stay in step: a field bound here but
 * left out of unbind keeps its view after unbinding. Only one unbind per binding is allowed.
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

public class ChangeCustMsgActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind; null marks a binding that has already been
   * cleared.
   */
  private ChangeCustMsgActivity target;

  public ChangeCustMsgActivity_ViewBinding(ChangeCustMsgActivity target) {
    // Searches the whole window from its decor view, so this must run after setContentView or the
    // required lookups will throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; passing a narrower view limits the lookups to that
   * subtree.
   */
  public ChangeCustMsgActivity_ViewBinding(ChangeCustMsgActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class raises an
    // IllegalStateException whose message includes the quoted field description, so the layout and
    // the field types must agree.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    // These rows are bound only as RelativeLayout, so the activity sees them as containers, not as
    // the text views placed beside them.
    target.mRltSelectState = Utils.findRequiredViewAsType(source, R.id.rlt_select_state, "field 'mRltSelectState'", RelativeLayout.class);
    target.mRltSlectGroup = Utils.findRequiredViewAsType(source, R.id.rlt_slect_group, "field 'mRltSlectGroup'", RelativeLayout.class);
    target.mRltSelectCity = Utils.findRequiredViewAsType(source, R.id.rlt_select_city, "field 'mRltSelectCity'", RelativeLayout.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mRltSelectJob = Utils.findRequiredViewAsType(source, R.id.rlt_select_job, "field 'mRltSelectJob'", RelativeLayout.class);
    target.mRltHeadIcon = Utils.findRequiredViewAsType(source, R.id.rlt_head_icon, "field 'mRltHeadIcon'", RelativeLayout.class);
    target.mIvHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'mIvHeadIcon'", ImageView.class);
    target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUsername'", EditText.class);
    target.mEtNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mEtNickname'", EditText.class);
    // mEtState and mEtGroup carry the mEt prefix but are looked up as TextView, so the activity
    // must declare them as TextView or a supertype and cannot use EditText-only methods on them.
    target.mEtState = Utils.findRequiredViewAsType(source, R.id.et_state, "field 'mEtState'", TextView.class);
    target.mEtGroup = Utils.findRequiredViewAsType(source, R.id.et_group, "field 'mEtGroup'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtWeixin = Utils.findRequiredViewAsType(source, R.id.et_weixin, "field 'mEtWeixin'", EditText.class);
    target.mEtQq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'mEtQq'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    target.mRltSelectSex = Utils.findRequiredViewAsType(source, R.id.rlt_select_sex, "field 'mRltSelectSex'", RelativeLayout.class);
    target.mEtJob = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'mEtJob'", EditText.class);
    target.mEtBusiness = Utils.findRequiredViewAsType(source, R.id.et_business, "field 'mEtBusiness'", EditText.class);
    target.mEtInternet = Utils.findRequiredViewAsType(source, R.id.et_internet, "field 'mEtInternet'", EditText.class);
    target.mEtLocal = Utils.findRequiredViewAsType(source, R.id.et_local, "field 'mEtLocal'", EditText.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvHangye = Utils.findRequiredViewAsType(source, R.id.tv_hangye, "field 'mTvHangye'", TextView.class);
    target.mRltSelectZuoji = Utils.findRequiredViewAsType(source, R.id.rlt_select_zuoji, "field 'mRltSelectZuoji'", RelativeLayout.class);
    target.mRltSelectChuanzhen = Utils.findRequiredViewAsType(source, R.id.rlt_select_chuanzhen, "field 'mRltSelectChuanzhen'", RelativeLayout.class);
    target.mTvZuojiCountry = Utils.findRequiredViewAsType(source, R.id.tv_zuoji_country, "field 'mTvZuojiCountry'", TextView.class);
    target.mTvChuanzhenCountry = Utils.findRequiredViewAsType(source, R.id.tv_chuanzhen_country, "field 'mTvChuanzhenCountry'", TextView.class);
    target.mEtAreaNumber = Utils.findRequiredViewAsType(source, R.id.et_area_number, "field 'mEtAreaNumber'", EditText.class);
    target.mEtExtensionNumber = Utils.findRequiredViewAsType(source, R.id.et_extension_number, "field 'mEtExtensionNumber'", EditText.class);
    target.mEtFaxNumber = Utils.findRequiredViewAsType(source, R.id.et_fax_number, "field 'mEtFaxNumber'", EditText.class);
    target.mEtFaxExNumber = Utils.findRequiredViewAsType(source, R.id.et_fax_ex_number, "field 'mEtFaxExNumber'", EditText.class);
    target.mTvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'mTvFrom'", TextView.class);
    // Like mEtState, mEtBirsday is looked up as TextView, not EditText.
    target.mEtBirsday = Utils.findRequiredViewAsType(source, R.id.et_birsday, "field 'mEtBirsday'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the nulling below still reaches the
    // activity while a repeat call sees null and throws.
    ChangeCustMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these run, any activity code that dereferences one of these fields throws
    // NullPointerException, so unbind belongs where the views are no longer used.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvSave = null;
    target.mRltSelectState = null;
    target.mRltSlectGroup = null;
    target.mRltSelectCity = null;
    target.mTvArea = null;
    target.mRltSelectJob = null;
    target.mRltHeadIcon = null;
    target.mIvHeadIcon = null;
    target.mEtUsername = null;
    target.mEtNickname = null;
    target.mEtState = null;
    target.mEtGroup = null;
    target.mEtPhone = null;
    target.mEtWeixin = null;
    target.mEtQq = null;
    target.mEtEmail = null;
    target.mRltSelectSex = null;
    target.mEtJob = null;
    target.mEtBusiness = null;
    target.mEtInternet = null;
    target.mEtLocal = null;
    target.mEtRemark = null;
    target.mTvSex = null;
    target.mTvHangye = null;
    target.mRltSelectZuoji = null;
    target.mRltSelectChuanzhen = null;
    target.mTvZuojiCountry = null;
    target.mTvChuanzhenCountry = null;
    target.mEtAreaNumber = null;
    target.mEtExtensionNumber = null;
    target.mEtFaxNumber = null;
    target.mEtFaxExNumber = null;
    target.mTvFrom = null;
    target.mEtBirsday = null;
  }
}
