/*
 * Message dialog with the same four text views as CommentDialog but its own layout. Its initEvent
 * attaches nothing, so neither button closes the dialog by itself. Callers must add listeners to
 * cancel and confirm through the getters; otherwise only the back key or a touch outside the
 * dialog, both allowed by default, closes it.
 */
package com.calriza.androidscrm.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calriza.androidscrm.R;

public class CommentOneDialog extends Dialog {


    private Context mContext;
    private TextView tv_content;
    private TextView tv_cancle;
    private TextView tv_confrim;
    private TextView tv_title;

    public CommentOneDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Inflated before initView so the lookups that follow can find their views.
        setContentView(R.layout.dialog_comment_one);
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


    /**
     * Left empty, unlike the similar dialogs, so both buttons do nothing until a caller wires
     * them.
     */
    private void initEvent() {

    }

    /**
     * Callers need this to make cancel do anything, because no listener is set here.
     */
    public TextView getTv_cancle() {
        return tv_cancle;
    }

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
