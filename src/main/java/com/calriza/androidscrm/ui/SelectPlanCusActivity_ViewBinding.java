/*
 * Binds SelectPlanCusActivity's view fields. It looks up each view by id in a source view and
 * assigns it to the activity field of the same role, and unbind sets those fields back to null.
 * The one-argument constructor uses the activity window's decor view as the source. The binding
 * holds the activity reference until unbind, and unbind may be called only once.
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

public class SelectPlanCusActivity_ViewBinding implements Unbinder {
    private SelectPlanCusActivity target;

    public SelectPlanCusActivity_ViewBinding(SelectPlanCusActivity target) {
        // Uses the whole window as the search root, so any view in the content layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public SelectPlanCusActivity_ViewBinding(SelectPlanCusActivity target, View source) {
        this.target = target;

        // Each lookup is required. If a view is missing or has the wrong type, the library throws
        // an exception that names the field given in the description string.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvAddCustomer = Utils.findRequiredViewAsType(source, R.id.iv_add_customer, "field 'mIvAddCustomer'", ImageView.class);
        target.mRltTop = Utils.findRequiredViewAsType(source, R.id.rlt_top, "field 'mRltTop'", RelativeLayout.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mLltOne = Utils.findRequiredViewAsType(source, R.id.llt_one, "field 'mLltOne'", LinearLayout.class);
        target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecycleviewTop = Utils.findRequiredViewAsType(source, R.id.recycleview_top, "field 'mRecycleviewTop'", RecyclerView.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvCusCount = Utils.findRequiredViewAsType(source, R.id.tv_cus_count, "field 'mTvCusCount'", TextView.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectPlanCusActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are nulled, so the binding no longer keeps
        // the activity alive.
        this.target = null;

        target.mTvTitle = null;
        target.mIvAddCustomer = null;
        target.mRltTop = null;
        target.mEtSearch = null;
        target.mLltOne = null;
        target.mRecycleview = null;
        target.mRefreshLayout = null;
        target.mRecycleviewTop = null;
        target.mIvBack = null;
        target.mTvCusCount = null;
        target.mTvConfirm = null;
    }
}
