/*
 * Shows a back icon and a fixed title, and closes itself when the icon is tapped; it loads no
 * data.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calriza.androidscrm.R;

/**
 * Shown after a call's remark was saved.
 */
public class RemarkSuccessActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_remark_success);
    }

    @Override
    public void initView() {
        mTvTitle.setText("备注成功");
    }

    /**
     * There is nothing to load, because the screen shows only its title.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        // Finishing returns to the screen that opened this one, and no result is set.
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
