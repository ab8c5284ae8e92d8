/*
 * Lists the company phone numbers. initData calls getRtcSipInfo with the stored token and hands
 * the phoneNumbers list from the response to SipListAdapter. The call runs on the io scheduler and
 * the result arrives on the main thread. The back button only closes the screen.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.SipListAdapter;
import com.calriza.androidscrm.bean.GetRtcSipInfoBean;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The company numbers: phoneNumbers of getRtcSipInfo.
 */
public class SipListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private SipListAdapter mSipListAdapter;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_sip_list);
    }

    @Override
    public void initView() {
        mTvTitle.setText("企业号码");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSipListAdapter = new SipListAdapter(this);
        mRecyclerView.setAdapter(mSipListAdapter);
    }

    @Override
    public void initData() {
        showLoading();
        // A missing token reads as an empty string and is passed to the call unchanged.
        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
        RetrofigGetUserTwo.getInstance().getCommonApis().getRtcSipInfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetRtcSipInfoBean>() {
                    @Override
                    public void onNext(GetRtcSipInfoBean getRtcSipInfoBean) {
                        // Hidden before any check, so every response, including a null one, clears
                        // the indicator shown at the start of initData.
                        hideLoading();
                        if (getRtcSipInfoBean == null) return;
                        // The list is set only when the code is 200 and both data and phoneNumbers
                        // are present. Any other response leaves the adapter as it was and shows
                        // no message.
                        if (getRtcSipInfoBean.getCode() == 200 && getRtcSipInfoBean.getData() != null
                                && getRtcSipInfoBean.getData().getPhoneNumbers() != null) {
                            mSipListAdapter.setData(getRtcSipInfoBean.getData().getPhoneNumbers());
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
    }
}
