/*
 * Settings screen with a back button, entries that open ChangepwActivity and PhoneSignActivity,
 * and a sign-out action. Sign-out is the only part with state: it blanks five stored user values,
 * closes any open MainActivity through ActivityStack, then opens LoginActivity and closes itself.
 */
package com.calriza.androidscrm.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.utils.ActivityStack;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.SPUtils;

/**
 * Settings: change password, phone tags, sign out.
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rlt_change_pw)
    RelativeLayout mRltChangePw;
    @BindView(R.id.rlt_phone_sign)
    RelativeLayout mRltPhoneSign;
    @BindView(R.id.tv_logout)
    TextView mTvLogout;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void initView() {
        mTvTitle.setText("设置");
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
        mRltChangePw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingActivity.this, ChangepwActivity.class));
            }
        });
        mRltPhoneSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingActivity.this, PhoneSignActivity.class));
            }
        });
        mTvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // without these the next start does not sign in by itself
                String[] keys = {Constants.KEY_USER_TOKEN, Constants.KEY_USER_USERNAME, Constants.KEY_USER_PASSWORD,
                        Constants.KEY_USER_AUDOCODE, Constants.KEY_USER_USERID};
                // Each key is overwritten with "" rather than removed. Since SPUtils.getString
                // returns "" for a missing key, readers see the same value either way.
                for (String key : keys) {
                    SPUtils.putString(key, "");
                }
                // ActivityStack removes each MainActivity from its list and finishes it unless it
                // is already finishing or destroyed, so Back from the login screen does not lead
                // into that main screen.
                ActivityStack.getInstance().finishActivity(MainActivity.class);
                startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                // Finished after LoginActivity is started, so this settings screen does not stay
                // below the login screen either.
                finish();
            }
        });
    }
}
