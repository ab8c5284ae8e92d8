/*
 * Looks up each view of ChangeOrderActivity's layout by id, stores it in the matching field, and
 * clears those fields again on unbind. The constructor performs the binding, and unbind may run
 * only once per instance.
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

public class ChangeOrderActivity_ViewBinding implements Unbinder {
  private ChangeOrderActivity target;

  /**
   * Binds against the activity's decor view, so views anywhere in its window can be found.
   */
  public ChangeOrderActivity_ViewBinding(ChangeOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeOrderActivity_ViewBinding(ChangeOrderActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing from the layout
    // or the view has another type, so the layout and these fields must stay in step.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mIvAddProduct = Utils.findRequiredViewAsType(source, R.id.iv_add_product, "field 'mIvAddProduct'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTotalOne = Utils.findRequiredViewAsType(source, R.id.tv_total_one, "field 'mTvTotalOne'", TextView.class);
    target.mTvTotalTwo = Utils.findRequiredViewAsType(source, R.id.tv_total_two, "field 'mTvTotalTwo'", TextView.class);
    target.mTvTotalThree = Utils.findRequiredViewAsType(source, R.id.tv_total_three, "field 'mTvTotalThree'", TextView.class);
    target.mEtNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mEtNickname'", EditText.class);
    target.mEtBusiness = Utils.findRequiredViewAsType(source, R.id.et_business, "field 'mEtBusiness'", EditText.class);
    target.mEtPayType = Utils.findRequiredViewAsType(source, R.id.et_pay_type, "field 'mEtPayType'", EditText.class);
    target.mRecyclerViewPerson = Utils.findRequiredViewAsType(source, R.id.recyclerView_person, "field 'mRecyclerViewPerson'", RecyclerView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeOrderActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvSave = null;
    target.mEtTitle = null;
    target.mTvNickname = null;
    target.mEtMoney = null;
    target.mIvAddProduct = null;
    target.mRecyclerView = null;
    target.mTvTotalOne = null;
    target.mTvTotalTwo = null;
    target.mTvTotalThree = null;
    target.mEtNickname = null;
    target.mEtBusiness = null;
    target.mEtPayType = null;
    target.mRecyclerViewPerson = null;
    target.mTvConfirm = null;
  }
}
