/*
 * Collects a phone number and asks the server to send a verification code for it, then hands the
 * number on to SmsCodeActivity. The back icon only finishes the screen. The next button rejects an
 * empty number with a toast; otherwise it sends the number, the device id and the purpose "login"
 * to getverifycode. That call runs on the io scheduler and its result is handled on the main
 * thread. A code of 200 opens the next screen and closes this one; any other code shows the
 * server's message, and a network error shows a generic toast.
 */
package com.calriza.androidscrm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.BaseBean;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetSmsCode;
import com.calriza.androidscrm.utils.DeviceUtils;
import com.calriza.androidscrm.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ForgetPWActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_next)
    Button mTvNext;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_forget_p_w);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields from the window's views, so it only succeeds
        // once the layout has been set, and the fields are null before it.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        mTvTitle.setText("忘记密码");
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

        mTvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declared final so the anonymous observer below can put the same number into the
                // intent.
                final String phone = mEtPhone.getText().toString();
                // Only an empty field is rejected; a number made only of spaces, such as "   ",
                // passes and is sent as typed.
                if(TextUtils.isEmpty(phone)){
                    ToastUtil.shortShow("请输入手机号");
                    return;
                }

                String deviceId = DeviceUtils.getDeviceId();
                // subscribeOn moves the request to the io scheduler, and observeOn brings onNext
                // and onError back to the main thread so that toasts and startActivity run on the
                // UI thread.
                RetrofigGetSmsCode.getInstance().getCommonApis().getverifycode(phone,deviceId,"login")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseBean>() {
                            @Override
                            public void onNext(BaseBean baseBean) {
                                // Only code 200 counts as success; with any other code the user
                                // stays on this screen and sees the server's msg text.
                                if (baseBean.getCode() == 200) {
                                    ToastUtil.shortShow("验证码获取成功");
                                    Intent intent = new Intent(ForgetPWActivity.this,SmsCodeActivity.class);
                                    // The next screen receives the number under the key "phone".
                                    intent.putExtra("phone",phone);
                                    startActivity(intent);
                                    finish();
                                    hideLoading();
                                } else {
                                    ToastUtil.shortShow(baseBean.getMsg());
                                    hideLoading();
                                }


                            }

                            @Override
                            public void onError(Throwable e) {
                                // The BaseObserver handling runs first, and then the user-facing
                                // toast is shown.
                                super.onError(e);
                                ToastUtil.shortShow("访问失败，请检测网络");
                                hideLoading();
                            }
                        });
            }
        });
    }
}
