/*
 * Base for the app's screens: onCreate runs one fixed setup order, with the layout first, then
 * view binding, status bar styling and the subclass hooks initView, initData and initEvent. Each
 * activity is registered with ActivityStack on create and removed from it on destroy, and resume
 * and pause are reported to MobclickAgent. At most one loading dialog is held per activity;
 * showLoading replaces it and onDestroy dismisses it along with the view bindings.
 */
package com.calriza.androidscrm.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calriza.androidscrm.utils.ActivityStack;
import com.calriza.androidscrm.utils.LoadingDialog;
import com.calriza.androidscrm.utils.StatusBarUtils;
import com.calriza.androidscrm.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    private LoadingDialog loadingDialog;
    private Unbinder mUnBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must set the content view before ButterKnife.bind below, since binding looks the views
        // up in the window.
        initLayout();
        ActivityStack.getInstance().addActivity(this);
        // The returned Unbinder is kept so onDestroy can release the bound views.
        mUnBinder = ButterKnife.bind(this);
        mContext = this;
        getSupportActionBar().hide();
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkTheme(this, true);
        // The three hooks run after binding, so subclasses can use their bound fields in all of
        // them.
        initView();
        initData();
        initEvent();
    }



    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        // Dismissing here stops the dialog from outliving the window it was shown in.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        ActivityStack.getInstance().finishActivity(this);
    }

    public abstract void initLayout();

    public abstract void initView();

    public abstract void initData();

    public abstract void initEvent();

    protected void showLoading() {
        showLoading("");
    }

    protected void showLoading(int msgRes) {
        showLoading(getResources().getString(msgRes));
    }

    /**
     * Does nothing once the activity is finishing; otherwise any earlier dialog is closed and
     * dropped, so repeated calls never stack dialogs.
     */
    protected void showLoading(String msg) {
        if (isFinishing()) {
            return;
        }

        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog.cancel();
            loadingDialog = null;
        }
        LoadingDialog.Builder builder = new LoadingDialog.Builder();
        builder.setContext(mContext);
        builder.setMsg(msg);
        loadingDialog = builder.build();
        loadingDialog.show();
    }

    /**
     * Only acts on a dialog that is showing, and keeps the reference afterwards, so a later
     * onDestroy dismisses it again harmlessly.
     */
    protected void hideLoading() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.hide();
            loadingDialog.dismiss();
            loadingDialog.cancel();
        }
    }

    /**
     * Ends a list page load that could not reach the server: stops refresh and load-more, tells
     * the user and hides the loading. Returns the page to keep: a failed load-more's page is
     * asked for again by the next one.
     */
    protected int pageLoadFailed(SmartRefreshLayout refreshLayout, int pageNum) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        ToastUtil.shortShow("访问失败，请检测网络");
        hideLoading();
        // For example, a failed request for page 3 returns 2 and one for page 1 returns 1, so the
        // first page is never stepped below itself.
        return pageNum > 1 ? pageNum - 1 : pageNum;
    }
}
