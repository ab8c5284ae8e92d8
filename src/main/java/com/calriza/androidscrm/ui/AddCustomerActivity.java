/*
 * Screen titled "新增客户" that offers a back button and two entries: one opens AddCustomerMsgActivity
 * and the other opens PhoneRecordActivity. Its view fields are filled by ButterKnife.bind in
 * onCreate, so the title and listeners depend on binding having run before they are used.
 */
package com.calriza.androidscrm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calriza.androidscrm.R;

public class AddCustomerActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rlt_my_card)
    RelativeLayout mRltMyCard;
    @BindView(R.id.rlt_phone_record)
    RelativeLayout mRltPhoneRecord;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_add_customer);
    }

    @Override
    public void initView() {
        mTvTitle.setText("新增客户");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        // The back arrow finishes this screen and returns to the previous one.
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens the customer details form.
        mRltMyCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddCustomerActivity.this, AddCustomerMsgActivity.class);
                startActivity(intent);
            }
        });
        // Opens the phone record screen.
        mRltPhoneRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddCustomerActivity.this, PhoneRecordActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the window's views. The layout must already be set, or
        // the required views are not found.
        ButterKnife.bind(this);
    }
}
