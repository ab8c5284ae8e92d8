/*
 * Finds each of the twenty-three views ApprovalDetailActivity declares by id, checks it against
 * the expected widget type and stores it in the matching field. unbind reverses this by setting
 * every field back to null. It can run only once for each binding, because it clears its target
 * and a later call throws.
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

public class ApprovalDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets this to null, and that is how a repeated unbind is
     * detected.
     */
    private ApprovalDetailActivity target;

    public ApprovalDetailActivity_ViewBinding(ApprovalDetailActivity target) {
        // Uses the activity window's decor view as the root, so every id must exist somewhere in
        // the inflated content.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails with the quoted field name if its id is missing or the view has another
     * type, so a layout change that drops or retypes a view shows up when binding runs.
     */
    public ApprovalDetailActivity_ViewBinding(ApprovalDetailActivity target, View source) {
        this.target = target;
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvChange = Utils.findRequiredViewAsType(source, R.id.iv_change, "field 'mIvChange'", ImageView.class);
        target.mTvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mTvOrderId'", TextView.class);
        target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
        target.mTvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'mTvOrderTitle'", TextView.class);
        target.mTvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'mTvCustomerName'", TextView.class);
        target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
        target.mTvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'mTvUpdateTime'", TextView.class);
        target.mTvApprove = Utils.findRequiredViewAsType(source, R.id.tv_approve, "field 'mTvApprove'", TextView.class);
        target.mTvSigncustomer = Utils.findRequiredViewAsType(source, R.id.tv_signcustomer, "field 'mTvSigncustomer'", TextView.class);
        target.mTvSigncompany = Utils.findRequiredViewAsType(source, R.id.tv_signcompany, "field 'mTvSigncompany'", TextView.class);
        target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
        // The list that the adapter fills with the order's line items.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvTotalOne = Utils.findRequiredViewAsType(source, R.id.tv_total_one, "field 'mTvTotalOne'", TextView.class);
        target.mTvTotalTwo = Utils.findRequiredViewAsType(source, R.id.tv_total_two, "field 'mTvTotalTwo'", TextView.class);
        target.mTvTotalThree = Utils.findRequiredViewAsType(source, R.id.tv_total_three, "field 'mTvTotalThree'", TextView.class);
        target.mTvApplayName = Utils.findRequiredViewAsType(source, R.id.tv_applay_name, "field 'mTvApplayName'", TextView.class);
        target.mTvApplayBumen = Utils.findRequiredViewAsType(source, R.id.tv_applay_bumen, "field 'mTvApplayBumen'", TextView.class);
        target.mTvApplayStatus = Utils.findRequiredViewAsType(source, R.id.tv_applay_status, "field 'mTvApplayStatus'", TextView.class);
        // The two action buttons are bound like any other view; the activity later shows or hides
        // them according to the "approveStatus" extra.
        target.mTvAgeree = Utils.findRequiredViewAsType(source, R.id.tv_ageree, "field 'mTvAgeree'", TextView.class);
        target.mTvDisageree = Utils.findRequiredViewAsType(source, R.id.tv_disageree, "field 'mTvDisageree'", TextView.class);
        // The opinion box is the only EditText, so its lookup checks against EditText rather than
        // TextView.
        target.mEtMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'mEtMessage'", EditText.class);
    }

    @Override
    public void unbind() {
        ApprovalDetailActivity target = this.target;
        // A second call throws here, since target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the activity's view fields read null; its reply callback checks mTvOrderTitle
        // for null before it writes any field.
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mIvChange = null;
        target.mTvOrderId = null;
        target.mTvState = null;
        target.mTvOrderTitle = null;
        target.mTvCustomerName = null;
        target.mTvOrderTime = null;
        target.mTvUpdateTime = null;
        target.mTvApprove = null;
        target.mTvSigncustomer = null;
        target.mTvSigncompany = null;
        target.mTvPayType = null;
        target.mRecyclerView = null;
        target.mTvTotalOne = null;
        target.mTvTotalTwo = null;
        target.mTvTotalThree = null;
        target.mTvApplayName = null;
        target.mTvApplayBumen = null;
        target.mTvApplayStatus = null;
        target.mTvAgeree = null;
        target.mTvDisageree = null;
        target.mEtMessage = null;
    }
}
