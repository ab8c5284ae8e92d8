/*
 * Shows one order's details: initData sends the "id" intent extra and the saved user token to the
 * order-detail API off the main thread. On a code-200 reply it keeps the whole reply in
 * mGetorderDetailBean and hands it to setTvData. setTvData turns the status code into a label,
 * joins approver nicknames, fills the amount, signer and payment fields, and gives the item list
 * to the adapter. It also fills up to three approval-history slots through setApproveHistotiesData
 * and setStatus. The kept reply is what the edit icon and the resubmit text pass on to
 * ChangeOrderActivity, so both do nothing until a successful reply has arrived.
 */
package com.calriza.androidscrm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.OrderDetailListAdapter;
import com.calriza.androidscrm.bean.GetorderDetailBean;
import com.calriza.androidscrm.bean.PostorderDetailBean;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.SPUtils;
import com.calriza.androidscrm.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_change)
    ImageView mIvChange;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_order_title)
    TextView mTvOrderTitle;
    @BindView(R.id.tv_customer_name)
    TextView mTvCustomerName;
    @BindView(R.id.tv_order_id)
    TextView mTvOrderId;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.tv_update_time)
    TextView mTvUpdateTime;
    @BindView(R.id.tv_approve)
    TextView mTvApprove;
    @BindView(R.id.tv_total_one)
    TextView mTvTotalOne;
    @BindView(R.id.tv_total_two)
    TextView mTvTotalTwo;
    @BindView(R.id.tv_total_three)
    TextView mTvTotalThree;
    @BindView(R.id.tv_signcustomer)
    TextView mTvSigncustomer;
    @BindView(R.id.tv_signcompany)
    TextView mTvSigncompany;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.tv_approve_time_one)
    TextView mTvApproveTimeOne;
    @BindView(R.id.tv_approve_name_one)
    TextView mTvApproveNameOne;
    @BindView(R.id.tv_approve_status_one)
    TextView mTvApproveStatusOne;
    @BindView(R.id.rlt_approval_one)
    RelativeLayout mRltApprovalOne;
    @BindView(R.id.tv_approve_message_one)
    TextView mTvApproveMessageOne;
    @BindView(R.id.tv_approve_time_two)
    TextView mTvApproveTimeTwo;
    @BindView(R.id.tv_approve_name_two)
    TextView mTvApproveNameTwo;
    @BindView(R.id.tv_approve_status_two)
    TextView mTvApproveStatusTwo;
    @BindView(R.id.rlt_approval_two)
    RelativeLayout mRltApprovalTwo;
    @BindView(R.id.tv_approve_message_two)
    TextView mTvApproveMessageTwo;
    @BindView(R.id.tv_approve_time_three)
    TextView mTvApproveTimeThree;
    @BindView(R.id.tv_approve_name_three)
    TextView mTvApproveNameThree;
    @BindView(R.id.tv_approve_status_three)
    TextView mTvApproveStatusThree;
    @BindView(R.id.rlt_approval_three)
    RelativeLayout mRltApprovalThree;
    @BindView(R.id.tv_approve_message_three)
    TextView mTvApproveMessageThree;
    @BindView(R.id.tv_confrim_again)
    TextView mTvConfrimAgain;
    /**
     * Holds the last code-200 reply and is null until one arrives; the two click handlers in
     * initEvent test it before opening ChangeOrderActivity.
     */
    GetorderDetailBean mGetorderDetailBean;
    private OrderDetailListAdapter mOrderDetailListAdapter;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_order_detail);
    }

    @Override
    public void initView() {
        // setTvData passes the item list to this adapter, so it has to exist before any reply is
        // handled.
        mOrderDetailListAdapter=new OrderDetailListAdapter(OrderDetailActivity.this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(OrderDetailActivity.this));
        mRecyclerView.setAdapter(mOrderDetailListAdapter);
    }

    @Override
    public void initData() {
        // The token stored under KEY_USER_TOKEN is passed with every detail request alongside the
        // id.
        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
        PostorderDetailBean mPostorderDetailBean = new PostorderDetailBean();
        // getStringExtra gives null when the launching intent has no "id" extra, and that null is
        // what gets sent.
        mPostorderDetailBean.setId(getIntent().getStringExtra("id"));
        // The request runs on an io scheduler thread, while onNext and onError run on the main
        // thread, which both need because they touch views.
        RetrofigGetUserTwo.getInstance().getCommonApis().orderDetail(token, mPostorderDetailBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetorderDetailBean>() {
                    @Override
                    public void onNext(GetorderDetailBean getorderDetailBean) {
                        // Loading is hidden first, so it goes away for every reply, including a
                        // null body or an error code.
                        OrderDetailActivity.this.hideLoading();
                        if (getorderDetailBean == null) {
                            return;
                        }
                        if (getorderDetailBean.getCode() == 200) {
                            // A null bound view means the views are not in place, so the reply is
                            // dropped without being kept and the buttons stay inert.
                            if(mTvOrderTitle==null){
                                return;
                            }
                            mGetorderDetailBean=getorderDetailBean;
                            setTvData(getorderDetailBean);
                        } else {
                            // Any code other than 200 shows the server's own message and leaves
                            // earlier data on screen.
                            ToastUtil.show(getorderDetailBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base handling, the user sees a fixed network-failure toast and
                        // the loading indicator is hidden.
                        super.onError(e);
                        ToastUtil.shortShow("访问失败，请检测网络");
                        OrderDetailActivity.this.hideLoading();
                    }
                });
    }

    /**
     * The parameter shadows the field of the same name, and everything here reads from the
     * argument. A reply with null data returns at once and leaves every view as it was.
     */
    private void setTvData(GetorderDetailBean mGetorderDetailBean) {

        if(mGetorderDetailBean.getData()==null){
            return;
        }
        // Hiding the resubmit text first means only status "2" shows it, even when the screen is
        // refilled by a later call.
        mTvConfrimAgain.setVisibility(View.GONE);
        // Switching on a String throws NullPointerException if the status is null, and codes other
        // than 1 to 4 leave mTvState with its previous text. The labels read under review,
        // rejected, approved and completed.
        switch (mGetorderDetailBean.getData().getStatus()) {
            case "1":
                mTvState.setText("审核中");
                break;
            case "2":
                mTvConfrimAgain.setVisibility(View.VISIBLE);
                mTvState.setText("审核未通过");
                break;
            case "3":
                mTvState.setText("审核已通过");
                break;
            case "4":
                mTvState.setText("已完成");
                break;
            default:
                break;
        }
        mTvOrderTitle.setText(mGetorderDetailBean.getData().getTitle());
        mTvCustomerName.setText(mGetorderDetailBean.getData().getCustomerName());
        mTvOrderId.setText(mGetorderDetailBean.getData().getOrderId());
        mTvOrderTime.setText(mGetorderDetailBean.getData().getCreateTime());
        // Approver nicknames are joined with commas and no trailing comma: A, B and C give
        // "A,B,C", a single A gives "A", and a null or empty list leaves an empty string. A null
        // nickname is appended as the text null.
        String mNickName = "";
        if (mGetorderDetailBean.getData().getApprove() != null && mGetorderDetailBean.getData().getApprove().size() > 0) {
            for (int i = 0; i < mGetorderDetailBean.getData().getApprove().size(); i++) {
                if (i == mGetorderDetailBean.getData().getApprove().size() - 1) {
                    mNickName = mNickName + mGetorderDetailBean.getData().getApprove().get(i).getNickName();
                } else {
                    mNickName = mNickName + mGetorderDetailBean.getData().getApprove().get(i).getNickName() + ",";
                }
            }
        }
        // Evaluation runs left to right. If amount and discount are both numbers, they are added
        // before the empty string turns the sum into text, so 900 and 100 show 1000. If either is
        // a String, the values are joined as text instead.
        mTvTotalOne.setText(mGetorderDetailBean.getData().getAmount() + mGetorderDetailBean.getData().getDiscount() + "");
        mTvTotalTwo.setText(mGetorderDetailBean.getData().getDiscount() + "");
        mTvTotalThree.setText(mGetorderDetailBean.getData().getAmount() + "");
        mTvApprove.setText(mNickName);
        mTvSigncustomer.setText(mGetorderDetailBean.getData().getSignCustomer());
        mOrderDetailListAdapter.setData(mGetorderDetailBean.getData().getDetails());
        mTvSigncompany.setText(mGetorderDetailBean.getData().getSignCompany());
        mTvPayType.setText(mGetorderDetailBean.getData().getPayWay());
        // History entries fill fixed slots in list order: the first into One, the second into Two
        // and the third into Three. Entries after the third are not shown.
        if (mGetorderDetailBean.getData().getApproveHistoties() != null && mGetorderDetailBean.getData().getApproveHistoties().size() > 0) {
            // The three size tests exclude each other, so exactly one branch runs. Slots past the
            // list size are not touched here and keep whatever visibility they already had.
            if (mGetorderDetailBean.getData().getApproveHistoties().size() == 1) {
                setApproveHistotiesData(mGetorderDetailBean.getData().getApproveHistoties().get(0), mRltApprovalOne, mTvApproveTimeOne, mTvApproveNameOne, mTvApproveMessageOne, mTvApproveStatusOne);
            }
            if (mGetorderDetailBean.getData().getApproveHistoties().size() == 2) {
                setApproveHistotiesData(mGetorderDetailBean.getData().getApproveHistoties().get(0), mRltApprovalOne, mTvApproveTimeOne, mTvApproveNameOne, mTvApproveMessageOne, mTvApproveStatusOne);
                setApproveHistotiesData(mGetorderDetailBean.getData().getApproveHistoties().get(1), mRltApprovalTwo, mTvApproveTimeTwo, mTvApproveNameTwo, mTvApproveMessageTwo, mTvApproveStatusTwo);
            }
            if (mGetorderDetailBean.getData().getApproveHistoties().size() >= 3) {
                setApproveHistotiesData(mGetorderDetailBean.getData().getApproveHistoties().get(0), mRltApprovalOne, mTvApproveTimeOne, mTvApproveNameOne, mTvApproveMessageOne, mTvApproveStatusOne);
                setApproveHistotiesData(mGetorderDetailBean.getData().getApproveHistoties().get(1), mRltApprovalTwo, mTvApproveTimeTwo, mTvApproveNameTwo, mTvApproveMessageTwo, mTvApproveStatusTwo);
                setApproveHistotiesData(mGetorderDetailBean.getData().getApproveHistoties().get(2), mRltApprovalThree, mTvApproveTimeThree, mTvApproveNameThree, mTvApproveMessageThree, mTvApproveStatusThree);
            }
        }
    }


    /**
     * Makes the given slot visible, then fills its time, approver, status and message views. Time
     * and message are hidden when TextUtils.isEmpty is true, which covers both null and the empty
     * string; the time text is set even while hidden.
     */
    private void setApproveHistotiesData(GetorderDetailBean.DataBean.ApproveHistotiesBean approveHistotiesBean, RelativeLayout mRlt, TextView tv_time, TextView tv_name, TextView tv_message, TextView mStatus) {
        mRlt.setVisibility(View.VISIBLE);
        if(TextUtils.isEmpty(approveHistotiesBean.getCreateTime())){
            tv_time.setVisibility(View.GONE);
        }else {
            tv_time.setVisibility(View.VISIBLE);
        }
        tv_time.setText(approveHistotiesBean.getCreateTime());
        // The approver name gets a fixed label prefix; a null nickname would show as null after
        // it.
        tv_name.setText("审批人: " + approveHistotiesBean.getAssignUserNickName());
        setStatus(approveHistotiesBean.getApproveStatus(),mStatus);
        tv_message.setText(approveHistotiesBean.getApproveMessage());
        if (TextUtils.isEmpty(approveHistotiesBean.getApproveMessage())) {
            tv_message.setVisibility(View.GONE);
        } else {
            tv_message.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only "2" yields the rejection label; null, empty and every other code fall back to the
     * approval label, so an unknown status reads as approved.
     */
    private void setStatus(String approveStatus, TextView mStatus) {
        if(!TextUtils.isEmpty(approveStatus)){
            //1：同意 2：拒绝
            switch (approveStatus){
                case "1":
                    mStatus.setText("同意");
                    break;
                case "2":
                    mStatus.setText("驳回");
                    break;
                default:
                    mStatus.setText("同意");
            }
        }else {
            mStatus.setText("同意");
        }
    }

    @Override
    public void initEvent() {
        // Back simply finishes the activity; nothing is passed back to the caller.
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailActivity.this.finish();
            }
        });
        /**
         * changeOrder
         */
        mIvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a stored reply the tap is ignored.
                if(mGetorderDetailBean!=null) {
                    Intent mIntent=new Intent(OrderDetailActivity.this,ChangeOrderActivity.class);
                    // The whole reply goes under the key "mGetorderDetailBean". putExtra only
                    // takes an object that is Serializable or Parcelable, so the bean type must
                    // stay one of them.
                    mIntent.putExtra("mGetorderDetailBean",mGetorderDetailBean);
                    startActivity(mIntent);
                }

            }
        });
        /**
         * changeOrder
         */
        mTvConfrimAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same action as the edit icon, but this text is only made visible for status "2".
                if(mGetorderDetailBean!=null) {
                    Intent mIntent=new Intent(OrderDetailActivity.this,ChangeOrderActivity.class);
                    mIntent.putExtra("mGetorderDetailBean",mGetorderDetailBean);
                    startActivity(mIntent);
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields are set only by this bind call, so they stay null while
        // super.onCreate runs and are usable only after it returns.
        ButterKnife.bind(this);
    }
}
