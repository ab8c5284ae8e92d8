/*
 * Shows the company directory grouped by department, loaded from the server with the stored user
 * token. The "type" intent extra decides whether the confirm button is visible and is passed on to
 * the adapter. On confirm, the adapter's selected users are posted on EventBus as a
 * SelectBusinessBean and the screen closes; with nothing selected it only shows a toast.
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

import com.calriza.androidscrm.ExpandRecycleview.BusinessPersonBean;
import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.BusinessContactAdapter;
import com.calriza.androidscrm.bean.GetsystemuserlistBean;
import com.calriza.androidscrm.bean.SelectBusinessBean;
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

public class BusinessContactActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    BusinessContactAdapter mBusinessContactAdapter;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_business_contact);
    }

    @Override
    public void initView() {
        mTvTitle.setText("企业通讯录");
        mTvSave.setText("确定");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With type 0 or no extra the screen is view-only: the confirm button is hidden.
        if (getIntent().getIntExtra("type", 0) == 0) {
            mTvSave.setVisibility(View.GONE);
        } else {
            mTvSave.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        // The token saved in shared preferences authenticates the user list request.
        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
        // The request runs on the IO scheduler and its result is handled on the main thread, so
        // the views can be touched in onNext.
        RetrofigGetUserTwo.getInstance().getCommonApis().systemuserlist(token)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetsystemuserlistBean>() {
                    @Override
                    public void onNext(GetsystemuserlistBean getsystemuserlistBean) {
                        // hideLoading does nothing when no dialog is showing, so this call is
                        // harmless even though no loading is shown on this screen.
                        hideLoading();
                        if (getsystemuserlistBean == null) {
                            return;
                        }
                        if (getsystemuserlistBean.getData() == null) {
                            return;
                        }
                        // Only code 200 fills the list; any other code shows the server's message
                        // and leaves the list empty.
                        if (getsystemuserlistBean.getCode() == 200) {
                            List<BusinessPersonBean> personBeans = new ArrayList<>();

                            // One BusinessPersonBean per department, carrying the department name
                            // and its user list.
                            for (int i = 0; i < getsystemuserlistBean.getData().size(); i++) {
                                personBeans.add(new BusinessPersonBean(getsystemuserlistBean.getData().get(i).getDeptName(), getsystemuserlistBean.getData().get(i).getUsers()));
                            }
                            // The adapter is created only here, after a successful response, and
                            // receives the same type that controls the confirm button.
                            mBusinessContactAdapter = new BusinessContactAdapter(BusinessContactActivity.this, personBeans, getIntent().getIntExtra("type", 0));
                            mRecyclerView.setAdapter(mBusinessContactAdapter);
                        } else {
                            ToastUtil.shortShow(getsystemuserlistBean.getMsg());
                        }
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
                // Until the list has loaded there is no adapter, so a tap does nothing.
                if (mBusinessContactAdapter == null) {
                    return;
                }
                List<GetsystemuserlistBean.DataBean.UsersBean> usersBeans = mBusinessContactAdapter.getSelectDatas();
                if (usersBeans.size() > 0) {
                    SelectBusinessBean selectBusinessBean = new SelectBusinessBean();
                    selectBusinessBean.setDatasOne(usersBeans);
                    // Passes on the type this screen was opened with; since the button is hidden
                    // when the extra is 0 or absent, the default of 1 here does not come into play
                    // through a visible button.
                    selectBusinessBean.setType(getIntent().getIntExtra("type",1));
                    EventBus.getDefault().post(selectBusinessBean);
                    finish();
                }else {
                    ToastUtil.show("请选择审批人");
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate already runs the whole setup chain, including binding and the user list
        // request, before this line.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
