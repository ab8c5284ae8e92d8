/*
 * Lets a user who has proved a phone number by SMS choose a new password. The phone number and
 * code arrive as the "phone" and "smscode" intent extras, and the token comes from SPUtils. All
 * the work happens in the save button's listener: it checks the two fields in turn and, when they
 * pass, posts a PostforgotPasswordBean through RetrofigGetUserTwo's forgotPassword call. The
 * request runs on the io scheduler and its result comes back on the main thread, where a 200 code
 * closes the screen and any other code shows the server's message.
 */
package com.calriza.androidscrm.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.BaseBean;
import com.calriza.androidscrm.bean.PostforgotPasswordBean;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.DataUtils;
import com.calriza.androidscrm.utils.SPUtils;
import com.calriza.androidscrm.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Sets a new password. The phone and SMS code come from SmsCodeActivity, which has already stored
 * the tenant URL.
 */
public class SetNewPwActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_newpwd)
    EditText mEtNewpwd;
    @BindView(R.id.et_new_pwd_again)
    EditText mEtNewPwdAgain;
    @BindView(R.id.tv_save)
    TextView mTvSave;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_set_new_pw);
    }

    @Override
    public void initView() {
        mTvTitle.setText("设置新密码");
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
        mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are trimmed before any check, so leading or trailing spaces do not
                // count: " abc123 " and "abc123" pass the equality test below.
                String newPwd = mEtNewpwd.getText().toString().trim();
                String newPwdAgain = mEtNewPwdAgain.getText().toString().trim();
                // The checks run in this order and stop at the first failure. An empty field gets
                // its own message before the format rule is applied, and a mismatch is only
                // reported for a password that already passes DataUtils.pwdFormat.
                if (TextUtils.isEmpty(newPwd)) {
                    ToastUtil.shortShow("请输入新密码");
                } else if (!DataUtils.pwdFormat(newPwd)) {
                    ToastUtil.shortShow("密码为6-16位数字、字母或下划线");
                } else if (!newPwd.equals(newPwdAgain)) {
                    ToastUtil.shortShow("两次密码输入不一致");
                } else {
                    // The loading indicator shown here is cleared in both onNext and onError, so
                    // either outcome of the request removes it.
                    showLoading();
                    PostforgotPasswordBean postforgotPasswordBean = new PostforgotPasswordBean();
                    postforgotPasswordBean.setPhoneNumber(getIntent().getStringExtra("phone"));
                    postforgotPasswordBean.setCode(getIntent().getStringExtra("smscode"));
                    postforgotPasswordBean.setPassword(newPwd);
                    // A missing token reads as an empty string and is sent as is.
                    String user_token = SPUtils.getString(Constants.KEY_USER_TOKEN);
                    RetrofigGetUserTwo.getInstance().getCommonApis().forgotPassword(user_token, postforgotPasswordBean)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseObserver<BaseBean>() {
                                @Override
                                public void onNext(BaseBean baseBean) {
                                    // Hidden before the code check so the indicator goes away on
                                    // success and on a rejection from the server alike.
                                    hideLoading();
                                    if (baseBean.getCode() == 200) {
                                        ToastUtil.shortShow("修改成功");
                                        // back to the login screen below
                                        finish();
                                    } else {
                                        ToastUtil.shortShow(baseBean.getMsg());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // The base observer's handling runs first, then this screen's
                                    // network-failure toast, and the loading indicator is hidden
                                    // last.
                                    super.onError(e);
                                    ToastUtil.shortShow("访问失败，请检测网络");
                                    hideLoading();
                                }
                            });
                }
            }
        });
    }
}
