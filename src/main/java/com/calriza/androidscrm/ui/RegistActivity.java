/*
 * Registers a phone number through two requests. The code button sends the trimmed number, this
 * device's id and the purpose "register" to the SMS endpoint; on code 200 it starts a 60-second
 * countdown that keeps the button unclickable. The register button checks phone, code and password
 * in that order and posts them together. Each response hides the loading dialog and shows either a
 * success toast or the server's msg, while a network error shows a fixed toast. Only a successful
 * registration closes the screen.
 */
package com.calriza.androidscrm.ui;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.BaseBean;
import com.calriza.androidscrm.bean.PostregisterSmsBean;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetRegister;
import com.calriza.androidscrm.https.RetrofigGetSmsCode;
import com.calriza.androidscrm.utils.DataUtils;
import com.calriza.androidscrm.utils.DeviceUtils;
import com.calriza.androidscrm.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Registers an account: phone number, SMS code and password.
 */
public class RegistActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_sms_code)
    EditText mEtSmsCode;
    @BindView(R.id.btn_get_sms_code)
    Button mBtnGetSmsCode;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.tv_register)
    TextView mTvRegister;

    /**
     * Created once in initView and started only by a successful code request, so the button stays
     * locked until onFinish.
     */
    MyCountDownTimer myCountDownTimer;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_regist);
    }

    @Override
    public void initView() {
        mTvTitle.setText("注册");
        // One timer per screen; the label counts down from its first tick.
        myCountDownTimer = new MyCountDownTimer(60000, 1000);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mBtnGetSmsCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = mEtPhone.getText().toString().trim();
                // Only emptiness is checked before the request.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.shortShow("请输入手机号");
                    return;
                }
                showLoading();
                RetrofigGetSmsCode.getInstance().getCommonApis().getverifycode(phone, DeviceUtils.getDeviceId(), "register")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseBean>() {
                            @Override
                            public void onNext(BaseBean baseBean) {
                                hideLoading();
                                // 200 means sent. Any other code shows the server's msg and leaves
                                // the button usable.
                                if (baseBean.getCode() == 200) {
                                    myCountDownTimer.start();
                                    ToastUtil.shortShow("验证码获取成功");
                                } else {
                                    ToastUtil.shortShow(baseBean.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // BaseObserver's own error handling runs first, then the fixed
                                // toast.
                                super.onError(e);
                                ToastUtil.shortShow("访问失败，请检测网络");
                                hideLoading();
                            }
                        });
            }
        });
        mTvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = mEtPhone.getText().toString().trim();
                String code = mEtSmsCode.getText().toString().trim();
                String pwd = mEtPwd.getText().toString().trim();
                // Checks run in order and stop at the first failure, whose toast is the only
                // feedback. No request is sent unless all three pass, and the password is judged
                // by DataUtils.pwdFormat.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.shortShow("请输入手机号");
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtil.shortShow("请输入验证码");
                } else if (!DataUtils.pwdFormat(pwd)) {
                    ToastUtil.shortShow("密码为6-16位数字、字母或下划线");
                } else {
                    showLoading();
                    PostregisterSmsBean postregisterSmsBean = new PostregisterSmsBean();
                    postregisterSmsBean.setPhoneNumber(phone);
                    postregisterSmsBean.setCode(code);
                    postregisterSmsBean.setPassword(pwd);
                    // Uses a separate client from the SMS request and sends no token.
                    RetrofigGetRegister.getInstance().getCommonApis().register(postregisterSmsBean)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseObserver<BaseBean>() {
                                @Override
                                public void onNext(BaseBean baseBean) {
                                    hideLoading();
                                    // Only success closes the screen. On failure the entered
                                    // values stay for another try.
                                    if (baseBean.getCode() == 200) {
                                        ToastUtil.shortShow("注册成功");
                                        finish();
                                    } else {
                                        ToastUtil.shortShow(baseBean.getMsg());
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
            }
        });
    }

    /**
     * Drives the SMS button through the outer activity's field.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The field is null once bindings are cleared, so a tick after the screen closes does
            // nothing.
            if (mBtnGetSmsCode != null) {
                mBtnGetSmsCode.setClickable(false);
                // Whole seconds left, truncated: 45999 ms shows 45s.
                mBtnGetSmsCode.setText(millisUntilFinished / 1000 + "s");
            }
        }

        @Override
        public void onFinish() {
            if (mBtnGetSmsCode != null) {
                // Restores the label and re-enables the button for a new request.
                mBtnGetSmsCode.setText("获取验证码");
                mBtnGetSmsCode.setClickable(true);
            }
        }
    }
}
