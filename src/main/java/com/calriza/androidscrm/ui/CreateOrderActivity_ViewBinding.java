/*
 * Looks up the sixteen views that CreateOrderActivity reads through its fields and clears them
 * again. The one-argument constructor uses the activity window's decor view as the search root and
 * passes it to the two-argument constructor. That constructor resolves each id with
 * Utils.findRequiredViewAsType and stores the view in the matching target field. unbind reverses
 * this exactly once.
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

public class CreateOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null afterwards, which marks the bindings as
   * cleared.
   */
  private CreateOrderActivity target;

  /**
   * Searches the whole window, so the activity's layout must already be set when this runs or the
   * required lookups cannot find their ids.
   */
  public CreateOrderActivity_ViewBinding(CreateOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each quoted field description is only used to name the field in the exception thrown when an
   * id is absent or its view is not the requested class.
   */
  public CreateOrderActivity_ViewBinding(CreateOrderActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mIvAddProduct = Utils.findRequiredViewAsType(source, R.id.iv_add_product, "field 'mIvAddProduct'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mEtNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mEtNickname'", EditText.class);
    target.mEtBusiness = Utils.findRequiredViewAsType(source, R.id.et_business, "field 'mEtBusiness'", EditText.class);
    target.mEtPayType = Utils.findRequiredViewAsType(source, R.id.et_pay_type, "field 'mEtPayType'", EditText.class);
    target.mTvTotalOne = Utils.findRequiredViewAsType(source, R.id.tv_total_one, "field 'mTvTotalOne'", TextView.class);
    target.mTvTotalTwo = Utils.findRequiredViewAsType(source, R.id.tv_total_two, "field 'mTvTotalTwo'", TextView.class);
    target.mTvTotalThree = Utils.findRequiredViewAsType(source, R.id.tv_total_three, "field 'mTvTotalThree'", TextView.class);
    target.mRecyclerViewPerson = Utils.findRequiredViewAsType(source, R.id.recyclerView_person, "field 'mRecyclerViewPerson'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Works on a local copy so the field can be cleared before the target's views are released.
    CreateOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes any second unbind call fail at the check above
    // instead of repeating the work.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvSave = null;
    target.mIvAddProduct = null;
    target.mRecyclerView = null;
    target.mTvNickname = null;
    target.mEtMoney = null;
    target.mTvConfirm = null;
    target.mEtTitle = null;
    target.mEtNickname = null;
    target.mEtBusiness = null;
    target.mEtPayType = null;
    target.mTvTotalOne = null;
    target.mTvTotalTwo = null;
    target.mTvTotalThree = null;
    target.mRecyclerViewPerson = null;
  }
}
