package com.calriza.androidscrm.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.highsip.webrtc2sip.callback.ConnectIMCallBack;
import com.highsip.webrtc2sip.callback.OnLoginStatusCallBack;
import com.highsip.webrtc2sip.common.WebRtc2SipInterface;
import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.GetRtcSipInfoBean;
import com.calriza.androidscrm.utils.CommonUtils;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.SPUtils;
import com.calriza.androidscrm.utils.SoundPoolManage;
import com.calriza.androidscrm.utils.ToastUtil;
import com.calriza.androidscrm.views.KeyboardView;
import com.calriza.androidscrm.views.NumFormatEditText;

/**
 * Dial screen: keypad presses are entered into the number field, and the call button starts a SIP
 * login with settings stored as JSON in preferences. The click handler checks that config, sets
 * isCalling, connects through WebRtc2SipInterface and registers this activity for the connect and
 * login callbacks. onLoginStatus then hides the loading and, when login succeeds for a call
 * started here and the connection is up, opens AudioChatActivity with the prefixed number. The
 * add-customer link passes a valid mobile number on, or opens an empty form when the field is
 * blank.
 */
public class CallPhoneActivity extends BaseActivity implements ConnectIMCallBack, OnLoginStatusCallBack {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.iv_call)
    ImageView mIvCall;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.et_number)
    NumFormatEditText mEtNumber;
    @BindView(R.id.iv_mail_list)
    ImageView mIvMailList;
    @BindView(R.id.keyboard_view)
    KeyboardView mKeyboardView;
    @BindView(R.id.tv_add_cus)
    TextView mTvAddCus;
    /**
     * Shared between the call click and onLoginStatus: set only once a call attempt passes every
     * config check, and cleared after each login result, so results arriving without a pending
     * call open nothing.
     */
    private boolean isCalling = false;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_call_phone);
    }

    @Override
    public void initView() {
        mTvTitle.setText("拨号");
        // Keys play a tone through the shared SoundPoolManage instance.
        mKeyboardView.setKeypadTone(true);
        mKeyboardView.setSoundPoolManager(SoundPoolManage.getInstance());
        // Each key press is handed to the number field as its key text.
        mKeyboardView.setOnEnterListener(new KeyboardView.OnEnterListener() {
            @Override
            public void onEnter(String key) {
                mEtNumber.enter(key);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtNumber.delete();
            }
        });
        mIvDelete.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                mEtNumber.clear();
                return false;
            }
        });
        mIvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check uses the untrimmed text, so a number of only spaces passes it.
                if (TextUtils.isEmpty(mEtNumber.getText().toString())) {
                    ToastUtil.shortShow("请输入电话号码");
                    return;
                }
                // The loading stays up until one of the early returns below or the next
                // onLoginStatus hides it.
                CallPhoneActivity.this.showLoading();
                Gson gson = new Gson();
                // Server and SIP data come from JSON stored in preferences. A missing object,
                // missing SIP info or an empty server list stops the attempt and hides the loading.
                GetRtcSipInfoBean getRtcSipInfoBean = gson.fromJson(SPUtils.getString(Constants.KEY_USER_IMSERVER), GetRtcSipInfoBean.class);
                if (getRtcSipInfoBean == null) {
                    CallPhoneActivity.this.hideLoading();
                    return;
                }
                if (getRtcSipInfoBean.getData() == null) {
                    CallPhoneActivity.this.hideLoading();
                    return;
                }
                if (getRtcSipInfoBean.getData().getSipInfo() == null) {
                    CallPhoneActivity.this.hideLoading();
                    return;
                }
                if (getRtcSipInfoBean.getData().getImServers() == null) {
                    CallPhoneActivity.this.hideLoading();
                    return;
                }
                if (getRtcSipInfoBean.getData().getImServers().size() <= 0) {
                    CallPhoneActivity.this.hideLoading();
                    return;
                }
                // Only set after all checks pass, so a failed config check leaves login results
                // ignored.
                isCalling = true;
                // Only the first server in the list is used.
                GetRtcSipInfoBean.DataBean.ImServersBean imServersBean = getRtcSipInfoBean.getData().getImServers().get(0);
                // App id and SIP credentials are set before connecting, so the login that follows
                // uses them.
                WebRtc2SipInterface.setAppID(imServersBean.getAppId());

                GetRtcSipInfoBean.DataBean.SipInfoBean bean = getRtcSipInfoBean.getData().getSipInfo();
                WebRtc2SipInterface.setUUidAndPassword(bean.getSip(), bean.getSipPwd());
                WebRtc2SipInterface.connectIMServers(imServersBean.getHost(), imServersBean.getTcpPort(), imServersBean.getHttpPort());
                WebRtc2SipInterface.setOnConnectIMCallBack(CallPhoneActivity.this);
                WebRtc2SipInterface.setOnLoginStatusCallBack(CallPhoneActivity.this);

            }
        });

        mTvAddCus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed number decides the path: empty opens a blank add-customer form,
                // otherwise it must pass isMobileNO before being passed on as intent_phonenumber.
                String phoneNumber = mEtNumber.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    Intent intent=new Intent(CallPhoneActivity.this, AddCustomerMsgActivity.class);
                    startActivity(intent);
                } else {
                    if (!CommonUtils.isMobileNO(phoneNumber)) {
                        ToastUtil.shortShow("您输入的号码格式有误");
                        return;
                    }
                    Intent intent=new Intent(CallPhoneActivity.this, AddCustomerMsgActivity.class);
                    intent.putExtra("intent_phonenumber",phoneNumber);
                    startActivity(intent);
                }
            }
        });
        mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tv_save button on this screen opens the help page.
                startActivity(new Intent(CallPhoneActivity.this,PhoneHelpActivity.class));
            }
        });
    }

    @Override
    public void onConnectStatus(int errCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onLoginStatus(final String isSuccess, String result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CallPhoneActivity.this.hideLoading();
            }
        });
        if (!isCalling) {
            return;
        }
        // The string "0" is the success value; any other value shows the network error toast.
        if ("0".equals(isSuccess)) {
            // If the connection is down, nothing opens, and isCalling is still reset below.
            if (WebRtc2SipInterface.getConnectStatus()) {
                String number = mEtNumber.getText().toString();
                // The prefix is added once: "12345" becomes "918612345", while a number already
                // starting with "9186" is kept as is.
                if (!number.startsWith("9186")) {
                    number = "9186" + number;
                }

                Intent intent = new Intent(this, AudioChatActivity.class);
                // The call screen gets an empty sipip, the number, the SIP flag, call type AUDIO
                // and type 1.
                intent.putExtra("sipip", "");
                intent.putExtra("phonenumber", number);
                intent.putExtra("IsOpenSip", true);
                intent.putExtra("calltype", "AUDIO");
                intent.putExtra("type", 1);
                startActivity(intent);

            }

        } else {
            // The toast is posted to the UI thread because this callback may run on another
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.shortShow("网络连接错误，请重试");
                }
            });
        }
        // Cleared on every path, so later login results are ignored until the call button is
        // tapped again.
        isCalling = false;
    }

}
