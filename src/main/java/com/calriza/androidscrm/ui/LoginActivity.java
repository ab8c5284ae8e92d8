/*
 * Runs the sign-in screen as a two-request flow. The first request sends the typed account with
 * either a password or an SMS code and returns the businesses the account belongs to. The second
 * request logs in. LOGIN_TYPE, switched by the mode row, decides which path the login button runs,
 * and both paths stop unless isLoginAgeree is set. A lookup with one business goes straight on,
 * while several open a SelectBusinessDialog whose pick is held in selectData. The chosen
 * business's address and name go to SPUtils before the login request; on success the session is
 * stored, MainActivity starts and this activity finishes.
 */
package com.calriza.androidscrm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.SelectBusinessAdapter;
import com.calriza.androidscrm.bean.BaseBean;
import com.calriza.androidscrm.bean.GetByUserHttpMsgBean;
import com.calriza.androidscrm.bean.GetLoginBean;
import com.calriza.androidscrm.bean.PostByUserHttpMsgBean;
import com.calriza.androidscrm.bean.PostLoginBean;
import com.calriza.androidscrm.dialogs.LoginOutDialog;
import com.calriza.androidscrm.dialogs.SelectBusinessDialog;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetSmsCode;
import com.calriza.androidscrm.https.RetrofigGetUser;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.DeviceUtils;
import com.calriza.androidscrm.utils.SPUtils;
import com.calriza.androidscrm.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Fills in the initLayout, initView, initData and initEvent hooks of BaseActivity, and has
 * ButterKnife inject the views below in onCreate.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.iv_head_icon)
    ImageView mIvHeadIcon;
    @BindView(R.id.et_username)
    EditText mEtUsername;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_sms_code)
    EditText mEtSmsCode;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.tv_forget_pw)
    TextView mTvForgetPw;
    @BindView(R.id.iv_login_ageree)
    ImageView mIvLoginAgeree;
    @BindView(R.id.tv_privacy_policy)
    TextView mTvPrivacyPolicy;
    @BindView(R.id.tv_user_agreement)
    TextView mTvUserAgreement;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.llt_phone_login)
    LinearLayout mLltPhoneLogin;
    @BindView(R.id.llt_username_login)
    LinearLayout mLltUsernameLogin;
    @BindView(R.id.iv_login_type)
    ImageView mIvLoginType;
    @BindView(R.id.tv_login_type)
    TextView mTvLoginType;
    @BindView(R.id.tv_change_logtype)
    TextView mTvChangeLogtype;
    @BindView(R.id.btn_get_sms_code)
    Button mBtnGetSmsCode;
    @BindView(R.id.llt_change_type)
    LinearLayout mLltChangeType;

    /**
     * Mirrors the agreement checkbox. Both login paths refuse to send anything while it is false,
     * and it starts false, so the user has to tap the agreement row at least once before any login
     * request can go out.
     */
    private boolean isLoginAgeree = false;

    /**
     * Current login mode, compared against literal strings in the login button's switch. Only the
     * two constants below are ever assigned to it, and it starts in username-and-password mode.
     */
    private String LOGIN_TYPE = "username";
    private String USERNAME_LOGIN_TYPE = "username";
    private String PHONE_LOGIN_TYPE = "phone";

    /**
     * Created in initView with a 60 s span and 1 s ticks. It is started only after a successful
     * code request and cancelled in onDestroy.
     */
    MyCountDownTimer myCountDownTimer;
    @BindView(R.id.llt_login_ageree)
    LinearLayout mLltLoginAgeree;
    /**
     * Business picked in the selection dialog. It is reset to null each time a dialog opens, so
     * the confirm button cannot reuse a pick left over from an earlier lookup.
     */
    GetByUserHttpMsgBean.DataBean selectData;


    /**
     * Drives the SMS button's cooldown. While it runs, the button is unclickable and shows the
     * remaining whole seconds, and when it finishes the button gets its prompt label and
     * clickability back.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Guards against the bound button field being null when a tick arrives.
            if (mBtnGetSmsCode != null) {
                mBtnGetSmsCode.setClickable(false);
                // Integer division drops the fraction, so 42350 ms left shows as 42s.
                // setClickable(false) is applied again on every tick.
                mBtnGetSmsCode.setText(millisUntilFinished / 1000 + "s");
            }
        }

        @Override
        public void onFinish() {
            if (mBtnGetSmsCode != null) {
                mBtnGetSmsCode.setText("获取验证码");
                mBtnGetSmsCode.setClickable(true);
            }
        }
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initView() {
        // One timer instance is reused, so a later start after a finished countdown begins again
        // from 60 s.
        myCountDownTimer = new MyCountDownTimer(60000, 1000);

        // The extra is read twice. Only when it is present and equals the literal key name is a
        // LoginOutDialog shown over the screen; otherwise the screen opens as a plain login.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("intent_login_type")) && getIntent().getStringExtra("intent_login_type").equals("intent_login_type")) {
            LoginOutDialog loginOutDialog = new LoginOutDialog(LoginActivity.this);
            loginOutDialog.show();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        // Dispatches on LOGIN_TYPE. A value other than the two literals would make the click do
        // nothing.
        mTvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (LOGIN_TYPE) {
                    case "username":
                        loginByUserName();
                        break;
                    case "phone":
                        loginByPhoneCode();
                        break;
                }
            }
        });

        mLltLoginAgeree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag and swaps the checkbox image together, so the drawn state always
                // matches isLoginAgeree.
                if (isLoginAgeree) {
                    isLoginAgeree = false;
                    mIvLoginAgeree.setBackgroundResource(R.mipmap.iv_login_ageree_unselect);
                } else {
                    isLoginAgeree = true;
                    mIvLoginAgeree.setBackgroundResource(R.mipmap.iv_login_ageree_select);
                }
            }
        });

        mTvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both policy links open WebviewActivity and pass the page address under
                // key_intent_url; only the address differs between them.
                Intent intent = new Intent(LoginActivity.this, WebviewActivity.class);
                intent.putExtra("key_intent_url", "http://app.example/privacy.html");
                startActivity(intent);
            }
        });

        mTvUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, WebviewActivity.class);
                intent.putExtra("key_intent_url", "http://app.example/agreement.html");
                startActivity(intent);
            }
        });

        mLltChangeType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each panel's visibility is inverted on its own. If one panel starts shown and
                // the other gone, they trade places on every tap, and a panel that is INVISIBLE
                // becomes VISIBLE.
                if (mLltUsernameLogin.getVisibility() == View.VISIBLE) {
                    mLltUsernameLogin.setVisibility(View.GONE);
                } else {
                    mLltUsernameLogin.setVisibility(View.VISIBLE);
                }

                if (mLltPhoneLogin.getVisibility() == View.VISIBLE) {
                    mLltPhoneLogin.setVisibility(View.GONE);
                } else {
                    mLltPhoneLogin.setVisibility(View.VISIBLE);
                }

                // The label text, not the panels, decides the mode. When the label reads the
                // phone-login text, the mode becomes phone and the label then offers password
                // login; any other text switches back to username mode.
                if (mTvLoginType.getText().toString().trim().equals("手机登录")) {
                    mTvLoginType.setText("密码登录");
                    mIvLoginType.setBackgroundResource(R.mipmap.iv_loging_pwd);
                    LOGIN_TYPE = PHONE_LOGIN_TYPE;
                } else {
                    mTvLoginType.setText("手机登录");
                    mIvLoginType.setBackgroundResource(R.mipmap.iv_loging_phone);
                    LOGIN_TYPE = USERNAME_LOGIN_TYPE;
                }
            }
        });

        mBtnGetSmsCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone number is taken from the same field that holds the account name in
                // password mode, so the user types it there.
                String phone = mEtUsername.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.shortShow("请输入手机号");
                    return;
                }
                showLoading();
                String deviceId = DeviceUtils.getDeviceId();
                // The third argument tags this as a login code request. The call runs on the io
                // scheduler and its result is handled on the main thread, where the views and the
                // timer can be touched.
                RetrofigGetSmsCode.getInstance().getCommonApis().getverifycode(phone, deviceId, "login")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseBean>() {
                            @Override
                            public void onNext(BaseBean httpMsgBean) {
                                hideLoading();
                                // Only a 200 code starts the 60 s cooldown. Any other code shows
                                // the server's message and leaves the button usable for another
                                // try.
                                if (httpMsgBean.getCode() == 200) {
                                    myCountDownTimer.start();
                                    ToastUtil.shortShow("验证码获取成功");
                                } else {
                                    ToastUtil.shortShow(httpMsgBean.getMsg());
                                    hideLoading();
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

        mTvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegistActivity.class));
            }
        });

        mTvForgetPw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ForgetPWActivity.class));
            }
        });
    }

    /**
     * SMS path, step one. It checks the account, then the code, then the agreement, each failure
     * showing a toast and returning before a request is made. It then asks for the account's
     * businesses.
     */
    private void loginByPhoneCode() {
        String username = mEtUsername.getText().toString().trim();
        String password = mEtSmsCode.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtil.shortShow("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.shortShow("请输入验证码");
            return;
        }
        if (!isLoginAgeree) {
            ToastUtil.shortShow("请先同意隐私政策");
            return;
        }
        showLoading();
        PostByUserHttpMsgBean postByUserHttpMsgBean = new PostByUserHttpMsgBean();
        postByUserHttpMsgBean.setUserName(username);
        postByUserHttpMsgBean.setPassword(password);
        // The SMS code travels in the password field with type set to smscode, while the password
        // path leaves type unset.
        postByUserHttpMsgBean.setType("smscode");

        RetrofigGetUser.getInstance().getCommonApis().getByUser(postByUserHttpMsgBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetByUserHttpMsgBean>() {
                    @Override
                    public void onNext(GetByUserHttpMsgBean httpMsgBean) {
                        // On 200 the loading indicator stays up, because loginSms either hides it
                        // or starts the next request.
                        if (httpMsgBean.getCode() == 200) {
                            loginSms(httpMsgBean, username, password);
                        } else {
                            ToastUtil.shortShow(httpMsgBean.getMsg());
                            hideLoading();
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

    /**
     * SMS path, step two. It sends the account with the code as code, type smscode, terminal
     * mobile and the value of DeviceUtils.getDeviceId() as uuid.
     */
    private void loginFirstBusiness(String username, String password) {
        showLoading();
        PostLoginBean postLoginBean = new PostLoginBean();
        postLoginBean.setUsername(username);
        postLoginBean.setCode(password);
        postLoginBean.setTerminal("mobile");
        postLoginBean.setUuid(DeviceUtils.getDeviceId());
        postLoginBean.setType("smscode");
        RetrofigGetUserTwo.getInstance().getCommonApis().login(postLoginBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetLoginBean>() {
                    @Override
                    public void onNext(GetLoginBean getLoginBean) {
                        hideLoading();
                        // A null body returns early; hideLoading has already run at the top of
                        // onNext.
                        if (getLoginBean == null) return;
                        if (getLoginBean.getCode() == 200) {
                            // The session is written before MainActivity starts. The password slot
                            // is overwritten rather than holding the typed code, and the user id
                            // is turned into text by string concatenation.
                            SPUtils.putString(Constants.KEY_USER_TOKEN, getLoginBean.getToken());
                            SPUtils.putString(Constants.KEY_USER_PASSWORD, "");
                            SPUtils.putString(Constants.KEY_USER_USERNAME, username);
                            SPUtils.putString(Constants.KEY_USER_USERID, "" + getLoginBean.getUserid());
                            SPUtils.putString(Constants.KEY_USER_AUDOCODE, getLoginBean.getAutoCode());

                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            // finish removes the login screen from the back stack, so leaving
                            // MainActivity does not come back to it.
                            finish();
                        } else {
                            ToastUtil.shortShow(getLoginBean.getMsg());
                        }
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.shortShow("访问失败，请检测网络");
                        hideLoading();
                    }
                });
    }

    /**
     * Password path, step one. It uses the same check order as the SMS path (account, then
     * password, then agreement) but reads the password field, and its lookup request leaves the
     * type unset.
     */
    private void loginByUserName() {
        String username = mEtUsername.getText().toString().trim();
        String password = mEtPwd.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtil.shortShow("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.shortShow("请输入密码");
            return;
        }
        if (!isLoginAgeree) {
            ToastUtil.shortShow("请先同意隐私政策");
            return;
        }
        showLoading();
        PostByUserHttpMsgBean postByUserHttpMsgBean = new PostByUserHttpMsgBean();
        postByUserHttpMsgBean.setUserName(username);
        postByUserHttpMsgBean.setPassword(password);
        RetrofigGetUser.getInstance().getCommonApis().getByUser(postByUserHttpMsgBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetByUserHttpMsgBean>() {
                    @Override
                    public void onNext(GetByUserHttpMsgBean httpMsgBean) {
                        // On 200, login chooses between a direct login and the selection dialog;
                        // the loading indicator stays up until one of those handles it.
                        if (httpMsgBean.getCode() == 200) {
                            login(httpMsgBean, username, password);
                        } else {
                            ToastUtil.shortShow(httpMsgBean.getMsg());
                            hideLoading();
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

    /**
     * Routes the SMS lookup result by how many businesses it lists. None is reported as a wrong
     * account or password, exactly one logs in at once, and more than one opens the chooser. It
     * matches login step for step but ends in loginFirstBusiness.
     */
    private void loginSms(GetByUserHttpMsgBean httpMsgBean, String username, String password) {
        // A null or empty list hides the loading indicator here, because no further request will
        // follow to do it.
        if (httpMsgBean.getData() == null || httpMsgBean.getData().size() == 0) {
            hideLoading();
            ToastUtil.shortShow("账号或密码输入有误");
            return;
        }
        if (httpMsgBean.getData().size() == 1) {
            String url = "http://" + httpMsgBean.getData().get(0).getDomain() + ":" + httpMsgBean.getData().get(0).getPort() + "/";
            SPUtils.putString(Constants.KEY_USER_URL, url);
            SPUtils.putString(Constants.KEY_USER_BUSINESS, httpMsgBean.getData().get(0).getName());
            loginFirstBusiness(username, password);
        } else {
            // With several businesses, a fresh dialog and a fresh adapter are built for this
            // lookup, and the list is filled with its entries.
            SelectBusinessDialog selectBusinessDialog = new SelectBusinessDialog(LoginActivity.this);
            selectBusinessDialog.show();
            selectData = null;
            RecyclerView recyclerView = selectBusinessDialog.getRecyclerView();
            TextView tv_confrim = selectBusinessDialog.getTv_confrim();
            SelectBusinessAdapter selectBusinessAdapter = new SelectBusinessAdapter(LoginActivity.this);
            recyclerView.setAdapter(selectBusinessAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(LoginActivity.this));
            selectBusinessAdapter.setData(httpMsgBean.getData());
            selectBusinessAdapter.setCustomerItemClick(new SelectBusinessAdapter.CustomerItemClick() {
                @Override
                public void onClick(GetByUserHttpMsgBean.DataBean dataBean, int position) {
                    // Marks only the tapped row as selected and then redraws the list. For
                    // example, with three entries and position 1, the flags become false, true,
                    // false.
                    selectData = dataBean;
                    List<GetByUserHttpMsgBean.DataBean> list = selectBusinessAdapter.getDatas();
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position) {
                            list.get(i).setSelect(true);
                        } else {
                            list.get(i).setSelect(false);
                        }
                    }
                    selectBusinessAdapter.notifyDataSetChanged();
                }
            });

            tv_confrim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm does nothing but show a toast until a row has been tapped. After
                    // that it closes the dialog and stores the picked business in the same way as
                    // the single-entry branch.
                    if (selectData == null) {
                        ToastUtil.show("请选择需要登录的企业");
                        return;
                    }
                    if (selectBusinessDialog != null) {
                        selectBusinessDialog.dismiss();
                    }
                    String url = "http://" + selectData.getDomain() + ":" + selectData.getPort() + "/";
                    SPUtils.putString(Constants.KEY_USER_URL, url);
                    SPUtils.putString(Constants.KEY_USER_BUSINESS, selectData.getName());
                    loginFirstBusiness(username, password);
                }
            });
        }
    }

    /**
     * Routes the password lookup by its business count, in the same way as loginSms, but ends in
     * loginFirstBusinessBuuserName so the password rather than a code is sent.
     */
    private void login(GetByUserHttpMsgBean httpMsgBean, String username, String password) {
        if (httpMsgBean.getData() == null || httpMsgBean.getData().size() == 0) {
            hideLoading();
            ToastUtil.shortShow("账号或密码输入有误");
            return;
        }
        // A single business needs no choice, so its address and name are stored at once.
        if (httpMsgBean.getData().size() == 1) {
            String url = "http://" + httpMsgBean.getData().get(0).getDomain() + ":" + httpMsgBean.getData().get(0).getPort() + "/";
            SPUtils.putString(Constants.KEY_USER_URL, url);
            SPUtils.putString(Constants.KEY_USER_BUSINESS, httpMsgBean.getData().get(0).getName());
            loginFirstBusinessBuuserName(username, password);
        } else {
            // Each lookup with several businesses gets its own dialog; selectData is cleared just
            // after it is shown.
            SelectBusinessDialog selectBusinessDialog = new SelectBusinessDialog(LoginActivity.this);
            selectBusinessDialog.show();
            selectData = null;
            RecyclerView recyclerView = selectBusinessDialog.getRecyclerView();
            TextView tv_confrim = selectBusinessDialog.getTv_confrim();
            SelectBusinessAdapter selectBusinessAdapter = new SelectBusinessAdapter(LoginActivity.this);
            recyclerView.setAdapter(selectBusinessAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(LoginActivity.this));
            selectBusinessAdapter.setData(httpMsgBean.getData());
            selectBusinessAdapter.setCustomerItemClick(new SelectBusinessAdapter.CustomerItemClick() {
                @Override
                public void onClick(GetByUserHttpMsgBean.DataBean dataBean, int position) {
                    // Same single-selection marking as in loginSms: the tapped position becomes
                    // the only one flagged, and the list is redrawn.
                    selectData = dataBean;
                    List<GetByUserHttpMsgBean.DataBean> list = selectBusinessAdapter.getDatas();
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position) {
                            list.get(i).setSelect(true);
                        } else {
                            list.get(i).setSelect(false);
                        }
                    }
                    selectBusinessAdapter.notifyDataSetChanged();
                }
            });

            tv_confrim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pick is required before the dialog is dismissed and the address is built
                    // from the chosen entry's domain and port.
                    if (selectData == null) {
                        ToastUtil.show("请选择需要登录的企业");
                        return;
                    }
                    if (selectBusinessDialog != null) {
                        selectBusinessDialog.dismiss();
                    }
                    String url = "http://" + selectData.getDomain() + ":" + selectData.getPort() + "/";
                    SPUtils.putString(Constants.KEY_USER_URL, url);
                    SPUtils.putString(Constants.KEY_USER_BUSINESS, selectData.getName());
                    loginFirstBusinessBuuserName(username, password);
                }
            });
        }
    }

    /**
     * Password path, step two. It sends the password with terminal mobile and the device id as
     * uuid, leaves type unset, and on 200 stores the session the same way as the SMS path.
     */
    private void loginFirstBusinessBuuserName(String username, String password) {
        showLoading();
        PostLoginBean postLoginBean = new PostLoginBean();
        postLoginBean.setUsername(username);
        postLoginBean.setPassword(password);
        postLoginBean.setTerminal("mobile");
        postLoginBean.setUuid(DeviceUtils.getDeviceId());
        RetrofigGetUserTwo.getInstance().getCommonApis().login(postLoginBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetLoginBean>() {
                    @Override
                    public void onNext(GetLoginBean getLoginBean) {
                        if (getLoginBean == null) return;
                        if (getLoginBean.getCode() == 200) {
                            SPUtils.putString(Constants.KEY_USER_TOKEN, getLoginBean.getToken());
                            SPUtils.putString(Constants.KEY_USER_PASSWORD, "");
                            SPUtils.putString(Constants.KEY_USER_USERNAME, username);
                            SPUtils.putString(Constants.KEY_USER_USERID, "" + getLoginBean.getUserid());
                            SPUtils.putString(Constants.KEY_USER_AUDOCODE, getLoginBean.getAutoCode());
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtil.shortShow(getLoginBean.getMsg());
                        }
                        // The indicator is hidden after both outcomes, including after finish has
                        // been requested on success.
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.shortShow("访问失败，请检测网络");
                        hideLoading();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks the @BindView fields up in the content view, so it relies on a layout
        // having been set by this point; initLayout is where this activity sets it.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the cooldown, so no more ticks reach the SMS button once the activity is gone.
        myCountDownTimer.cancel();
    }


    // The back key is swallowed on the login screen.
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the down and the up event of the back key are consumed, because the check ignores
        // the action. Every other key goes through normal dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
