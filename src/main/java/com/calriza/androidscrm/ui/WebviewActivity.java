package com.calriza.androidscrm.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.utils.Constants;

/**
 * Shows the privacy policy or user agreement page given in Constants.KEY_INTENT_URL.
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
        // links open here, not in a browser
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
