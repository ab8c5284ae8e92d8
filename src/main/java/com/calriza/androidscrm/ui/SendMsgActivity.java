/*
 * Composes a text message to customers picked on SelectPlanCusActivity and hands it to the phone's
 * SMS app. The activity registers with EventBus in initView and unregisters in onDestroy. While
 * registered, each SelectPlanCusBean it receives replaces the chosen customers and the names
 * shown. The send click checks the selection and the text, reads the account data stored as JSON
 * in preferences and, if that data lists a phone number, starts an SMS intent. A keyboard helper
 * resizes a spacer view so the input stays visible above the keyboard.
 */
package com.calriza.androidscrm.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.GetCustomerslistBean;
import com.calriza.androidscrm.bean.GetRtcSipInfoBean;
import com.calriza.androidscrm.bean.SelectPlanCusBean;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.SPUtils;
import com.calriza.androidscrm.utils.SoftKeyBoardHelper;
import com.calriza.androidscrm.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendMsgActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_add_customer)
    ImageView mIvAddCustomer;
    @BindView(R.id.v_shelf)
    View mVShelf;
    @BindView(R.id.et_msg_content)
    EditText mEtMsgContent;
    @BindView(R.id.iv_send_msg)
    ImageView mIvSendMsg;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.rlt_add_cus)
    RelativeLayout mRltAddCus;
    /**
     * Its listener sets mVShelf's height to the reported keyboard height.
     */
    private SoftKeyBoardHelper softKeyBoardHelper;
    /**
     * Starts empty, so sending is refused until an event arrives; every event replaces the whole
     * list, and may set it to null.
     */
    List<GetCustomerslistBean.DataBean> selectDatas = new ArrayList<>();

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_send_msg);
    }

    @Override
    public void initView() {
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        mTvTitle.setText("新消息");
        handlerSoftKeyBoardHelper();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIvAddCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SendMsgActivity.this, SelectPlanCusActivity.class);
                // This entry point passes the extra with value 1; the mRltAddCus click below opens
                // the same screen without it.
                intent.putExtra("intent_select_customer", 1);
                startActivity(intent);

            }
        });
        mRltAddCus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SendMsgActivity.this, SelectPlanCusActivity.class));

            }
        });
        mIvSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: customers chosen, then non-blank text, then account data;
                // the first failure shows its toast and stops.
                if (selectDatas == null || selectDatas.size() == 0) {
                    ToastUtil.shortShow("请选择联系人");
                    return;
                }

                String mEtMsgStr = mEtMsgContent.getText().toString().trim();
                if (TextUtils.isEmpty(mEtMsgStr)) {
                    ToastUtil.shortShow("请输入短信内容");
                    return;
                }

                Gson gson = new Gson();
                // The account data is a JSON string kept in preferences. If nothing is stored, or
                // it holds no data or no phone list, the click does nothing and shows no toast.
                GetRtcSipInfoBean mrtcsip = gson.fromJson(SPUtils.getString(Constants.KEY_USER_IMSERVER), GetRtcSipInfoBean.class);
                if (mrtcsip != null && mrtcsip.getData() != null && mrtcsip.getData().getPhoneNumbers() != null) {
                    if (mrtcsip.getData().getPhoneNumbers().size() > 0) {
                        // 发短信
                        Uri smsToUri = Uri.parse("smsto:");
                        Intent mIntent = new Intent(android.content.Intent.ACTION_VIEW, smsToUri);
                        // The "address" extra is the account's first phone number, not a
                        // customer's number.
                        mIntent.putExtra("address", mrtcsip.getData().getPhoneNumbers().get(0).getPhoneNumber());
                        // Every selected customer is addressed, their numbers joined by commas as
                        // in a group send, e.g. "hello" and two picks give
                        // "hello@13800000000,13800000001".
                        String phoneNumbers = "";
                        for (int i = 0; i < selectDatas.size(); i++) {
                            phoneNumbers += (i == 0 ? "" : ",") + selectDatas.get(i).getPhoneNumber();
                        }
                        mIntent.putExtra("sms_body", mEtMsgStr + "@" + phoneNumbers);
                        // Intent.setType clears the data URI set in the constructor, so the intent
                        // is resolved by this MIME type.
                        mIntent.setType("vnd.android-dir/mms-sms");
                        startActivity(mIntent);
                    } else
                        ToastUtil.shortShow("您的账号不支持发送短信");
                }
            }
        });
    }


    /**
     * MAIN delivery runs this on the UI thread, so mTvName can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectPlanCusBean event) {
        String selectNames = "";
        selectDatas = event.getSelectDatas();
        if (selectDatas != null && selectDatas.size() > 0) {
            for (GetCustomerslistBean.DataBean item : selectDatas) {
                // Every name gets a trailing comma, e.g. picks "A" and "B" show "A,B,". A null or
                // empty selection shows an empty label.
                selectNames += item.getCustomerName() + ",";
            }
        }
        mTvName.setText(selectNames);
    }

    private void handlerSoftKeyBoardHelper() {
        softKeyBoardHelper = new SoftKeyBoardHelper(this);
        softKeyBoardHelper.setListener(new SoftKeyBoardHelper.SoftKeyBoardListener() {
            @Override
            public void onDisplay(boolean isShowing, int keyBoardHeight) {
                // The cast requires mVShelf's parent to be a LinearLayout; another parent type
                // would throw ClassCastException here.
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) mVShelf.getLayoutParams();
                linearLayoutParams.height = keyBoardHeight;
                mVShelf.setLayoutParams(linearLayoutParams);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching the destroyed activity and keeps EventBus from
        // holding on to it.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields used by the click handlers and the event handler are assigned here.
        ButterKnife.bind(this);
    }
}
