/*
 * Bottom-styled dialog showing the agreement and privacy text. Each of the two link views
 * dismisses the dialog and opens WebviewActivity, passing a page address as a string extra. The
 * agree and decline buttons both only dismiss, and nothing in this class records which one was
 * chosen. The dialog has no getters, so callers cannot replace these listeners and can only react
 * to its dismissal.
 */
package com.calriza.androidscrm.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.ui.WebviewActivity;

public class PrivacyDialog extends Dialog {


    private TextView tv_one;
    private TextView tv_two;
    private TextView tv_no_agree;
    private TextView tv_agree;
    private Context mContext;

    public PrivacyDialog(Context context) {
        // The style is passed to the Dialog constructor, so it applies before the layout is
        // inflated on the next line.
        super(context, R.style.DialogStyleBottom);
        setContentView(R.layout.dialog_privacy);
        mContext = context;

        // These lookups work only because setContentView has already run.
        tv_one = findViewById(R.id.tv_one);
        tv_two = findViewById(R.id.tv_two);
        tv_no_agree = findViewById(R.id.tv_no_agree);
        tv_agree = findViewById(R.id.tv_agree);

        tv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WebviewActivity.class);
                // The page address goes in under the key key_intent_url; the link for tv_two uses
                // the same key with a different address.
                intent.putExtra("key_intent_url", "http://crm.example/agreement.html");
                // The dialog is dismissed before the activity starts, so it is gone when the user
                // comes back from the page.
                dismiss();
                mContext.startActivity(intent);
            }
        });

        tv_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WebviewActivity.class);
                intent.putExtra("key_intent_url", "http://crm.example/privacy.html");
                dismiss();
                mContext.startActivity(intent);
            }
        });

        tv_no_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decline and agree run the same code, just a dismiss, so this class cannot tell
                // the two choices apart.
                dismiss();
            }
        });

        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


    }
}
