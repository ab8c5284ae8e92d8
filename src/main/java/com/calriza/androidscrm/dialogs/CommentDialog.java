/*
 * Message dialog showing text with cancel and confirm buttons. The constructor clears the window
 * background, inflates the layout, looks up the four text views and makes cancel dismiss the
 * dialog. Callers fill in the title and content and handle confirm through the getters.
 */
package com.calriza.androidscrm.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calriza.androidscrm.R;

public class CommentDialog extends Dialog {


    private Context mContext;
    private TextView tv_content;
    private TextView tv_cancle;
    private TextView tv_confrim;
    private TextView tv_title;

    public CommentDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Must come before initView, since the lookups that follow need the inflated layout.
        setContentView(R.layout.dialog_comment);
        initView();
        initData();
        initEvent();
    }


    private void initView() {
        tv_content = findViewById(R.id.tv_content);
        tv_cancle = findViewById(R.id.tv_cancle);
        tv_confrim = findViewById(R.id.tv_confrim);
        tv_title = findViewById(R.id.tv_title);
    }

    private void initData() {

    }


    private void initEvent() {

        // A caller that sets its own listener on the view from getTv_cancle replaces this dismiss,
        // because a view keeps only one click listener.
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
    }

    public TextView getTv_cancle() {
        return tv_cancle;
    }

    /**
     * Returned for the caller to set the message text; this class leaves it as the layout defines
     * it.
     */
    public TextView getTv_content() {
        return tv_content;
    }

    public TextView getTv_confrim() {
        return tv_confrim;
    }

    public TextView getTv_title() {
        return tv_title;
    }
}
