/*
 * Links SendMsgsTwoActivity to the views of its layout. Construction writes each view found into
 * the activity's fields, which therefore cannot be private, and unbind() writes null into the same
 * fields in the same order. After unbind() the activity holds none of its views, and the binding
 * refuses to run again.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calriza.androidscrm.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the sixteen @BindView fields of SendMsgsTwoActivity by id. Every lookup is required, so a
 * missing id or a view of another type throws, with the field name in the message.
 */
public class SendMsgsTwoActivity_ViewBinding implements Unbinder {
    private SendMsgsTwoActivity target;

    public SendMsgsTwoActivity_ViewBinding(SendMsgsTwoActivity target) {
        // With no root given, the search starts at the window's decor view, so the layout must be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public SendMsgsTwoActivity_ViewBinding(SendMsgsTwoActivity target, View source) {
        this.target = target;
        // Each call gives the id to find, the field name used in the error message, and the class
        // the view must be.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
        target.mIvAddCustomer = Utils.findRequiredViewAsType(source, R.id.iv_add_customer, "field 'mIvAddCustomer'", ImageView.class);
        // Two separate lists are bound, recycleview and recycleview_top, each checked to be a
        // RecyclerView.
        target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
        target.mRecycleviewTop = Utils.findRequiredViewAsType(source, R.id.recycleview_top, "field 'mRecycleviewTop'", RecyclerView.class);
        // The view under refreshLayout must be a SmartRefreshLayout from the scwang library, or
        // the lookup throws.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        target.mTvSelectMsg = Utils.findRequiredViewAsType(source, R.id.tv_select_msg, "field 'mTvSelectMsg'", TextView.class);
        target.mIvSendMsg = Utils.findRequiredViewAsType(source, R.id.iv_send_msg, "field 'mIvSendMsg'", ImageView.class);
        target.mTvSmsContent = Utils.findRequiredViewAsType(source, R.id.tv_sms_content, "field 'mTvSmsContent'", TextView.class);
        // Containers are bound the same way as leaf views; rlt_send_msg and rlt_top must be
        // RelativeLayouts, and llt_one a LinearLayout.
        target.mRltSendMsg = Utils.findRequiredViewAsType(source, R.id.rlt_send_msg, "field 'mRltSendMsg'", RelativeLayout.class);
        target.mLltOne = Utils.findRequiredViewAsType(source, R.id.llt_one, "field 'mLltOne'", LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // Bound as EditText, so a plain TextView placed under et_search would fail the type check.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mTvCusCount = Utils.findRequiredViewAsType(source, R.id.tv_cus_count, "field 'mTvCusCount'", TextView.class);
        target.mRltTop = Utils.findRequiredViewAsType(source, R.id.rlt_top, "field 'mRltTop'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SendMsgsTwoActivity target = this.target;
        // target is null only after an earlier unbind(), so a second call throws instead of
        // nulling the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are touched, so the one-shot check holds from this point.
        this.target = null;

        // Each field set in the constructor is set to null here, so the activity keeps no
        // reference to a view once the bindings are cleared.
        target.mIvBack = null;
        target.mTvSave = null;
        target.mIvAddCustomer = null;
        target.mRecycleview = null;
        target.mRecycleviewTop = null;
        target.mRefreshLayout = null;
        target.mTvConfirm = null;
        target.mTvSelectMsg = null;
        target.mIvSendMsg = null;
        target.mTvSmsContent = null;
        target.mRltSendMsg = null;
        target.mLltOne = null;
        target.mTvTitle = null;
        target.mEtSearch = null;
        target.mTvCusCount = null;
        target.mRltTop = null;
    }
}
