/*
 * Base class for fragments that inflates the layout from getLayout(), binds ButterKnife views and
 * calls initialize(). It loads data lazily: loadData runs only once both onActivityCreated and
 * setUserVisibleHint(true) have happened, in either order. It runs once unless forced. It also
 * owns one reusable loading dialog and releases that dialog and the ButterKnife binding in
 * onDestroy.
 */
package com.calriza.androidscrm.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.interfaces.DesktopInterface;

public abstract class BaseFragment extends Fragment implements DesktopInterface {

    protected boolean viewInitiated;
    protected boolean dataInitiated;
    protected boolean viewVisible;
    protected Context mContext;
    protected View mContextView;
    protected Resources res;
    private AlertDialog loadingDialog;
    private Unbinder unbinder;

    protected abstract void loadData();




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContextView = inflater.inflate(getLayout(), container, false);
        mContext = getContext();
        // The unbinder is kept so onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this, mContextView);
        res = mContext.getResources();
        //这一句必须放在 OnCreateView() 实例化ButterKnife之后，不然无法ButterKnife.findById控件、
        initialize();
        return mContextView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Example: if setUserVisibleHint(true) comes first, viewInitiated is still false and
        // nothing loads. This call then finds both flags true and loads.
        viewInitiated = true;
        prepareFetchData(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        viewVisible = isVisibleToUser;
        if (isVisibleToUser) {
            prepareFetchData(false);
        }
    }

    /**
     * forceUpdate=true reloads even if data was already loaded. viewVisible starts false, so
     * nothing ever loads until setUserVisibleHint(true) is called.
     */
    public void prepareFetchData(boolean forceUpdate) {
        if (viewVisible && viewInitiated) {
            if (!dataInitiated || forceUpdate) {
                loadData();
                // Set only after loadData returns, so a throw in loadData leaves the fragment
                // eligible to load again.
                dataInitiated = true;
            }
        }
    }

    protected void showLoading() {
        // An empty message hides the status text view.
        showLoading("");
    }

    protected void showLoading(int resId) {
        showLoading(getResources().getString(resId));
    }

    protected void showLoading(String message) {
        // The message is applied only when the dialog is built. If a dialog still exists but isn't
        // showing, it is shown again with its old text and the new message is ignored.
        if (loadingDialog == null) {
            View dialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_loading, null);
            TextView tvStatus = dialogView.findViewById(R.id.tv_status);

            if (TextUtils.isEmpty(message)) {
                tvStatus.setVisibility(View.GONE);
            } else {
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(message);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.GeneralDialogStyle);
            builder.setView(dialogView);

            loadingDialog = builder.create();
            loadingDialog.show();
        } else {
            loadingDialog.show();
        }
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            // The dialog is released only if it is showing. A dialog that was already closed stays
            // cached and is reused by the next showLoading.
            if (loadingDialog.isShowing()) {
                loadingDialog.hide();
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
