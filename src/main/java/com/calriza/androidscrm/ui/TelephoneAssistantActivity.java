/*
 * Shows the telephone-assistant layout and nothing else; its data, event and view hooks are empty.
 */
package com.calriza.androidscrm.ui;

import com.calriza.androidscrm.R;

/**
 * 通话助手
 */
public class TelephoneAssistantActivity extends BaseActivity {
    @Override
    public void initLayout() {
        setContentView(R.layout.activity_telephone_assistant);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView() {

    }
}
