/*
 * Shows the details of one call record passed in the "listBean" intent extra: customer name or
 * phone number, avatar, time and remark, plus a first page of detail rows fetched from the server
 * into PhoneDetailAdapter. Each handler reads that same extra again from the intent instead of
 * keeping it in a field. Remark edits, for the whole record or for one adapter row, go through
 * EditRemarksDialog and a token-authenticated request, and the shown text changes only on code
 * 200. Placing a call takes two steps: the call button connects to the IM servers and sets
 * isCalling, and onLoginStatus later opens AudioChatActivity if the login code is "0" and the
 * connection is up.
 */
package com.calriza.androidscrm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.highsip.webrtc2sip.callback.ConnectIMCallBack;
import com.highsip.webrtc2sip.callback.OnLoginStatusCallBack;
import com.highsip.webrtc2sip.common.WebRtc2SipInterface;
import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.PhoneDetailAdapter;
import com.calriza.androidscrm.bean.BaseBean;
import com.calriza.androidscrm.bean.GetRtcSipInfoBean;
import com.calriza.androidscrm.bean.GetcontactdetailListBean;
import com.calriza.androidscrm.bean.GetrecordContactListBean;
import com.calriza.androidscrm.bean.PostcontactdetailListBean;
import com.calriza.androidscrm.bean.PostupdateConDetailBean;
import com.calriza.androidscrm.bean.PostupdatedynamicBean;
import com.calriza.androidscrm.dialogs.EditRemarksDialog;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.GlideUtils;
import com.calriza.androidscrm.utils.SPUtils;
import com.calriza.androidscrm.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Implements the IM connect and login-status callbacks so the SIP SDK can report back to this
 * screen after the call button is tapped.
 */
public class PhoneDetailActivity extends BaseActivity implements ConnectIMCallBack, OnLoginStatusCallBack{

    /**
     * Filled by ButterKnife.bind(this) in onCreate from the layout set in initLayout; the binding
     * throws if any of these ids is missing from that layout.
     */
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_head_icon)
    ImageView mIvHeadIcon;
    @BindView(R.id.tv_edit_remark)
    TextView mTvEditRemark;
    @BindView(R.id.rlt_more_phone_recond)
    RelativeLayout mRltMorePhoneRecond;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.llt_add_friends)
    LinearLayout mLltAddFriends;
    @BindView(R.id.llt_call_phone)
    LinearLayout mLltCallPhone;
    @BindView(R.id.llt_senm_msg)
    LinearLayout mLltSenmMsg;
    @BindView(R.id.rlt_update_remark)
    RelativeLayout mRltUpdateRemark;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    private PhoneDetailAdapter mPhoneDetailAdapter;
    /**
     * Set when the call button starts an IM connect; onLoginStatus ignores reports while it is
     * false and clears it after handling one, so each tap triggers at most one call.
     */
    private boolean isCalling = false;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_phone_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds after super.onCreate; the binding looks views up in the window's decor view, so
        // the content view must already be set at this point.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

        mTvTitle.setText("通话详情");
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        // Kept in a field because initData fills it with rows and initEvent registers the
        // row-remark listener on it.
        mPhoneDetailAdapter = new PhoneDetailAdapter(this);
        mRecycleview.setAdapter(mPhoneDetailAdapter);

        // Requires the caller to put a GetrecordContactListBean.DataBean.ListBean under
        // "listBean"; it is cast and used directly.
        GetrecordContactListBean.DataBean.ListBean listBean = (GetrecordContactListBean.DataBean.ListBean) getIntent().getSerializableExtra("listBean");
        // With a linked customer, the name and avatar come from that customer; otherwise the raw
        // phone number is shown as the name and the avatar is loaded from an empty URL.
        if (listBean.getCustomer()!=null){
            mTvName.setText(listBean.getCustomer().getCustomerName());
            GlideUtils.loadImageurl(mContext, 4, listBean.getCustomer().getAvatar(), mIvHeadIcon);
        } else{
            mTvName.setText(listBean.getCustomerPhoneNumber());
            GlideUtils.loadImageurl(mContext,4,"",mIvHeadIcon);
        }
        mTvTime.setText(listBean.getUpdateTime());
        mTvEditRemark.setText(listBean.getRemark());

    }

    @Override
    public void initData() {

        // Hidden again in onNext before the null check, so a null response still clears the
        // loading indicator.
        showLoading();

        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
        PostcontactdetailListBean postcontactdetailListBean = new PostcontactdetailListBean();
        GetrecordContactListBean.DataBean.ListBean listBean = (GetrecordContactListBean.DataBean.ListBean) getIntent().getSerializableExtra("listBean");
        // customerId is set only for a linked customer, while the phone number is always sent.
        if (listBean.getCustomer()!=null){
            postcontactdetailListBean.setCustomerId(""+listBean.getCustomer().getId());
        }
        postcontactdetailListBean.setCustomerPhoneNumber(listBean.getCustomerPhoneNumber());
        // Only the first page of 10 rows is requested here; the full history opens from the
        // more-records row.
        postcontactdetailListBean.setPageNum("1");
        postcontactdetailListBean.setPageSize("10");
        // The request runs on the IO scheduler and the result is delivered on the main thread, so
        // onNext can update views and the adapter directly.
        RetrofigGetUserTwo.getInstance().getCommonApis()
                .recordContactdetailList(token,postcontactdetailListBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetcontactdetailListBean>() {
                    @Override
                    public void onNext(GetcontactdetailListBean getcontactdetailListBean) {
                        hideLoading();
                        if (getcontactdetailListBean==null)return;
                        // Only code 200 fills the adapter; any other code shows the server message
                        // as a toast and leaves the list as it was.
                        if (getcontactdetailListBean.getCode()==200){
                            mPhoneDetailAdapter.setData(getcontactdetailListBean.getData().getList());
                        }else{
                            ToastUtil.shortShow(getcontactdetailListBean.getMsg());
                        }
                    }
                });

    }

    @Override
    public void initEvent() {

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //拨打电话
        mLltCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The loading indicator stays up until onLoginStatus hides it, or is hidden right
                // away below when the stored SIP data is incomplete.
                showLoading();

                Gson gson = new Gson();
                // Placing a call needs the stored IM server JSON with SIP info and at least one IM
                // server; without them the loading is hidden again. Only the first server in the
                // list is used.
                GetRtcSipInfoBean getRtcSipInfoBean = gson.fromJson(SPUtils.getString(Constants.KEY_USER_IMSERVER), GetRtcSipInfoBean.class);
                if (getRtcSipInfoBean!=null
                        &&getRtcSipInfoBean.getData()!=null
                        &&getRtcSipInfoBean.getData().getSipInfo()!=null
                        &&getRtcSipInfoBean.getData().getImServers()!=null
                        &&getRtcSipInfoBean.getData().getImServers().size()>0){

                    // Set before connecting, so that onLoginStatus acts on the login this tap
                    // starts.
                    isCalling = true;
                    GetRtcSipInfoBean.DataBean.ImServersBean imServersBean = getRtcSipInfoBean.getData().getImServers().get(0);
                    WebRtc2SipInterface.setAppID(imServersBean.getAppId());
                    GetRtcSipInfoBean.DataBean.SipInfoBean sipInfoBean = getRtcSipInfoBean.getData().getSipInfo();
                    WebRtc2SipInterface.setUUidAndPassword(sipInfoBean.getSip(), sipInfoBean.getSipPwd());
                    // The app ID and SIP credentials are set before connectIMServers is called,
                    // and both callbacks point at this activity, so login results arrive in
                    // onLoginStatus.
                    WebRtc2SipInterface.connectIMServers(imServersBean.getHost(),imServersBean.getTcpPort(),imServersBean.getHttpPort());
                    WebRtc2SipInterface.setOnConnectIMCallBack(PhoneDetailActivity.this);
                    WebRtc2SipInterface.setOnLoginStatusCallBack(PhoneDetailActivity.this);
                } else {
                    hideLoading();
                }

            }
        });
        //修改备注
        mRltUpdateRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The confirm button gets its listener after show(), using views taken from the
                // dialog itself.
                EditRemarksDialog editRemarksDialog = new EditRemarksDialog(PhoneDetailActivity.this);
                editRemarksDialog.show();
                TextView tv_confrm = editRemarksDialog.getTv_confrm();
                EditText et_remark = editRemarksDialog.getEt_remark();

                tv_confrm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String remark = et_remark.getText().toString().trim();
                        // An empty or whitespace-only remark is rejected with a toast, no request
                        // is sent and the dialog stays open.
                        if (TextUtils.isEmpty(remark)) {
                            ToastUtil.shortShow("请输入备注");
                            return;
                        }

                        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
                        PostupdatedynamicBean postupdatedynamicBean = new PostupdatedynamicBean();
                        // The header remark is updated through updatecontact using the record id
                        // from the intent extra, while row remarks below use updateConDetail with
                        // the row's own id.
                        GetrecordContactListBean.DataBean.ListBean listBean = (GetrecordContactListBean.DataBean.ListBean) getIntent().getSerializableExtra("listBean");
                        postupdatedynamicBean.setId(listBean.getId() + "");
                        postupdatedynamicBean.setRemark(remark);
                        RetrofigGetUserTwo.getInstance().getCommonApis()
                                .updatecontact(token, postupdatedynamicBean)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<BaseBean>() {
                                    @Override
                                    public void onNext(BaseBean baseBean) {
                                        hideLoading();
                                        // A null response returns before dismiss, so the dialog
                                        // stays open; on a non-null response it is dismissed
                                        // whether or not the code was 200.
                                        if (baseBean == null)return;
                                        if (baseBean.getCode() == 200) {
                                            // Only on code 200 is the header remark replaced with
                                            // the text that was sent.
                                            mTvEditRemark.setText(remark);
                                            ToastUtil.shortShow("修改成功");

                                        } else {
                                            ToastUtil.shortShow(baseBean.getMsg());
                                        }
                                        editRemarksDialog.dismiss();
                                    }
                                });
                    }
                });

            }
        });
        //点击跳转到更多通话记录界面
        mRltMorePhoneRecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the same record under the same "listBean" key to
                // PhoneRecordMoreActivity.
                GetrecordContactListBean.DataBean.ListBean listBean = (GetrecordContactListBean.DataBean.ListBean) getIntent().getSerializableExtra("listBean");
                Intent intent = new Intent( PhoneDetailActivity.this,PhoneRecordMoreActivity.class);
                intent.putExtra("listBean",listBean);
                startActivity(intent);
            }
        });
        //列表页回调
        mPhoneDetailAdapter.setOnPhoneDetailASelectListener(new PhoneDetailAdapter.OnPhoneDetailASelectListener() {
            @Override
            public void select(GetcontactdetailListBean.DataBean.ListBean listBean, TextView tv_remark) {

                EditRemarksDialog editRemarksDialog = new EditRemarksDialog(PhoneDetailActivity.this);
                editRemarksDialog.show();
                TextView tv_confrm = editRemarksDialog.getTv_confrm();
                EditText et_remark = editRemarksDialog.getEt_remark();

                tv_confrm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String remark = et_remark.getText().toString().trim();
                        if (TextUtils.isEmpty(remark)) {
                            ToastUtil.shortShow("请输入备注");
                            return;
                        }

                        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
                        PostupdateConDetailBean postupdateConDetailBean = new PostupdateConDetailBean();
                        // Uses the id of the tapped detail row, not the id of the record from the
                        // intent.
                        postupdateConDetailBean.setId( listBean.getId()+"");
                        postupdateConDetailBean.setRemark(remark);
                        RetrofigGetUserTwo.getInstance().getCommonApis()
                                .updateConDetail(token, postupdateConDetailBean)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<BaseBean>() {
                                    @Override
                                    public void onNext(BaseBean baseBean) {
                                        hideLoading();
                                        if (baseBean == null)return;
                                        if (baseBean.getCode() == 200) {
                                            // Only on code 200 does the row show the new remark;
                                            // the dialog is dismissed for any non-null response.
                                            tv_remark.setText(remark);
                                            ToastUtil.shortShow("修改成功");

                                        } else {
                                            ToastUtil.shortShow(baseBean.getMsg());
                                        }
                                        editRemarksDialog.dismiss();
                                    }
                                });
                    }
                });

            }
        });

        //给好友发消息
        mLltSenmMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetrecordContactListBean.DataBean.ListBean listBean = (GetrecordContactListBean.DataBean.ListBean) getIntent().getSerializableExtra("listBean");
                Intent intent = new Intent(mContext, SmsDetailActivity.class);
                // The customer id extra is added only for a linked customer; otherwise it is left
                // out, and the phone number is always passed.
                if (listBean.getCustomer()!=null){
                    intent.putExtra("intent_customerid", listBean.getCustomer().getId()+"");
                }
                intent.putExtra("intent_phonenumber",listBean.getCustomerPhoneNumber());
                mContext.startActivity(intent);
            }
        });

        //添加好友加入通讯录
        mLltAddFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PhoneDetailActivity.this,AddCustomerMsgActivity.class);
                // Only the record's phone number is passed on to AddCustomerMsgActivity.
                intent.putExtra("intent_phonenumber",((GetrecordContactListBean.DataBean.ListBean) getIntent().getSerializableExtra("listBean")).getCustomerPhoneNumber());
                startActivity(intent);

            }
        });

    }

    @Override
    public void onLoginStatus(String code, String msg) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        });

        if ( !isCalling)return;
        // Code "0" counts as a successful login, but the call only starts if getConnectStatus also
        // returns true; otherwise nothing is shown and isCalling is still cleared below.
        if ("0".equals(code)){

            if (WebRtc2SipInterface.getConnectStatus()){

                GetrecordContactListBean.DataBean.ListBean listBean = (GetrecordContactListBean.DataBean.ListBean) getIntent().getSerializableExtra("listBean");
                String phonenumber = listBean.getCustomerPhoneNumber();

                Intent intent = new Intent(mContext,AudioChatActivity.class);

                // Adds the prefix unless it is already there: "12345" becomes "918612345", while
                // "918612345" is passed unchanged.
                if (!phonenumber.startsWith("9186")) {
                    phonenumber = "9186" + phonenumber;
                }

                // AudioChatActivity receives an empty sipip, the prefixed number, IsOpenSip true,
                // calltype "AUDIO" and type 1.
                intent.putExtra("sipip","");
                intent.putExtra("phonenumber",phonenumber);
                intent.putExtra("IsOpenSip",true);
                intent.putExtra("calltype","AUDIO");
                intent.putExtra("type", 1);

                // An empty customer id is put when no customer is linked, unlike the message
                // screen, which leaves the extra out.
                if (listBean.getCustomer()==null){
                    intent.putExtra("intent_customerid", "");
                }else {
                    intent.putExtra("intent_customerid", listBean.getCustomer().getId() + "");
                }
                startActivity(intent);
            }

        }else {
            // Any code other than "0" shows a network-error toast asking the user to try again.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.shortShow("网络连接错误，请重试");
                }
            });
        }
        // Cleared after every report that got past the isCalling check, so a later login status
        // without a new tap is ignored.
        isCalling = false;
    }

    @Override
    public void onConnectStatus(int connectStatus) {

    }
}
