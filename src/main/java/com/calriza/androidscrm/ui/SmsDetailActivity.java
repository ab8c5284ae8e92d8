/*
 * Shows the SMS history with one customer and lets the user hand a new message to the device's SMS
 * app. The customer's phone number and optional id come from the starting intent, and initData
 * fetches one page of ten records for pageNum using the stored user token. Each page is reversed
 * before it is shown. Pulling down raises pageNum and calls initData again to fetch the next page,
 * while load-more stays switched off. A SoftKeyBoardHelper sizes a spacer view to the keyboard
 * height, and the send icon builds an SMS intent from the typed text and the first number in the
 * stored IM server info.
 */
package com.calriza.androidscrm.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.SmsDetailAdapter;
import com.calriza.androidscrm.bean.GetRtcSipInfoBean;
import com.calriza.androidscrm.bean.GetsmsrecordsListBean;
import com.calriza.androidscrm.bean.PostsmsrecordsListBean;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.SPUtils;
import com.calriza.androidscrm.utils.SoftKeyBoardHelper;
import com.calriza.androidscrm.utils.ToastUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

public class SmsDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_send_msg)
    TextView mTvSendMsg;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.et_msg_content)
    EditText mEtMsgContent;
    @BindView(R.id.iv_send_msg)
    ImageView mIvSendMsg;
    @BindView(R.id.v_shelf)
    View mVShelf;
    private SmsDetailAdapter mSmsDetailAdapter;
    /**
     * Page to request next; 1 means the first load, which replaces the list, while larger values
     * add to it.
     */
    int pageNum = 1;
    private SoftKeyBoardHelper softKeyBoardHelper;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_sms_detail);
    }

    @Override
    public void initView() {
        mTvTitle.setText("发短信");
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // With load-more disabled, paging happens only through the pull-down header.
        mRefreshLayout.setEnableLoadMore(false);
        mSmsDetailAdapter = new SmsDetailAdapter(this);
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mRecycleview.setAdapter(mSmsDetailAdapter);
        //软键盘监听器
        handlerSoftKeyBoardHelper();
    }

    private void handlerSoftKeyBoardHelper() {
        softKeyBoardHelper = new SoftKeyBoardHelper(this);
        softKeyBoardHelper.setListener(new SoftKeyBoardHelper.SoftKeyBoardListener() {
            @Override
            public void onDisplay(boolean visible, int height) {
                // The spacer's height follows the reported keyboard height; its params are cast to
                // LinearLayout's, so the spacer must sit inside a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVShelf.getLayoutParams();
                layoutParams.height = height;
                mVShelf.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void initData() {
        showLoading();
        String userToken = SPUtils.getString(Constants.KEY_USER_TOKEN);
        PostsmsrecordsListBean postsmsrecordsListBean = new PostsmsrecordsListBean();
        // Page number and size are sent as strings, and each request asks for ten records.
        postsmsrecordsListBean.setPageNum(pageNum + "");
        postsmsrecordsListBean.setPageSize("10");
        postsmsrecordsListBean.setCustomerPhoneNumber(getIntent().getStringExtra("intent_phonenumber"));
        // The customer id is sent only when the intent carries a non-empty one; otherwise records
        // are requested by phone number alone.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("intent_customerid"))) {
            postsmsrecordsListBean.setCustomerId(getIntent().getStringExtra("intent_customerid"));
        }

        RetrofigGetUserTwo.getInstance().getCommonApis().smsrecordsList(userToken, postsmsrecordsListBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetsmsrecordsListBean>() {
                    @Override
                    public void onNext(GetsmsrecordsListBean getsmsrecordsListBean) {
                        // Both the refresh and load-more animations end first, so the indicator
                        // stops even for an empty reply.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        hideLoading();
                        if (getsmsrecordsListBean == null) {
                            return;
                        }
                        // A missing or empty page, or a list view that is no longer bound, shows
                        // "load complete" and keeps the current rows.
                        if (mRecycleview == null || getsmsrecordsListBean.getData() == null || getsmsrecordsListBean.getData().getRows() == null
                                || getsmsrecordsListBean.getData().getRows().size() <= 0) {
                            ToastUtil.shortShow("加载完成");
                        } else {
                            //加载数据
                            if (pageNum == 1) {
                                // The first page's rows are reversed, shown, and the list jumps to
                                // its last item, e.g. 10 rows end scrolled to index 9.
                                Collections.reverse(getsmsrecordsListBean.getData().getRows());
                                mSmsDetailAdapter.setData(getsmsrecordsListBean.getData().getRows());
                                mRecycleview.scrollToPosition(mSmsDetailAdapter.getItemCount() - 1);
                            } else {
                                // Item count before adding; the scroll target is the number of
                                // rows just added, e.g. 10 shown and 10 added puts position 10 at
                                // the top edge.
                                int prePostion = mSmsDetailAdapter.getItemCount();
                                Collections.reverse(getsmsrecordsListBean.getData().getRows());
                                mSmsDetailAdapter.addData(getsmsrecordsListBean.getData().getRows());
                                ((LinearLayoutManager) mRecycleview.getLayoutManager())
                                        .scrollToPositionWithOffset(mSmsDetailAdapter.getItemCount() - prePostion, 0);
                                mRefreshLayout.finishLoadMore();
                                mRefreshLayout.finishRefresh();
                            }
                        }
                    }
                });
    }

    @Override
    public void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down fetches the next page rather than reloading the first, because pageNum
                // is raised before initData runs.
                pageNum++;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        mTvSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens SendMsgActivity with no extras.
                startActivity(new Intent(SmsDetailActivity.this, SendMsgActivity.class));
            }
        });
        mIvSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = mEtMsgContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.shortShow("请输入短信内容");
                    return;
                }
                // The IM server info is read back from SPUtils as JSON; if it, its data or its
                // number list is missing, the tap does nothing.
                GetRtcSipInfoBean beans = new Gson().fromJson(SPUtils.getString(Constants.KEY_USER_IMSERVER), GetRtcSipInfoBean.class);
                if (beans != null && beans.getData() != null && beans.getData().getPhoneNumbers() != null) {
                    if (beans.getData().getPhoneNumbers().size() > 0) {
                        // Opens the SMS app addressed to the first stored number, with a body made
                        // of the typed text, "@" and the customer's number from the intent.
                        Uri uri = Uri.parse("smsto:");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        //指定发送的目的电话号码
                        intent.putExtra("address", beans.getData().getPhoneNumbers().get(0).getPhoneNumber());
                        //指定发送内容
                        intent.putExtra("sms_body", content + "@" + getIntent().getStringExtra("intent_phonenumber"));
                        intent.setType("vnd.android-dir/mms-sms");
                        startActivity(intent);
                    } else {
                        // An empty number list means this account has no number to send from.
                        ToastUtil.shortShow("您的账号不支持发送短信");
                    }
                }

            }
        });

    }
}
