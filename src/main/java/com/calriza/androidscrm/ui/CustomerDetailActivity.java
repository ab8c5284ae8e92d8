/*
 * Shows one customer's record, picked by the intent_customerid extra, and lets the user edit,
 * regroup, annotate, message, call, reassign or delete that customer. Loading data starts three
 * independent server requests: one for the header details, one for the first three plans and one
 * for the dynamics, which chains a second request keyed by the first returned date. Each request
 * sends the stored user token and handles its reply on the main thread in a BaseObserver.onNext.
 * EventBus connects this screen to others: a posted GetGroupListBean.DataBean triggers a group
 * update, and a posted AddcustomeSuccBean reloads the header. Calling logs in through
 * WebRtc2SipInterface, and onLoginStatus opens AudioChatActivity only while the isCalling flag
 * shows that this screen asked for it.
 */
package com.calriza.androidscrm.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.highsip.webrtc2sip.callback.ConnectIMCallBack;
import com.highsip.webrtc2sip.callback.OnLoginStatusCallBack;
import com.highsip.webrtc2sip.common.WebRtc2SipInterface;
import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.CustomerDetailDynamicAdapter;
import com.calriza.androidscrm.adapters.CustomerDetailPlanAdapter;
import com.calriza.androidscrm.bean.AddcustomeSuccBean;
import com.calriza.androidscrm.bean.BaseBean;
import com.calriza.androidscrm.bean.GetAddCustomersBean;
import com.calriza.androidscrm.bean.GetCusDateListBean;
import com.calriza.androidscrm.bean.GetCusPlanBean;
import com.calriza.androidscrm.bean.GetCustomerDetailBean;
import com.calriza.androidscrm.bean.GetGroupListBean;
import com.calriza.androidscrm.bean.GetRtcSipInfoBean;
import com.calriza.androidscrm.bean.GetcustomerdynamicBean;
import com.calriza.androidscrm.bean.MangeGroupSuccBean;
import com.calriza.androidscrm.bean.PostAddCustomeBean;
import com.calriza.androidscrm.bean.PostCusDateListBean;
import com.calriza.androidscrm.bean.PostCustomerDetailBean;
import com.calriza.androidscrm.bean.PostaadddynamicBean;
import com.calriza.androidscrm.bean.PostcustomerdynamicBean;
import com.calriza.androidscrm.bean.PostdeleteCustomersBean;
import com.calriza.androidscrm.bean.PostplancustomerBean;
import com.calriza.androidscrm.bean.PostupdateConDetailBean;
import com.calriza.androidscrm.dialogs.AddRemarkDialog;
import com.calriza.androidscrm.dialogs.CommentDialog;
import com.calriza.androidscrm.dialogs.CusDetailMoreDialog;
import com.calriza.androidscrm.dialogs.UpdateDynDailog;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.GlideUtils;
import com.calriza.androidscrm.utils.SPUtils;
import com.calriza.androidscrm.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both WebRtc2SipInterface callbacks, so the call button can register this activity as
 * the IM connect listener and as the login-status listener.
 */
public class CustomerDetailActivity extends BaseActivity implements ConnectIMCallBack, OnLoginStatusCallBack {
    /**
     * Each annotated field is filled by ButterKnife from the view with the matching id in
     * activity_customer_detail. The fields stay null until binding has run.
     */
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.iv_head_icon)
    ImageView mIvHeadIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_business)
    TextView mTvBusiness;
    @BindView(R.id.tv_staus)
    TextView mTvStaus;
    @BindView(R.id.iv_call_phone)
    ImageView mIvCallPhone;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_email)
    TextView mTvEmail;
    @BindView(R.id.tv_local)
    TextView mTvLocal;
    /**
     * Bound as an ImageView. Tapping it opens ChangeCustMsgActivity for this customer.
     */
    @BindView(R.id.tv_edit_person_data)
    ImageView mTvEditPersonData;
    @BindView(R.id.iv_send_msg)
    ImageView mIvSendMsg;
    @BindView(R.id.iv_add_cus_plan)
    ImageView mIvAddCusPlan;


    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.iv_add_plan)
    ImageView mIvAddPlan;
    @BindView(R.id.rlt_cus_plan)
    RelativeLayout mRltCusPlan;
    @BindView(R.id.dynamic_recycleview)
    RecyclerView mDynamicRecycleview;
    @BindView(R.id.rlt_more_dynamin)
    RelativeLayout mRltMoreDynamin;
    @BindView(R.id.tv_more_plan)
    TextView mTvMorePlan;
    @BindView(R.id.rlt_group_name)
    RelativeLayout mRltGroupName;
    @BindView(R.id.tv_group_name)
    TextView mTvGroupName;

    /**
     * Fed by loadCusPlanData, which asks for at most three plans.
     */
    private CustomerDetailPlanAdapter mCustomerDetailPlanAdapter;
    /**
     * Fed by loaddynamicList. Its item clicks open the remark editor wired in initEvent.
     */
    private CustomerDetailDynamicAdapter mCustomerDetailDynamicAdapte;
    int pageNum = 1;
    /**
     * Raw, unmasked phone number from the last detail load. It stays "" until that load succeeds.
     * Both the SMS screen and onLoginStatus read it, and an empty value makes onLoginStatus refuse
     * the call.
     */
    private String cusNumber = "";
    /**
     * Set only by the call button and cleared at the end of onLoginStatus. Login reports that
     * arrive while it is false only hide the loading indicator.
     */
    private boolean isCalling = false;

    @Override
    public void initLayout() {
        // The layout must be set before any bound view or RecyclerView below is touched.
        setContentView(R.layout.activity_customer_detail);
    }

    @Override
    public void initView() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTvTitle.setText("客户详情");
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mCustomerDetailPlanAdapter = new CustomerDetailPlanAdapter(this);
        mRecycleview.setAdapter(mCustomerDetailPlanAdapter);
        // Both lists have nested scrolling switched off, so they do not take part in nested
        // scrolling with an enclosing scrolling container.
        mRecycleview.setHasFixedSize(true);
        mRecycleview.setNestedScrollingEnabled(false);

        mDynamicRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mCustomerDetailDynamicAdapte = new CustomerDetailDynamicAdapter(this);
        mDynamicRecycleview.setAdapter(mCustomerDetailDynamicAdapte);
        mDynamicRecycleview.setHasFixedSize(true);
        mDynamicRecycleview.setNestedScrollingEnabled(false);

    }

    @Override
    public void initData() {
        // The three requests run concurrently and can finish in any order. Two of them call
        // showLoading, and each handler calls hideLoading, so the first reply can hide the
        // indicator while the others are still pending.
        loadCustomerDetail();
        loadCusPlanData();
        loaddynamicData();
    }

    /**
     * Fetches the header fields for the current customer id. This load also runs again from
     * upCsuDetail whenever an AddcustomeSuccBean is posted.
     */
    private void loadCustomerDetail() {
        showLoading();
        String tokenid = SPUtils.getString(Constants.KEY_USER_TOKEN);
        PostCustomerDetailBean postCustomerDetailBean = new PostCustomerDetailBean();
        postCustomerDetailBean.setCustomerId(getIntent().getStringExtra("intent_customerid"));
        RetrofigGetUserTwo.getInstance().getCommonApis().getCustomerDetail(tokenid, postCustomerDetailBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GetCustomerDetailBean>() {
            @Override
            public void onNext(GetCustomerDetailBean getCustomerDetailBean) {
                // A null reply returns before hideLoading, so the indicator stays visible on this
                // path.
                if (getCustomerDetailBean == null) {
                    return;
                }
                if (getCustomerDetailBean.getCode() == 200) {
                    // Guards against views that are no longer bound. It also returns before
                    // hideLoading.
                    if (mIvHeadIcon == null) {
                        return;
                    }
                    GlideUtils.loadImageurl(CustomerDetailActivity.this, 4, getCustomerDetailBean.getData().getAvatar(),
                            mIvHeadIcon);
                    mTvName.setText(getCustomerDetailBean.getData().getCustomerName());
                    String position = "";
                    if (!TextUtils.isEmpty(getCustomerDetailBean.getData().getPosition())) {
                        position = getCustomerDetailBean.getData().getPosition();
                    }
                    String companyname = "";
                    if (!TextUtils.isEmpty(getCustomerDetailBean.getData().getCompanyName())) {
                        companyname = getCustomerDetailBean.getData().getCompanyName();
                    }
                    // The separator is shown whenever either part is non-empty. For example, a
                    // position of "Manager" with no company gives "Manager | ", and only two empty
                    // parts show the placeholder.
                    if (!TextUtils.isEmpty(position + companyname)) {
                        mTvBusiness.setText(position + " | " + companyname);
                    } else {
                        mTvBusiness.setText("暂无信息");
                    }
                    mTvStaus.setText(getCustomerDetailBean.getData().getProgressName());

                    if (TextUtils.isEmpty(getCustomerDetailBean.getData().getPhoneNumber())) {
                        mTvPhone.setText("暂无号码");
                    } else {
                        // Keeps the first three and last four of any run of eleven digits. For
                        // example, "12345678901" becomes "123****8901". Numbers with no such run
                        // are shown unchanged. The masking affects only the display; cusNumber
                        // below keeps the raw value.
                        String regex = "(\\d{3})\\d{4}(\\d{4})";
                        mTvPhone.setText(getCustomerDetailBean.getData().getPhoneNumber().replaceAll(regex, "$1****$2"));
                    }
                    // The raw number is stored even when empty, which later disables calling.
                    cusNumber = getCustomerDetailBean.getData().getPhoneNumber();
                    if (TextUtils.isEmpty(getCustomerDetailBean.getData().getEmail())) {
                        mTvEmail.setText("暂无邮箱");
                    } else {
                        mTvEmail.setText(getCustomerDetailBean.getData().getEmail());
                    }
                    String addressone = "";
                    // City and district are appended only when a province name exists. The
                    // free-text address is then appended after them with no separator.
                    if (!TextUtils.isEmpty(getCustomerDetailBean.getData().getProvinceName())) {
                        addressone = getCustomerDetailBean.getData().getProvinceName() + getCustomerDetailBean.getData().getCityName() + getCustomerDetailBean.getData().getDistName();
                    }
                    String addresstwo = "";
                    if (!TextUtils.isEmpty(getCustomerDetailBean.getData().getAddress())) {
                        addresstwo = getCustomerDetailBean.getData().getAddress();
                    }
                    if (TextUtils.isEmpty(addressone + addresstwo)) {
                        mTvLocal.setText("暂无地址");
                    } else {
                        mTvLocal.setText(addressone + addresstwo);
                    }

                    // An empty or null group name shows the ungrouped placeholder.
                    if (TextUtils.isEmpty(getCustomerDetailBean.getData().getGroupName())) {
                        mTvGroupName.setText("未分组");
                    } else {
                        mTvGroupName.setText(getCustomerDetailBean.getData().getGroupName());
                    }
                    // The status background is chosen from the same progress name just shown as
                    // text.
                    setProgressBg(getCustomerDetailBean.getData().getProgressName());


                } else {
                    // For a non-200 code the server's message is shown, and the header keeps its
                    // previous contents.
                    ToastUtil.shortShow(getCustomerDetailBean.getMsg());
                }
                hideLoading();
            }
        });
    }

    /**
     * Maps a progress name to a status background drawable. An empty or null name leaves the
     * current background untouched. Any unlisted name falls to the default, which uses the same
     * drawable as the third case.
     */
    private void setProgressBg(String progressname) {
        if (!TextUtils.isEmpty(progressname)) {
            switch (progressname) {
                case "新入库":
                    mTvStaus.setBackgroundResource(R.drawable.bg_cus_detail_status_three);
                    break;
                case "尚未联系":
                    mTvStaus.setBackgroundResource(R.drawable.bg_cus_detail_status_two);
                    break;
                case "可跟进客户":
                    mTvStaus.setBackgroundResource(R.drawable.bg_item_customer_one);
                    break;
                case "产生意向":
                    mTvStaus.setBackgroundResource(R.drawable.bg_cus_detail_status_four);
                    break;
                case "邀约上门":
                    mTvStaus.setBackgroundResource(R.drawable.bg_cus_detail_status_five);
                    break;
                case "合作客户":
                    mTvStaus.setBackgroundResource(R.drawable.bg_cus_detail_status_six);
                    break;
                default:
                    mTvStaus.setBackgroundResource(R.drawable.bg_item_customer_one);
            }
        }
    }


    /**
     * Requests one entry, page 1 with size 1, of the customer's dynamic date list, then loads the
     * dynamics for the date returned. It also runs after a remark is added, so the list refreshes.
     */
    private void loaddynamicData() {
        String tokenid = SPUtils.getString(Constants.KEY_USER_TOKEN);
        PostCusDateListBean postCusDateListBean = new PostCusDateListBean();
        postCusDateListBean.setCustomerId(getIntent().getStringExtra("intent_customerid"));
        postCusDateListBean.setPageNum("1");
        postCusDateListBean.setPageSize("1");
        RetrofigGetUserTwo.getInstance().getCommonApis().dynamicDateList(tokenid, postCusDateListBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GetCusDateListBean>() {
            @Override
            public void onNext(GetCusDateListBean getCusDateListBean) {
                // This method does not show the indicator itself, but it hides any indicator the
                // other loads are showing.
                hideLoading();
                if (getCusDateListBean == null) {
                    return;
                }
                if (getCusDateListBean.getData() == null) {
                    return;
                }
                // With no dates returned, the adapter is left as it was, so earlier dynamics
                // remain visible.
                if (getCusDateListBean.getData().getList() != null && getCusDateListBean.getData().getList().size() > 0) {
                    loaddynamicList(getCusDateListBean.getData().getList().get(0));
                }

            }
        });

    }

    /**
     * Fetches the dynamics created on the given date and replaces the dynamic list with them.
     */
    private void loaddynamicList(String date) {
        String tokenid = SPUtils.getString(Constants.KEY_USER_TOKEN);
        PostcustomerdynamicBean postcustomerdynamicBean = new PostcustomerdynamicBean();
        postcustomerdynamicBean.setCustomerId(getIntent().getStringExtra("intent_customerid"));
        postcustomerdynamicBean.setCreateTime(date);

        RetrofigGetUserTwo.getInstance().getCommonApis().getcustomerdynamic(tokenid, postcustomerdynamicBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GetcustomerdynamicBean>() {
            @Override
            public void onNext(GetcustomerdynamicBean getcustomerdynamicBean) {
                hideLoading();
                if (getcustomerdynamicBean == null) {
                    return;
                }
                if (getcustomerdynamicBean.getCode() == 200) {
                    if (getcustomerdynamicBean.getData() != null && getcustomerdynamicBean.getData().size() > 0) {
                        // Only the first item gets the date attached, so the date is carried once
                        // per loaded list.
                        getcustomerdynamicBean.getData().get(0).setDate(date);
                        // The whole list is replaced. A non-200 code or an empty reply leaves the
                        // old items in place.
                        mCustomerDetailDynamicAdapte.setData(getcustomerdynamicBean.getData());

                    }
                }
            }
        });
    }

    /**
     * Requests the first page of plans, with page size 3, and switches between the add-plan icon
     * and the more-plans link based on whether any plans came back.
     */
    private void loadCusPlanData() {
        showLoading();
        String tokenId = SPUtils.getString(Constants.KEY_USER_TOKEN);
        PostplancustomerBean postplancustomerBean = new PostplancustomerBean();
        postplancustomerBean.setCustomerId(getIntent().getStringExtra("intent_customerid"));
        postplancustomerBean.setPageNum("1");
        postplancustomerBean.setPageSize("3");
        RetrofigGetUserTwo.getInstance().getCommonApis().getcusPlan(tokenId, postplancustomerBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GetCusPlanBean>() {
            @Override
            public void onNext(GetCusPlanBean getCusPlanBean) {
                hideLoading();
                if (getCusPlanBean == null) {
                    return;
                }
                if (getCusPlanBean.getCode() == 200) {
                    // A null adapter, meaning initView has not run, skips both the data update and
                    // the visibility toggle.
                    if (mCustomerDetailPlanAdapter != null) {
                        if (getCusPlanBean.getData() != null && getCusPlanBean.getData().getList() != null
                                && getCusPlanBean.getData().getList().size() > 0) {
                            mCustomerDetailPlanAdapter.setData(getCusPlanBean.getData().getList());
                            mIvAddPlan.setVisibility(View.GONE);
                            mTvMorePlan.setVisibility(View.VISIBLE);
                        } else {
                            // With no plans, only the add icon is offered. Otherwise the
                            // more-plans link replaces it.
                            mIvAddPlan.setVisibility(View.VISIBLE);
                            mTvMorePlan.setVisibility(View.GONE);
                        }

                    }
                } else {
                    ToastUtil.shortShow(getCusPlanBean.getMsg());
                }

            }
        });

    }


    /**
     * Wires every click on the screen. Several handlers open dialogs and then attach listeners to
     * the dialog views, so those listeners exist only while that dialog instance is showing.
     */
    @Override
    public void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mIvAddPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No customer id extra is added for this screen, unlike the other screens opened
                // here.
                Intent intent = new Intent(CustomerDetailActivity.this, AddPlanActivity.class);
                startActivity(intent);
            }
        });
        mTvMorePlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CustomerDetailActivity.this, MoreCusPlanActivity.class);
                intent.putExtra("intent_customerid", getIntent().getStringExtra("intent_customerid"));
                startActivity(intent);

            }
        });
        mRltMoreDynamin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CustomerDetailActivity.this, MoreCustomerDynamiaActivity.class);
                intent.putExtra("intent_customerid", getIntent().getStringExtra("intent_customerid"));
                startActivity(intent);
            }
        });
        mTvEditPersonData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CustomerDetailActivity.this, ChangeCustMsgActivity.class);
                intent.putExtra("intent_customerid", getIntent().getStringExtra("intent_customerid"));
                startActivity(intent);
            }
        });
        mRltGroupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No result is requested. A group change comes back only when a
                // GetGroupListBean.DataBean is posted on EventBus and reaches upDateGroup.
                Intent intent = new Intent(CustomerDetailActivity.this, SelectGroupActivity.class);
                startActivity(intent);

            }
        });

        // Lets the user replace the remark of one dynamic's contact record. The clicked row's
        // TextView is passed in so it can be updated in place.
        mCustomerDetailDynamicAdapte.setCustomerItemClick(new CustomerDetailDynamicAdapter.CustomerDetailDynamicClick() {
            @Override
            public void onClick(GetcustomerdynamicBean.DataBean item, TextView tv_content) {
                UpdateDynDailog updateDynDailog = new UpdateDynDailog(CustomerDetailActivity.this);
                updateDynDailog.show();
                TextView tv_confrim = updateDynDailog.getTv_confrim();
                TextView et_remark = updateDynDailog.getEt_remark();
                tv_confrim.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String remark = et_remark.getText().toString().trim();
                        if (TextUtils.isEmpty(remark)) {
                            ToastUtil.shortShow("请输入备注");
                            return;
                        }
                        showLoading();
                        String tokenid = SPUtils.getString(Constants.KEY_USER_TOKEN);
                        PostupdateConDetailBean postupdateConDetailBean = new PostupdateConDetailBean();
                        // If the item has no contact record, the request goes out without an id.
                        if (item.getContactRecords() != null) {
                            postupdateConDetailBean.setId("" + item.getContactRecords().getId());
                        }
                        postupdateConDetailBean.setRemark(remark);
                        RetrofigGetUserTwo.getInstance().getCommonApis().updateConDetail(tokenid, postupdateConDetailBean).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseBean>() {
                            @Override
                            public void onNext(BaseBean baseBean) {
                                hideLoading();
                                if (baseBean == null) {
                                    return;
                                }
                                if (baseBean.getCode() == 200) {
                                    // On success the row text is changed locally instead of
                                    // reloading the dynamics.
                                    tv_content.setText(remark);
                                    ToastUtil.shortShow("修改成功");
                                } else {
                                    ToastUtil.shortShow(baseBean.getMsg());
                                }
                                // The dialog closes after any non-null reply, whether the update
                                // succeeded or not.
                                updateDynDailog.dismiss();
                            }
                        });
                    }
                });

            }
        });
        mIvAddCusPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds a new remark dynamic for this customer. Empty or whitespace-only input is
                // rejected before any request is sent.
                AddRemarkDialog addRemarkDialog = new AddRemarkDialog(CustomerDetailActivity.this);
                addRemarkDialog.show();
                TextView tv_confrim = addRemarkDialog.getTv_confrim();
                EditText et_content = addRemarkDialog.getEt_content();
                tv_confrim.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String content = et_content.getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            ToastUtil.shortShow("请输入备注");
                            return;
                        }
                        showLoading();
                        String tokenid = SPUtils.getString(Constants.KEY_USER_TOKEN);
                        PostaadddynamicBean postaadddynamicBean = new PostaadddynamicBean();
                        // A fixed dynamic type id is sent with every remark added here.
                        postaadddynamicBean.setDynamicTypeId("6");
                        postaadddynamicBean.setCustomerId(getIntent().getStringExtra("intent_customerid"));
                        postaadddynamicBean.setRemark(content);
                        RetrofigGetUserTwo.getInstance().getCommonApis().adddynamic(tokenid, postaadddynamicBean).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseBean>() {
                            @Override
                            public void onNext(BaseBean baseBean) {
                                hideLoading();
                                if (baseBean == null) {
                                    return;
                                }
                                // On a non-200 code there is no toast and the dialog stays open,
                                // so the typed text is kept.
                                if (baseBean.getCode() == 200) {
                                    ToastUtil.shortShow("添加成功");
                                    addRemarkDialog.dismiss();
                                    // Reloads the date list, which chains into loaddynamicList so
                                    // the new remark appears.
                                    loaddynamicData();
                                }
                            }
                        });
                    }
                });
            }
        });
        mIvCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                // Calling is asynchronous. The stored IM/SIP JSON supplies credentials, the first
                // IM server is used, and the outcome arrives later in onLoginStatus. If any part
                // of that JSON is missing, nothing is connected, isCalling stays false and the
                // loading is hidden at once, since no login status will come.
                GetRtcSipInfoBean getRtcSipInfoBean = new Gson().fromJson(SPUtils.getString(Constants.KEY_USER_IMSERVER), GetRtcSipInfoBean.class);
                if (getRtcSipInfoBean != null) {
                    if (getRtcSipInfoBean.getData() != null && getRtcSipInfoBean.getData().getSipInfo() != null
                            && getRtcSipInfoBean.getData().getImServers() != null && getRtcSipInfoBean.getData().getImServers().size() > 0) {
                        isCalling = true;
                        GetRtcSipInfoBean.DataBean.ImServersBean imServersBean = getRtcSipInfoBean.getData().getImServers().get(0);
                        WebRtc2SipInterface.setAppID(imServersBean.getAppId());
                        GetRtcSipInfoBean.DataBean.SipInfoBean sipInfoBean = getRtcSipInfoBean.getData().getSipInfo();
                        WebRtc2SipInterface.setUUidAndPassword(sipInfoBean.getSip(), sipInfoBean.getSipPwd());
                        WebRtc2SipInterface.connectIMServers(imServersBean.getHost(), imServersBean.getTcpPort(), imServersBean.getHttpPort());
                        WebRtc2SipInterface.setOnConnectIMCallBack(CustomerDetailActivity.this);
                        WebRtc2SipInterface.setOnLoginStatusCallBack(CustomerDetailActivity.this);
                        return;
                    }
                }
                hideLoading();
            }
        });
        mIvSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the raw number, which is "" if the detail has not loaded yet.
                Intent intent = new Intent(CustomerDetailActivity.this, SmsDetailActivity.class);
                intent.putExtra("intent_customerid", getIntent().getStringExtra("intent_customerid"));
                intent.putExtra("intent_phonenumber", cusNumber);
                startActivity(intent);
            }
        });
        mIvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CusDetailMoreDialog cusDetailMoreDialog = new CusDetailMoreDialog(CustomerDetailActivity.this);
                cusDetailMoreDialog.show();
                // Zero padding and MATCH_PARENT width make the dialog span the full window width.
                // The window is read after show().
                Window window = cusDetailMoreDialog.getWindow();
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
                RelativeLayout rlt_delete = cusDetailMoreDialog.getRlt_delete();
                RelativeLayout rlt_update = cusDetailMoreDialog.getRlt_update_international_waters();
                rlt_update.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends this customer's id with userId set to "-1" through the same update
                        // call used for group changes.
                        PostAddCustomeBean postAddCustomeBean = new PostAddCustomeBean();
                        postAddCustomeBean.setId(getIntent().getStringExtra("intent_customerid"));
                        postAddCustomeBean.setUserId("-1");
                        String tokenid = SPUtils.getString(Constants.KEY_USER_TOKEN);
                        RetrofigGetUserTwo.getInstance().getCommonApis().updateCustomers(tokenid, postAddCustomeBean).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GetAddCustomersBean>() {
                            @Override
                            public void onNext(GetAddCustomersBean getAddCustomersBean) {
                                if (getAddCustomersBean == null) {
                                    return;
                                }
                                if (getAddCustomersBean.getCode() == 200) {
                                    ToastUtil.shortShow("修改成功");
                                    // This activity is still registered, so its own upCsuDetail
                                    // also receives this event. With ThreadMode.MAIN and a post
                                    // from the main thread, EventBus delivers it immediately,
                                    // before finish runs.
                                    EventBus.getDefault().post(new AddcustomeSuccBean());
                                    finish();
                                } else {
                                    ToastUtil.shortShow(getAddCustomersBean.getMsg());
                                }
                                hideLoading();
                            }
                        });
                    }
                });
                rlt_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deletion needs a second confirmation. The request starts only from the
                        // confirm button of this dialog.
                        CommentDialog commentDialog = new CommentDialog(CustomerDetailActivity.this);
                        commentDialog.show();
                        TextView tv_confrim = commentDialog.getTv_confrim();
                        tv_confrim.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showLoading();
                                String tokenId = SPUtils.getString(Constants.KEY_USER_TOKEN);
                                PostdeleteCustomersBean postdeleteCustomersBean = new PostdeleteCustomersBean();
                                // The delete call takes a list of ids. Here it always holds just
                                // this customer's id.
                                List<String> ids = new ArrayList<>();
                                ids.add(getIntent().getStringExtra("intent_customerid"));
                                postdeleteCustomersBean.setIds(ids);
                                RetrofigGetUserTwo.getInstance().getCommonApis().deleteCustomers(tokenId, postdeleteCustomersBean).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseBean>() {
                                    @Override
                                    public void onNext(BaseBean baseBean) {
                                        hideLoading();
                                        if (baseBean == null) {
                                            return;
                                        }
                                        if (baseBean.getCode() == 200) {
                                            ToastUtil.shortShow("删除成功");
                                            commentDialog.dismiss();
                                            // No subscriber for MangeGroupSuccBean exists in this
                                            // class, so the event only reaches other registered
                                            // screens.
                                            EventBus.getDefault().post(new MangeGroupSuccBean());
                                            finish();
                                        } else {
                                            ToastUtil.shortShow(baseBean.getMsg());
                                        }
                                    }
                                });
                            }
                        });
                    }
                });

            }
        });
    }


    /**
     * Receives any GetGroupListBean.DataBean posted on the main thread between registration in
     * initView and unregistration in onDestroy. It moves this customer into that group, turning
     * the numeric group id into a string by concatenation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateGroup(GetGroupListBean.DataBean dataBean) {
        showLoading();
        PostAddCustomeBean postAddCustomeBean = new PostAddCustomeBean();
        postAddCustomeBean.setId(getIntent().getStringExtra("intent_customerid"));
        postAddCustomeBean.setGroupId(dataBean.getId() + "");
        String tokenid = SPUtils.getString(Constants.KEY_USER_TOKEN);
        RetrofigGetUserTwo.getInstance().getCommonApis().updateCustomers(tokenid, postAddCustomeBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GetAddCustomersBean>() {
            @Override
            public void onNext(GetAddCustomersBean getAddCustomersBean) {
                if (getAddCustomersBean == null) {
                    return;
                }
                if (getAddCustomersBean.getCode() == 200) {
                    ToastUtil.shortShow("修改成功");
                    // Posting this event also reaches upCsuDetail in this activity, which reloads
                    // the header from the server. The group name is therefore set locally here and
                    // again when that reload finishes.
                    EventBus.getDefault().post(new AddcustomeSuccBean());
                    // Skips the label if the views are no longer bound by the time the reply
                    // arrives.
                    if (mTvGroupName != null) {
                        mTvGroupName.setText(dataBean.getGroupName());
                    }
                } else {
                    ToastUtil.shortShow(getAddCustomersBean.getMsg());
                }
                hideLoading();
            }
        });
    }

    /**
     * Refreshes only the header. Plans and dynamics are not reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upCsuDetail(AddcustomeSuccBean addcustomeSuccBean) {
        loadCustomerDetail();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering group or refresh events to a destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Connection status is not used. The call flow continues only from onLoginStatus.
     */
    @Override
    public void onConnectStatus(int connectStatus) {

    }

    @Override
    public void onLoginStatus(String status, String errorMsg) {
        // The indicator is hidden for every report, including those that arrive while no call was
        // requested.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        });
        // Ignores login reports that were not triggered by a tap on the call button.
        if (!isCalling) return;
        if ("0".equals(status)) {
            // Status "0" without an active connection starts nothing and shows no toast. isCalling
            // is still reset below.
            if (WebRtc2SipInterface.getConnectStatus()) {
                if (TextUtils.isEmpty(cusNumber)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.shortShow("该客户暂无号码");
                        }
                    });
                    isCalling = false;
                    return;
                }
                String phonenumber = cusNumber;
                // Adds the prefix only when it is missing. For example, "12345678901" becomes
                // "918612345678901", and a number that already starts with "9186" is passed
                // unchanged.
                if (!cusNumber.startsWith("9186")) {
                    phonenumber = "9186" + cusNumber;
                }
                Intent intent = new Intent(mContext, AudioChatActivity.class);
                intent.putExtra("sipip", "");
                intent.putExtra("phonenumber", phonenumber);
                // The name is read from the header TextView, so it is whatever the last detail
                // load displayed.
                intent.putExtra("intent_customer_name", mTvName.getText().toString().trim());
                intent.putExtra("IsOpenSip", true);
                intent.putExtra("calltype", "AUDIO");
                intent.putExtra("type", 1);
                intent.putExtra("intent_customerid", getIntent().getStringExtra("intent_customerid"));
                startActivity(intent);
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.shortShow("网络连接错误，请重试");

                }
            });
        }
        // Cleared after every handled report, so the next login report is ignored until the call
        // button is tapped again.
        isCalling = false;
    }
}
