/*
 * Loads the industry dictionary from the server and lets the user mark rows, with the marks kept
 * on the beans in the adapter. Save walks those beans and posts each marked one on the event bus.
 * The fetch runs on an io thread, and the adapter is filled on the main thread, inside a
 * showLoading and hideLoading pair.
 */
package com.calriza.androidscrm.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.SelectJobAdapter;
import com.calriza.androidscrm.bean.GetfindbytypeBean;
import com.calriza.androidscrm.bean.PostfindbytypeBean;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @des 选择行业
 * Lists the industry dictionary; save posts the selected entry to the customer form.
 */
public class SelectJobActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    private SelectJobAdapter mSelectJobAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initLayout() {
        // Reuses the layout of the source picker, which binds the same four ids.
        setContentView(R.layout.activity_select_state);
    }

    @Override
    public void initView() {
        mTvTitle.setText("选择行业");
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mSelectJobAdapter = new SelectJobAdapter(this);
        mRecycleview.setAdapter(mSelectJobAdapter);
    }

    @Override
    public void initData() {
        showLoading();
        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
        PostfindbytypeBean postfindbytypeBean = new PostfindbytypeBean();
        // The dictType value picks which dictionary the findbytype endpoint returns.
        postfindbytypeBean.setDictType("sys_customer_industry");
        RetrofigGetUserTwo.getInstance().getCommonApis().findbytype(token, postfindbytypeBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetfindbytypeBean>() {
                    @Override
                    public void onNext(GetfindbytypeBean getfindbytypeBean) {
                        if (getfindbytypeBean == null) return;
                        // Only a non-null list replaces the adapter data; the indicator is hidden
                        // whether the list was null or not.
                        if (getfindbytypeBean.getData() != null) {
                            mSelectJobAdapter.setData(getfindbytypeBean.getData());
                        }
                        hideLoading();
                    }
                });
    }

    @Override
    public void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each bean's isSelect flag records the mark. Every marked row becomes its own
                // event, in list order, and with no mark nothing is posted.
                List<GetfindbytypeBean.DataBean> mdata = mSelectJobAdapter.getDatas();
                for (int i = 0; i < mdata.size(); i++) {
                    if (mdata.get(i).isSelect()) {
                        EventBus.getDefault().post(mdata.get(i));
                    }
                }
                // The screen closes after save even when nothing was posted.
                finish();
            }
        });
    }
}
