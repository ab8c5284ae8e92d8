/*
 * Lets a user enter the SMS code sent to the phone number passed in the starting intent, then uses
 * that code to look up the account's businesses and continue to SetNewPwActivity. initView starts
 * a 60-second countdown that keeps the retry button disabled, and the retry button requests a
 * fresh code. When the VerifyCodeView reports complete input, getByUser sends the phone and code
 * to the server. A single returned business is used at once, while several open a dialog where the
 * user picks one and confirms. The chosen business's address and name are written to SPUtils, and
 * the phone and code are forwarded to the next screen.
 */
package com.calriza.androidscrm.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.SelectBusinessAdapter;
import com.calriza.androidscrm.bean.BaseBean;
import com.calriza.androidscrm.bean.GetByUserHttpMsgBean;
import com.calriza.androidscrm.bean.PostByUserHttpMsgBean;
import com.calriza.androidscrm.dialogs.SelectBusinessDialog;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetSmsCode;
import com.calriza.androidscrm.https.RetrofigGetUser;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.DeviceUtils;
import com.calriza.androidscrm.utils.SPUtils;
import com.calriza.androidscrm.utils.ToastUtil;
import com.calriza.androidscrm.views.VerifyCodeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SmsCodeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.verify_code_view)
    VerifyCodeView mVerifyCodeView;
    @BindView(R.id.tv_retry)
    Button mTvRetry;
    /**
     * Counts down the wait before a new code may be requested; created and started in initView and
     * cancelled in onDestroy.
     */
    MyCountDownTimer myCountDownTimer;
    /**
     * Business picked in the multi-business dialog; reset to null each time the dialog opens.
     */
    GetByUserHttpMsgBean.DataBean selectData;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_sms_code);
    }

    @Override
    public void initView() {
        mTvTitle.setText("输入验证码");
        // 60 000 ms in total with a tick every 1 000 ms, so the retry label counts down in whole
        // seconds.
        myCountDownTimer = new MyCountDownTimer(60 * 1000, 1000);
        myCountDownTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no further ticks reach this screen's views.
        myCountDownTimer.cancel();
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
        mTvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The next button only validates: an empty code or one shorter than six characters
                // is rejected with a toast.
                String editContent = mVerifyCodeView.getEditContent();
                if (TextUtils.isEmpty(editContent)) {
                    ToastUtil.show("请输入验证码");
                    return;
                }
                if (editContent.length() < 6) {
                    ToastUtil.show("请输入完整验证码");
                    return;
                }
            }
        });
        mTvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requests a new code for the phone from the starting intent, sending this
                // device's id and the "login" purpose; the success, server-error and failure paths
                // all end with hideLoading.
                String phone = getIntent().getStringExtra("phone");
                String device = DeviceUtils.getDeviceId();
                RetrofigGetSmsCode.getInstance().getCommonApis().getverifycode(phone, device, "login").subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseBean>() {
                            @Override
                            public void onNext(BaseBean baseBean) {
                                // Only code 200 counts as success; any other code shows the
                                // server's own message.
                                if (baseBean.getCode() == 200) {
                                    ToastUtil.shortShow("验证码获取成功");
                                    hideLoading();
                                } else {
                                    ToastUtil.shortShow(baseBean.getMsg());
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
        //输入完成触发
        mVerifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Runs as soon as the VerifyCodeView reports complete input, so the lookup starts
                // without pressing next.
                getByUser(getIntent().getStringExtra("phone"), mVerifyCodeView.getEditContent());
            }

            @Override
            public void invalidContent() {
            }
        });
    }

    /**
     * Logs in by SMS code: the phone goes in the user name field and the code in the password
     * field, with type "smscode", and the reply lists the businesses this account can enter.
     */
    private void getByUser(String mobile, String smscode) {
        showLoading();
        PostByUserHttpMsgBean postByUserHttpMsgBean = new PostByUserHttpMsgBean();
        postByUserHttpMsgBean.setUserName(mobile);
        postByUserHttpMsgBean.setPassword(smscode);
        postByUserHttpMsgBean.setType("smscode");
        RetrofigGetUser.getInstance().getCommonApis().getByUser(postByUserHttpMsgBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetByUserHttpMsgBean>() {
                    @Override
                    public void onNext(GetByUserHttpMsgBean httpMsgBean) {
                        // A 200 reply with no businesses is reported as a wrong account or code; a
                        // non-200 reply shows the server's message instead.
                        if (httpMsgBean.getCode() == 200) {
                            if (httpMsgBean.getData() == null || httpMsgBean.getData().size() == 0) {
                                hideLoading();
                                ToastUtil.shortShow("账号或密码输入有误");
                                return;
                            }
                            if (httpMsgBean.getData().size() == 1) {
                                String userUrl = "http://" + httpMsgBean.getData().get(0).getDomain()
                                        + ":" + httpMsgBean.getData().get(0).getPort() + "/";
                                // The address and business name are stored under the user URL and
                                // business keys before SetNewPwActivity starts.
                                SPUtils.putString(Constants.KEY_USER_URL, userUrl);
                                SPUtils.putString(Constants.KEY_USER_BUSINESS, httpMsgBean.getData().get(0).getName());
                                Intent intent = new Intent(SmsCodeActivity.this, SetNewPwActivity.class);
                                intent.putExtra("phone", getIntent().getStringExtra("phone"));
                                // The code is read again from the view and forwarded with the
                                // phone, so SetNewPwActivity receives both.
                                intent.putExtra("smscode", mVerifyCodeView.getEditContent());
                                startActivity(intent);
                                finish();
                            } else {
                                // Several businesses: the dialog is shown, then its list is
                                // filled, and nothing proceeds until the user picks one and
                                // presses confirm.
                                SelectBusinessDialog selectBusinessDialog = new SelectBusinessDialog(SmsCodeActivity.this);
                                selectBusinessDialog.show();
                                // Cleared so a selection from an earlier dialog can't be confirmed
                                // in this one.
                                selectData = null;
                                RecyclerView recyclerView = selectBusinessDialog.getRecyclerView();
                                TextView tv_confrim = selectBusinessDialog.getTv_confrim();
                                SelectBusinessAdapter selectBusinessAdapter = new SelectBusinessAdapter(SmsCodeActivity.this);
                                recyclerView.setAdapter(selectBusinessAdapter);
                                recyclerView.setLayoutManager(new LinearLayoutManager(SmsCodeActivity.this));
                                selectBusinessAdapter.setData(httpMsgBean.getData());
                                selectBusinessAdapter.setCustomerItemClick(new SelectBusinessAdapter.CustomerItemClick() {
                                    @Override
                                    public void onClick(GetByUserHttpMsgBean.DataBean dataBean, int position) {
                                        selectData = dataBean;
                                        // Marks only the tapped row as selected and every other
                                        // row as not, e.g. tapping position 2 of 4 leaves exactly
                                        // one flag true, then redraws the whole list.
                                        List<GetByUserHttpMsgBean.DataBean> datas = selectBusinessAdapter.getDatas();
                                        for (int i = 0; i < datas.size(); i++) {
                                            if (i == position) {
                                                datas.get(i).setSelect(true);
                                            } else {
                                                datas.get(i).setSelect(false);
                                            }
                                        }
                                        selectBusinessAdapter.notifyDataSetChanged();
                                    }
                                });
                                tv_confrim.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Confirming without a pick only shows a toast and leaves
                                        // the dialog open.
                                        if (selectData == null) {
                                            ToastUtil.show("请选择需要登录的企业");
                                            return;
                                        }
                                        // Same storage and hand-off as the single-business path,
                                        // using the picked entry.
                                        String userUrl = "http://" + selectData.getDomain()
                                                + ":" + selectData.getPort() + "/";
                                        SPUtils.putString(Constants.KEY_USER_URL, userUrl);
                                        SPUtils.putString(Constants.KEY_USER_BUSINESS, selectData.getName());
                                        Intent intent = new Intent(SmsCodeActivity.this, SetNewPwActivity.class);
                                        intent.putExtra("phone", getIntent().getStringExtra("phone"));
                                        intent.putExtra("smscode", mVerifyCodeView.getEditContent());
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                            }
                        } else {
                            ToastUtil.shortShow(httpMsgBean.getMsg());
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any stream error shows a generic network toast and hides the loading
                        // indicator.
                        super.onError(e);
                        ToastUtil.shortShow("访问失败，请检测网络");
                        hideLoading();
                    }
                });
    }

    /**
     * Drives the retry button: disabled with a seconds label while counting, re-enabled with the
     * retry text when the count ends.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The null check keeps a tick from failing if the button field has already been
            // cleared.
            if (mTvRetry != null) {
                mTvRetry.setClickable(false);
                // Integer division gives whole seconds, e.g. 42 500 ms left shows as "42s".
                mTvRetry.setText((millisUntilFinished / 1000) + "s");
            }
        }

        @Override
        public void onFinish() {
            if (mTvRetry != null) {
                // Re-enabling the button lets the retry click request another code.
                mTvRetry.setText("重新获取");
                mTvRetry.setClickable(true);
            }
        }
    }
}
