/*
 * Shows one order that is awaiting approval and lets the user approve or reject it. The intent
 * supplies three extras: "approveStatus" decides whether the two action buttons show, "id" picks
 * the order fetched in initData, and "approveId" is sent with the decision. setTvData fills the
 * header, line items, totals and opinion box from the reply. Both buttons send the trimmed opinion
 * with a status code. On success they close the screen and post an event that makes the list
 * screen reload its first page.
 */
package com.calriza.androidscrm.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.OrderDetailListAdapter;
import com.calriza.androidscrm.bean.AppovalSuccessBean;
import com.calriza.androidscrm.bean.BaseBean;
import com.calriza.androidscrm.bean.GetorderDetailBean;
import com.calriza.androidscrm.bean.PostApproveBean;
import com.calriza.androidscrm.bean.PostorderDetailBean;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.SPUtils;
import com.calriza.androidscrm.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class ApprovalDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_change)
    ImageView mIvChange;
    @BindView(R.id.tv_order_id)
    TextView mTvOrderId;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_order_title)
    TextView mTvOrderTitle;
    @BindView(R.id.tv_customer_name)
    TextView mTvCustomerName;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.tv_update_time)
    TextView mTvUpdateTime;
    @BindView(R.id.tv_approve)
    TextView mTvApprove;
    @BindView(R.id.tv_signcustomer)
    TextView mTvSigncustomer;
    @BindView(R.id.tv_signcompany)
    TextView mTvSigncompany;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_total_one)
    TextView mTvTotalOne;
    @BindView(R.id.tv_total_two)
    TextView mTvTotalTwo;
    @BindView(R.id.tv_total_three)
    TextView mTvTotalThree;
    @BindView(R.id.tv_applay_name)
    TextView mTvApplayName;
    @BindView(R.id.tv_applay_bumen)
    TextView mTvApplayBumen;
    @BindView(R.id.tv_applay_status)
    TextView mTvApplayStatus;
    @BindView(R.id.tv_ageree)
    TextView mTvAgeree;
    @BindView(R.id.tv_disageree)
    TextView mTvDisageree;
    @BindView(R.id.et_message)
    EditText mEtMessage;
    /**
     * Holds the order's line items; setTvData refills it each time it runs.
     */
    private OrderDetailListAdapter mOrderDetailListAdapter;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_approval_detail);
    }

    @Override
    public void initView() {
        mOrderDetailListAdapter = new OrderDetailListAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mOrderDetailListAdapter);
        // Only "0" shows the approve and reject buttons; any other value hides them, so an item
        // already handled opens read-only.
        String status = getIntent().getStringExtra("approveStatus");
        if (status.equals("0")) {
            mTvAgeree.setVisibility(View.VISIBLE);
            mTvDisageree.setVisibility(View.VISIBLE);
        } else {
            mTvAgeree.setVisibility(View.GONE);
            mTvDisageree.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        showLoading();
        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
        PostorderDetailBean postorderDetailBean = new PostorderDetailBean();
        // The order to fetch is chosen only by the "id" extra passed in the intent.
        postorderDetailBean.setId(getIntent().getStringExtra("id"));
        RetrofigGetUserTwo.getInstance().getCommonApis().orderDetail(token, postorderDetailBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetorderDetailBean>() {
                    @Override
                    public void onNext(GetorderDetailBean bean) {
                        // The loader is hidden before any check, so every reply clears it, even a
                        // null one.
                        hideLoading();
                        if (bean == null) {
                            return;
                        }
                        // Code 200 means the detail can be shown; any other code shows the
                        // server's message and leaves the fields unfilled.
                        if (bean.getCode() == 200) {

                            // A null title view means the bound views have been cleared, so the
                            // reply is dropped rather than written into them.
                            if (mTvOrderTitle == null) {
                                return;
                            }
                            setTvData(bean);

                        } else {
                            ToastUtil.show(bean.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first, then the network-failure toast shows and
                        // the loader is hidden.
                        super.onError(e);
                        ToastUtil.shortShow("访问失败，请检测网络");
                        hideLoading();
                    }

                });

    }

    /******
     * 1	审批中
     * 2	审批失败
     * 3	审批成功
     * 4	已完成
     * *****/
    private void setTvData(GetorderDetailBean bean) {
        // Without data nothing is filled, not even the status label.
        if (bean.getData() == null) {
            return;
        }
        // Maps the order status code to the label shown; a code outside 1 to 4 matches no case,
        // and the label keeps whatever text it already had.
        switch (bean.getData().getStatus()) {
            case "1":
                mTvApplayStatus.setText("审核中");
                break;
            case "2":
                mTvApplayStatus.setText("审核未通过");
                break;
            case "3":
                mTvApplayStatus.setText("审核已通过");
                break;
            case "4":
                mTvApplayStatus.setText("已完成");
                break;
        }
        mTvOrderTitle.setText(bean.getData().getTitle());
        mTvCustomerName.setText(bean.getData().getCustomerName());
        mTvOrderId.setText(bean.getData().getOrderId());
        mTvOrderTime.setText(bean.getData().getCreateTime());
        mTvApprove.setText(bean.getData().getCreateTime());
        mTvSigncustomer.setText(bean.getData().getSignCustomer());
        // Hands the detail list to the adapter, replacing the rows an earlier call set.
        mOrderDetailListAdapter.setData(bean.getData().getDetails());
        mTvSigncompany.setText(bean.getData().getSignCompany());
        /****
         * 支付方式
         * */
        mTvPayType.setText(bean.getData().getPayWay());
        /****申请人*/
        mTvApplayName.setText(bean.getData().getNickName());
        /****申请部门*/
        mTvApplayBumen.setText(bean.getData().getDeptName());
        mTvApplayBumen.setText(bean.getData().getDeptName());
        /****审核总金额*/
        mTvTotalOne.setText("¥" + (bean.getData().getAmount() + bean.getData().getDiscount()));
        // The first total above is amount plus discount, summed inside the parentheses before "¥"
        // is prepended; with numeric amount 90 and discount 10 the three lines read ¥100, ¥10 and
        // ¥90.
        mTvTotalTwo.setText("¥" + bean.getData().getDiscount());
        mTvTotalThree.setText("¥" + bean.getData().getAmount());
        // The opinion box is prefilled with the first history entry's message, if there is one.
        // Unless the user edits it, that text is what approve or reject submits.
        if (bean.getData().getApproveHistoties() != null && bean.getData().getApproveHistoties().size() > 0) {
            mEtMessage.setText(bean.getData().getApproveHistoties().get(0).getApproveMessage());
        }

    }

    @Override
    public void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Approve: checks the opinion, shows the loader, then submits the decision for the
        // "approveId" extra.
        mTvAgeree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The opinion is trimmed, so an opinion of only spaces counts as empty and blocks
                // the request.
                String message = mEtMessage.getText().toString().trim();
                if (TextUtils.isEmpty(message)) {
                    ToastUtil.show("请输入审批意见");
                    return;
                }
                showLoading();
                String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
                PostApproveBean postApproveBean = new PostApproveBean();
                // typeId "0" with approveStatus "1" marks an approval; the reject button sends the
                // same request with status "2".
                postApproveBean.setTypeId("0");
                postApproveBean.setApproveStatus("1");
                postApproveBean.setMessage(message);
                // The approval record id comes from the intent extra "approveId", not from the
                // fetched order.
                postApproveBean.setApproveId(getIntent().getStringExtra("approveId"));
                RetrofigGetUserTwo.getInstance().getCommonApis().approve(token, postApproveBean)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseBean>() {
                            @Override
                            public void onNext(BaseBean bean) {
                                hideLoading();
                                if (bean == null) {
                                    return;
                                }
                                // On 200 the screen finishes and then posts the success event;
                                // finish only schedules the close, so the post still runs and the
                                // list screen reloads page 1.
                                if (bean.getCode() == 200) {
                                    ToastUtil.show("审批成功");
                                    finish();
                                    EventBus.getDefault().post(new AppovalSuccessBean());
                                } else {
                                    // Any other code keeps the screen open with the server's
                                    // message so the user can try again.
                                    ToastUtil.show(bean.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed request ends here: the base handler runs, the toast
                                // shows, and the loader is hidden.
                                super.onError(e);
                                ToastUtil.shortShow("访问失败，请检测网络");
                                hideLoading();
                            }

                        });
            }
        });
        // Reject repeats the approve steps one for one.
        mTvDisageree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = mEtMessage.getText().toString().trim();
                if (TextUtils.isEmpty(message)) {
                    ToastUtil.show("请输入审批意见");
                    return;
                }
                showLoading();
                String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
                PostApproveBean postApproveBean = new PostApproveBean();
                postApproveBean.setTypeId("0");
                // Same request as the approve button except approveStatus "2", which marks a
                // rejection.
                postApproveBean.setApproveStatus("2");
                postApproveBean.setMessage(message);
                postApproveBean.setApproveId(getIntent().getStringExtra("approveId"));
                RetrofigGetUserTwo.getInstance().getCommonApis().approve(token, postApproveBean)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseBean>() {
                            @Override
                            public void onNext(BaseBean bean) {
                                hideLoading();
                                if (bean == null) {
                                    return;
                                }
                                if (bean.getCode() == 200) {
                                    // A rejection gets the same success toast and event, so the
                                    // list reloads after either decision.
                                    ToastUtil.show("审批成功");
                                    finish();
                                    EventBus.getDefault().post(new AppovalSuccessBean());
                                } else {
                                    ToastUtil.show(bean.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                ToastUtil.shortShow("访问失败，请检测网络");
                                hideLoading();
                            }

                        });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to the content view once super.onCreate has returned.
        ButterKnife.bind(this);
    }

}
