/*
 * Startup screen that, after a 500 ms delay, chooses between the login screen and an automatic
 * login. If any of the stored auto code, URL, username or token is empty it opens LoginActivity;
 * otherwise login sends the stored username and auto code together with the device id. On a 200
 * response the new token, user id and auto code are saved along with the username and password and
 * MainActivity opens; a null body, any other code or an error opens LoginActivity. Each path
 * finishes the splash screen so Back does not return to it.
 */
package com.calriza.androidscrm.ui;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.GetLoginBean;
import com.calriza.androidscrm.bean.PostLoginBean;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.DeviceUtils;
import com.calriza.androidscrm.utils.SPUtils;
import com.calriza.androidscrm.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 启动页
 */

public class SplashActivity extends BaseActivity {

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    public void initView() {
        // Handler() without arguments posts to the looper of the thread running initView, and the
        // 500 ms delay keeps the splash layout visible before navigating.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The stored password is not among the checked values, so auto-login can run even
                // when it is empty.
                if (TextUtils.isEmpty(SPUtils.getString(Constants.KEY_USER_AUDOCODE))
                        || TextUtils.isEmpty(SPUtils.getString(Constants.KEY_USER_URL))
                        || TextUtils.isEmpty(SPUtils.getString(Constants.KEY_USER_USERNAME))
                        || TextUtils.isEmpty(SPUtils.getString(Constants.KEY_USER_TOKEN))) {
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    finish();
                } else {
                    //自动登录
                    login(SPUtils.getString(Constants.KEY_USER_USERNAME),SPUtils.getString(Constants.KEY_USER_PASSWORD));
                }
            }
        }, 500);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    private void login(String username,String pwd) {

        PostLoginBean mPostLoginBean = new PostLoginBean();
        mPostLoginBean.setUsername(username);
        mPostLoginBean.setTerminal("mobile");
        // The request identifies itself as an automatic login from a mobile terminal and proves it
        // with the stored auto code rather than a password.
        mPostLoginBean.setType("auto");
        mPostLoginBean.setUuid(DeviceUtils.getDeviceId());
        mPostLoginBean.setCode(SPUtils.getString(Constants.KEY_USER_AUDOCODE));

        RetrofigGetUserTwo.getInstance().getCommonApis().login(mPostLoginBean).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GetLoginBean>() {


            @Override
            public void onNext(GetLoginBean mGetLoginBean) {
                if(mGetLoginBean == null){
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    finish();
                    return;
                }
                if (mGetLoginBean.getCode() == 200) {
                    //登录成功
                    SPUtils.putString(Constants.KEY_USER_TOKEN, mGetLoginBean.getToken());
                    SPUtils.putString(Constants.KEY_USER_PASSWORD, pwd);
                    SPUtils.putString(Constants.KEY_USER_USERNAME, username);
                    // The numeric user id is stored as text by concatenating it with an empty
                    // string.
                    SPUtils.putString(Constants.KEY_USER_USERID, mGetLoginBean.getUserid()+"");
                    SPUtils.putString(Constants.KEY_USER_AUDOCODE, mGetLoginBean.getAutoCode());
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                } else {
                    // The server's message is shown before the login screen opens so the user sees
                    // why auto-login failed.
                    ToastUtil.shortShow(mGetLoginBean.getMsg());
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Network or parsing failures also fall back to the login screen after the base
                // observer's own error handling runs.
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                finish();
            }
        });
    }
}
