/*
 * Shows the signed-in user's business card and shares it as plain text. initData fetches user info
 * with the stored token. On code 200 it fills each text view from the response, putting a fixed
 * placeholder in place of any empty value. It loads the avatar through GlideUtils, choosing
 * between two loaders by the sex field, and stores the whole response as JSON under KEY_USER_INFO.
 * The company line comes from stored preferences, not from the response. The share button joins
 * the text currently on screen, so whatever the views hold at tap time, placeholders included, is
 * what gets sent.
 */
package com.calriza.androidscrm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.GetUserBean;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.GlideUtils;
import com.calriza.androidscrm.utils.SPUtils;
import com.calriza.androidscrm.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyBusinessCardActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_head_icon)
    ImageView mIvHeadIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_position)
    TextView mTvPosition;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_weixin)
    TextView mTvWeixin;
    @BindView(R.id.tv_email)
    TextView mTvEmail;
    @BindView(R.id.tv_business)
    TextView mTvBusiness;
    @BindView(R.id.tv_loacl)
    TextView mTvLoacl;
    @BindView(R.id.llt_send_card)
    LinearLayout mLltSendCard;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_my_business_card);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);

        // The request runs on the io scheduler and onNext is delivered on the main thread, where
        // the views are updated.
        RetrofigGetUserTwo.getInstance().getCommonApis()
                .getUserInfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetUserBean>() {
                    @Override
                    public void onNext(GetUserBean getUserBean) {
                        // A null body ends the callback with no message to the user.
                        if (getUserBean == null) {
                            return;
                        }

                        if (getUserBean.getCode() == 200) {

                            // Only mTvName is checked; when it is null every update below is
                            // skipped, including storing the JSON.
                            if (mTvName == null) {
                                return;
                            }

                            // getData() is read without a null check from here on, so a 200
                            // response must carry data.
                            if (!TextUtils.isEmpty(getUserBean.getData().getNickName())) {
                                mTvName.setText(getUserBean.getData().getNickName());
                            } else {
                                mTvName.setText("暂无昵称");
                            }

                            // Only the exact string "0" takes loadImageurl; any other value, null
                            // included, takes loadGirlImageurl. The 4 is passed unchanged to both.
                            if ("0".equals(getUserBean.getData().getSex())) {   //男
                                GlideUtils.loadImageurl(MyBusinessCardActivity.this, 4,
                                        getUserBean.getData().getAvatar(), mIvHeadIcon);
                            } else {
                                GlideUtils.loadGirlImageurl(MyBusinessCardActivity.this, 4,
                                        getUserBean.getData().getAvatar(), mIvHeadIcon);
                            }

                            // Serializes the full response with Gson, code and msg included, not
                            // just the data part.
                            SPUtils.putString(Constants.KEY_USER_INFO, new Gson().toJson(getUserBean));


                            if (!TextUtils.isEmpty(getUserBean.getData().getPhoneNumber())) {
                                mTvPhone.setText(getUserBean.getData().getPhoneNumber());
                            } else {
                                mTvPhone.setText("暂无号码");
                            }

                            if (!TextUtils.isEmpty(getUserBean.getData().getWechatNumber())) {
                                mTvWeixin.setText(getUserBean.getData().getWechatNumber());
                            } else {
                                mTvWeixin.setText("暂无微信号");
                            }

                            if (!TextUtils.isEmpty(getUserBean.getData().getEmail())) {
                                mTvEmail.setText(getUserBean.getData().getEmail());
                            } else {
                                mTvEmail.setText("暂无邮箱");
                            }

                            // Read from preferences with an empty-string default rather than from
                            // the response. When the stored value is empty, the next block's
                            // fallback text overwrites this one, so that second placeholder is
                            // what stays on screen.
                            if (!TextUtils.isEmpty(SPUtils.getString(Constants.KEY_USER_BUSINESS, ""))) {
                                mTvBusiness.setText(SPUtils.getString(Constants.KEY_USER_BUSINESS, ""));
                            } else {
                                mTvBusiness.setText("暂无公司");
                            }

                            if (!TextUtils.isEmpty(SPUtils.getString(Constants.KEY_USER_BUSINESS, ""))) {
                                mTvBusiness.setText(SPUtils.getString(Constants.KEY_USER_BUSINESS, ""));
                            } else {
                                mTvBusiness.setText("暂无公司信息");
                            }

                            // The position line shows the postGroup value from the response.
                            if (!TextUtils.isEmpty(getUserBean.getData().getPostGroup())) {
                                mTvPosition.setText(getUserBean.getData().getPostGroup());
                            } else {
                                mTvPosition.setText("暂无职位信息");
                            }

                            if (!TextUtils.isEmpty(getUserBean.getData().getAddress())) {
                                mTvLoacl.setText(getUserBean.getData().getAddress());
                            } else {
                                mTvLoacl.setText("暂无地址信息");
                            }


                        } else {
                            // Any code other than 200 shows the server's message and leaves every
                            // view as the layout set it.
                            ToastUtil.shortShow(getUserBean.getMsg());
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

        mLltSendCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share_intent = new Intent();
                share_intent.setAction(Intent.ACTION_SEND);
                share_intent.setType("text/plain");
                // The shared text is six lines joined by newlines: name, position, phone, email,
                // company and address. The WeChat number is not included.
                share_intent.putExtra(Intent.EXTRA_TEXT, mTvName.getText() + "\n" + mTvPosition.getText() + "\n" + mTvPhone.getText()
                        + "\n" + mTvEmail.getText() + "\n" + mTvBusiness.getText() + "\n" + mTvLoacl.getText());
                // The chooser lets the user pick the target app each time. The text sent is the
                // card as the screen shows it.
                share_intent = Intent.createChooser(share_intent, "scrm");
                mContext.startActivity(share_intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @BindView fields through the generated binding class; the returned Unbinder is
        // not kept.
        ButterKnife.bind(this);
    }
}
