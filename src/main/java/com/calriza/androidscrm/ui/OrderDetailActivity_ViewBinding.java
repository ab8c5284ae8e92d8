/*
 * Copies the views of the order-detail layout into every @BindView field of an OrderDetailActivity
 * by resource id, and nulls them all again on unbind. Lookups read from the activity window's
 * decor view unless another root is passed in. The assignments compile because those fields carry
 * no access modifier and this class sits in the same package. An unbinder can be cleared once, and
 * a second unbind throws.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calriza.androidscrm.R;

/**
 * ButterKnife.bind finds this class by the activity's class name plus the _ViewBinding suffix, so
 * this class must keep that exact name and package.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Uses the decor view as root, which holds the content layout once setContentView has run.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every field is assigned in this constructor and none is optional, so the layout must define
   * all these ids with matching view types.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvChange = Utils.findRequiredViewAsType(source, R.id.iv_change, "field 'mIvChange'", ImageView.class);
    // The RecyclerView found here is the one that initView in the activity gives a layout manager
    // and the order-item adapter.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'mTvOrderTitle'", TextView.class);
    target.mTvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'mTvCustomerName'", TextView.class);
    target.mTvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mTvOrderId'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mTvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'mTvUpdateTime'", TextView.class);
    target.mTvApprove = Utils.findRequiredViewAsType(source, R.id.tv_approve, "field 'mTvApprove'", TextView.class);
    target.mTvTotalOne = Utils.findRequiredViewAsType(source, R.id.tv_total_one, "field 'mTvTotalOne'", TextView.class);
    target.mTvTotalTwo = Utils.findRequiredViewAsType(source, R.id.tv_total_two, "field 'mTvTotalTwo'", TextView.class);
    target.mTvTotalThree = Utils.findRequiredViewAsType(source, R.id.tv_total_three, "field 'mTvTotalThree'", TextView.class);
    target.mTvSigncustomer = Utils.findRequiredViewAsType(source, R.id.tv_signcustomer, "field 'mTvSigncustomer'", TextView.class);
    target.mTvSigncompany = Utils.findRequiredViewAsType(source, R.id.tv_signcompany, "field 'mTvSigncompany'", TextView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mTvApproveTimeOne = Utils.findRequiredViewAsType(source, R.id.tv_approve_time_one, "field 'mTvApproveTimeOne'", TextView.class);
    target.mTvApproveNameOne = Utils.findRequiredViewAsType(source, R.id.tv_approve_name_one, "field 'mTvApproveNameOne'", TextView.class);
    target.mTvApproveStatusOne = Utils.findRequiredViewAsType(source, R.id.tv_approve_status_one, "field 'mTvApproveStatusOne'", TextView.class);
    // Each approval slot is a RelativeLayout container plus time, name, status and message text
    // views; setApproveHistotiesData receives one such group.
    target.mRltApprovalOne = Utils.findRequiredViewAsType(source, R.id.rlt_approval_one, "field 'mRltApprovalOne'", RelativeLayout.class);
    target.mTvApproveMessageOne = Utils.findRequiredViewAsType(source, R.id.tv_approve_message_one, "field 'mTvApproveMessageOne'", TextView.class);
    target.mTvApproveTimeTwo = Utils.findRequiredViewAsType(source, R.id.tv_approve_time_two, "field 'mTvApproveTimeTwo'", TextView.class);
    target.mTvApproveNameTwo = Utils.findRequiredViewAsType(source, R.id.tv_approve_name_two, "field 'mTvApproveNameTwo'", TextView.class);
    target.mTvApproveStatusTwo = Utils.findRequiredViewAsType(source, R.id.tv_approve_status_two, "field 'mTvApproveStatusTwo'", TextView.class);
    target.mRltApprovalTwo = Utils.findRequiredViewAsType(source, R.id.rlt_approval_two, "field 'mRltApprovalTwo'", RelativeLayout.class);
    target.mTvApproveMessageTwo = Utils.findRequiredViewAsType(source, R.id.tv_approve_message_two, "field 'mTvApproveMessageTwo'", TextView.class);
    target.mTvApproveTimeThree = Utils.findRequiredViewAsType(source, R.id.tv_approve_time_three, "field 'mTvApproveTimeThree'", TextView.class);
    target.mTvApproveNameThree = Utils.findRequiredViewAsType(source, R.id.tv_approve_name_three, "field 'mTvApproveNameThree'", TextView.class);
    target.mTvApproveStatusThree = Utils.findRequiredViewAsType(source, R.id.tv_approve_status_three, "field 'mTvApproveStatusThree'", TextView.class);
    target.mRltApprovalThree = Utils.findRequiredViewAsType(source, R.id.rlt_approval_three, "field 'mRltApprovalThree'", RelativeLayout.class);
    target.mTvApproveMessageThree = Utils.findRequiredViewAsType(source, R.id.tv_approve_message_three, "field 'mTvApproveMessageThree'", TextView.class);
    // The resubmit text is bound like the rest even though its visibility is decided later by the
    // order status.
    target.mTvConfrimAgain = Utils.findRequiredViewAsType(source, R.id.tv_confrim_again, "field 'mTvConfrimAgain'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A null target means unbind already ran; clearing it on the next line, before the fields, is
    // what makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are nulled, the activity's check on mTvOrderTitle makes a later reply return
    // without touching views.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvChange = null;
    target.mRecyclerView = null;
    target.mTvState = null;
    target.mTvOrderTitle = null;
    target.mTvCustomerName = null;
    target.mTvOrderId = null;
    target.mTvOrderTime = null;
    target.mTvUpdateTime = null;
    target.mTvApprove = null;
    target.mTvTotalOne = null;
    target.mTvTotalTwo = null;
    target.mTvTotalThree = null;
    target.mTvSigncustomer = null;
    target.mTvSigncompany = null;
    target.mTvPayType = null;
    target.mTvApproveTimeOne = null;
    target.mTvApproveNameOne = null;
    target.mTvApproveStatusOne = null;
    target.mRltApprovalOne = null;
    target.mTvApproveMessageOne = null;
    target.mTvApproveTimeTwo = null;
    target.mTvApproveNameTwo = null;
    target.mTvApproveStatusTwo = null;
    target.mRltApprovalTwo = null;
    target.mTvApproveMessageTwo = null;
    target.mTvApproveTimeThree = null;
    target.mTvApproveNameThree = null;
    target.mTvApproveStatusThree = null;
    target.mRltApprovalThree = null;
    target.mTvApproveMessageThree = null;
    target.mTvConfrimAgain = null;
  }
}
