/*
 * Lists SMS template groups fetched from the server and hands the template the user picks back
 * through EventBus. initData reads the stored user token and asks for page 1 with a page size of
 * 100. On the main thread it turns each returned group into a SmstempListBean, holding the group
 * name and its template list, for SmstempListAdapter. Tapping a child template posts that template
 * object on the default EventBus and closes the screen, so the result reaches other code only
 * through a subscriber for GetsmstemplatelistBean.DataBean.ListBean.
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

import com.calriza.androidscrm.ExpandRecycleview.SmstempListBean;
import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.SmstempListAdapter;
import com.calriza.androidscrm.bean.GetsmstemplatelistBean;
import com.calriza.androidscrm.bean.PostsmstemplatelistBean;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.SPUtils;
import com.calriza.androidscrm.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MsgDemoListActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;


    /**
     * Replaced by a new adapter on every successful response.
     */
    private SmstempListAdapter mSmstempListAdapter;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_msg_demo_list);
    }

    @Override
    public void initView() {
        mTvTitle.setText("短信模板");
        mTvSave.setText("确定");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void initData() {
        // The same token is passed with the request; an empty token still sends the request.
        String userToken = SPUtils.getString(Constants.KEY_USER_TOKEN);
        PostsmstemplatelistBean postsmstemplatelistBean = new PostsmstemplatelistBean();
        postsmstemplatelistBean.setPageNum("1");
        // One page large enough for every template group, since this screen loads no further pages.
        postsmstemplatelistBean.setPageSize("100");
        // Network work runs on the io scheduler. Results are delivered on the main thread so
        // onNext can touch views directly.
        RetrofigGetUserTwo.getInstance().getCommonApis().smstemplatelist(userToken, postsmstemplatelistBean).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<GetsmstemplatelistBean>() {
                    @Override
                    public void onNext(GetsmstemplatelistBean getsmstemplatelistBean) {
                        // Runs before any check, so the loading state ends even when the body or
                        // its data is null.
                        hideLoading();
                        // A null body or null data returns without a toast, leaving the list
                        // empty.
                        if (getsmstemplatelistBean == null) {
                            return;
                        }

                        if (getsmstemplatelistBean.getData() == null) {
                            return;
                        }

                        // Only code 200 counts as success; any other code shows the server's
                        // message instead.
                        if (getsmstemplatelistBean.getCode() == 200) {

                            List<SmstempListBean> templateGroups = new ArrayList<>();

                            // Keeps the server's order: if data holds three groups, templateGroups
                            // gets three entries in that same order, each with its own template
                            // list.
                            for (int i = 0; i < getsmstemplatelistBean.getData().size(); i++) {
                                templateGroups.add(new SmstempListBean(getsmstemplatelistBean.getData().get(i).getName(), getsmstemplatelistBean.getData().get(i).getList()));
                            }

                            // A fresh adapter is built and attached each time, so the list always
                            // shows only the latest response.
                            mSmstempListAdapter = new SmstempListAdapter(MsgDemoListActivity.this, templateGroups);
                            mRecyclerView.setAdapter(mSmstempListAdapter);


                            mSmstempListAdapter.setOnclickChildListerner(new SmstempListAdapter.OnclickChildListerner() {
                                @Override
                                public void onClick(GetsmstemplatelistBean.DataBean.ListBean listBean) {
                                    // The chosen template object is posted to the default
                                    // EventBus, and finish then closes the screen right away.
                                    EventBus.getDefault().post(listBean);
                                    finish();
                                }
                            });

                        } else {
                            ToastUtil.shortShow(getsmstemplatelistBean.getMsg());
                        }

                    }
                });

    }

    @Override
    public void initEvent() {

        // Leaving by the back arrow posts nothing, so no selection event is sent.
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @BindView fields through the generated binding class; the returned Unbinder is
        // not kept.
        ButterKnife.bind(this);

    }
}
