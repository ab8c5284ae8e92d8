/*
 * Screen for changing the logged-in user's password. Views are injected into the @BindView fields
 * in onCreate, and the back and save listeners are attached in initEvent. The save handler first
 * checks the three inputs on the device, then sends the old and new password with the stored user
 * token to updatePwd on an IO thread. It handles the reply on the main thread by showing a toast.
 * On success it blanks the saved password preference.
 */
package com.calriza.androidscrm.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.GetupdatePwdBean;
import com.calriza.androidscrm.bean.PostupdatePwdBean;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.SPUtils;
import com.calriza.androidscrm.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChangepwActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.et_newpwd)
    EditText mEtNewpwd;
    @BindView(R.id.et_old_pwd)
    EditText mEtOldPwd;
    @BindView(R.id.et_new_pwd_again)
    EditText mEtNewPwdAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks the annotated ids up in the current content view, so the layout from
        // initLayout must already be set when this runs, or the required-view lookup fails.
        ButterKnife.bind(this);

    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_changepw);

    }

    @Override
    public void initView() {
        // Only the header title is set here; the six fields start empty.
        mTvTitle.setText("修改密码");
    }

    @Override
    public void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back closes the screen without sending anything.
                finish();
            }
        });
        mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断输入框内容是否为空和两次新密码是否一致
                String oldPwd = mEtOldPwd.getText().toString().trim();
                String newPwd = mEtNewpwd.getText().toString().trim();
                String newPwdAgain = mEtNewPwdAgain.getText().toString().trim();
                // Checks stop at the first failure, so only one toast shows; an empty old password
                // reports only that, even if the new entries differ. Inputs are trimmed, so a
                // field of spaces counts as empty.
                if (TextUtils.isEmpty(oldPwd)){
                    ToastUtil.shortShow("请输入旧密码");
                }else if (TextUtils.isEmpty(newPwd)){
                    ToastUtil.shortShow("请输入新密码");
                }else if (TextUtils.isEmpty(newPwdAgain)){
                    ToastUtil.shortShow("请再次输入密码");
                }else if (!newPwd.equals(newPwdAgain)){
                    ToastUtil.shortShow("两次密码输入不一致");
                }else {
                    // The spinner is shown before the request and hidden at the end of onNext.
                    showLoading();
                    PostupdatePwdBean postupdatePwdBean = new PostupdatePwdBean();
                    postupdatePwdBean.setNewPassword(newPwd);
                    postupdatePwdBean.setOldPassword(oldPwd);
                    // The token saved in preferences is passed as the first argument of the call.
                    String user_token = SPUtils.getString(Constants.KEY_USER_TOKEN);
                    // The work runs on the IO scheduler and results come back on the main thread,
                    // so the toasts and hideLoading touch views on the UI thread.
                    RetrofigGetUserTwo.getInstance().getCommonApis().updatePwd(user_token,postupdatePwdBean)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseObserver<GetupdatePwdBean>() {
                                @Override
                                public void onNext(GetupdatePwdBean response) {
                                    if (response == null) {
                                        return;
                                    }
                                    int code = response.getCode();
                                    // Only code 200 counts as success; any other code shows the
                                    // server's message.
                                    if (code == 200) {
                                        ToastUtil.shortShow("修改成功");
                                        // The stored password is blanked so the old one is no
                                        // longer kept after a change.
                                        SPUtils.putString(Constants.KEY_USER_PASSWORD,"");//修改后不保存密码
                                    }else {
                                        ToastUtil.shortShow(response.getMsg());
                                    }
                                    hideLoading();
                                }
                            });
                }
            }
        });
    }


    @Override
    public void initData() {

    }



}
