package com.calriza.androidscrm.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.utils.Constants;

/**
 * 隐私政策 / 用户协议：打开 Constants.KEY_INTENT_URL 传入的网页
 */
public class WebviewActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_webview);
    }

    @Override
    public void initView() {
        // 链接在本页内打开，不跳到浏览器
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        mWebView.loadUrl(getIntent().getStringExtra(Constants.KEY_INTENT_URL));
    }

    @Override
    public void initEvent() {

    }
}
