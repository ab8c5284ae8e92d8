/*
 * Shows a server-loaded list of customer tags so one can be marked, then sends the marked entries
 * back to the caller over EventBus. initView sets up the list and its adapter. initData requests
 * the tags off the main thread with the stored user token, marks the first entry and hands the
 * list to the adapter on the main thread. The save click then reads the adapter's entries, posts
 * each marked one as its own event and closes the screen. The adapter is the shared state: it
 * holds both the data and each entry's select flag.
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
import com.calriza.androidscrm.adapters.SelectStateAdapter;
import com.calriza.androidscrm.bean.GetCustomerTagslistBean;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.SPUtils;
import com.calriza.androidscrm.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectStateActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    /**
     * Created in initView; owns the displayed tag list and its select flags, which the save click
     * reads back through getDatas.
     */
    private SelectStateAdapter mSelectStateAdapter;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_select_state);
    }

    @Override
    public void initView() {
        mTvTitle.setText("状态");
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mSelectStateAdapter = new SelectStateAdapter(this);
        mRecycleview.setAdapter(mSelectStateAdapter);
    }

    @Override
    public void initData() {
        // The stored token is the request's only argument.
        String get_token = SPUtils.getString(Constants.KEY_USER_TOKEN);
        RetrofigGetUserTwo.getInstance()
                .getCommonApis()
                .customerTagslist(get_token)
                .subscribeOn(Schedulers.io())//在子线程中进行Http访问
                .observeOn(AndroidSchedulers.mainThread())//UI线程处理返回接口
                .subscribe(new BaseObserver<GetCustomerTagslistBean>() {
                    @Override
                    public void onNext(GetCustomerTagslistBean getCustomerTagslistBean) {
                        // A null body returns here, before hideLoading below is reached.
                        if (getCustomerTagslistBean == null)
                            return;
                        if (getCustomerTagslistBean.getCode() == 200) {
                            // Pre-marks the first tag so a save with no other choice still posts
                            // one entry. A null or empty list leaves nothing marked.
                            if (getCustomerTagslistBean.getData() != null && getCustomerTagslistBean.getData().size() > 0) {
                                getCustomerTagslistBean.getData().get(0).setSelect(true);
                            }
                            if (mSelectStateAdapter != null) {
                                mSelectStateAdapter.setData(getCustomerTagslistBean.getData());
                            }
                        } else
                            ToastUtil.shortShow(getCustomerTagslistBean.getMsg());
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
                // An empty or null list returns without finishing, so the screen stays open.
                List<GetCustomerTagslistBean.DataBean> mdata = mSelectStateAdapter.getDatas();
                if (mdata == null || mdata.size() <= 0)
                    return;
                // Posts every marked entry, in list order, as a separate event; if none is marked,
                // nothing is posted but the screen still closes.
                for (int i = 0; i < mdata.size(); i++) {
                    if (mdata.get(i).isSelect()) {
                        EventBus.getDefault().post(mdata.get(i));
                    }
                }
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the inflated layout after the base activity's onCreate
        // has run.
        ButterKnife.bind(this);
    }
}
