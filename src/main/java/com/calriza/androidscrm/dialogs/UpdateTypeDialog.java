/*
 * A bottom-styled app-update prompt that shows a change log and an update button, and can't be
 * cancelled by the back key or an outside touch. When updateType is 1, the close icon is shown and
 * pressing update dismisses the dialog. Any other value hides the icon and disables the button
 * after one press, so the dialog stays up with no way out. Pressing update shows a toast and
 * starts DownloadService with the apk url passed as the "url" extra.
 */
package com.calriza.androidscrm.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.service.DownloadService;
import com.calriza.androidscrm.utils.ToastUtil;

public class UpdateTypeDialog extends Dialog {


    private Context mContext;
    private TextView mTvUpdateLogs;
    private Button mTvUpdate;
    private ImageView mIvClose;
    private String log;
    private int updateType;
    String apkurl;

    public UpdateTypeDialog(Context context, String log, int updateType, String url) {
        super(context, R.style.DialogStyleBottom);
        setContentView(R.layout.dialog_update_type);
        mContext = context;
        apkurl = url;
        // Changes the window's own attributes object: full width, content height, centred.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        // With both off, the dialog can only close through the close icon or the update button
        // when updateType is 1.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        this.log = log;
        this.updateType = updateType;
        initView();
        initEvent();


    }

    private void initView() {
        mTvUpdateLogs = findViewById(R.id.tv_update_logs);
        mTvUpdate = findViewById(R.id.tv_update);
        mIvClose = findViewById(R.id.iv_close);
        // When log is null or empty, the text view keeps whatever text the layout gives it.
        // Otherwise the scrolling movement method lets a long log scroll inside the view.
        if (!TextUtils.isEmpty(log)) {
            mTvUpdateLogs.setText(log);
            mTvUpdateLogs.setMovementMethod(ScrollingMovementMethod.getInstance());
        }

        if (1== updateType) {
            mIvClose.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout, so the layout
            // doesn't shift.
            mIvClose.setVisibility(View.INVISIBLE);
        }
    }

    private void initEvent() {
        mTvUpdate.setOnClickListener(v -> {
            //开启service服务，更新下载

            Intent intent = new Intent(mContext, DownloadService.class);

            if (1==updateType) {
                dismiss();
            } else {
                // Disabling stops a second press from starting the download service again while
                // the dialog stays on screen.
                mTvUpdate.setEnabled(false);
            }


            ToastUtil.shortShow("新版APP已在后台下载中，请耐心等待");
            intent.putExtra("url", apkurl);
            mContext.startService(intent);

        });
        mIvClose.setOnClickListener(v -> {
            dismiss();
        });

    }
}
