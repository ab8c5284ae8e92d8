/*
 * Group picker that keeps its list in step with group edits. It registers on the event bus in
 * initView, and each MangeGroupSuccBean, from its own add dialog or from anywhere else, refetches
 * the whole list through initData. Adding a group goes through a dialog whose confirm button
 * checks the name, calls the add API and closes the dialog once a non-null reply arrives.
 * Registration ends in onDestroy.
 */
package com.calriza.androidscrm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.SelectGroupAdapter;
import com.calriza.androidscrm.bean.GetAddGroupBean;
import com.calriza.androidscrm.bean.GetGroupListBean;
import com.calriza.androidscrm.bean.MangeGroupSuccBean;
import com.calriza.androidscrm.bean.PostAddGroupBean;
import com.calriza.androidscrm.dialogs.AddGroupDialog;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.SPUtils;
import com.calriza.androidscrm.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @des 选择分组
 * Lists the customer groups; save posts the selected group to whoever is subscribed. Groups can be
 * created here and managed in ManageGroupActivity; the list reloads after either.
 */
public class SelectGroupActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.tv_add_group)
    TextView mTvAddGroup;
    @BindView(R.id.tv_manage_group)
    TextView mTvManageGroup;
    private SelectGroupAdapter mSelectGroupAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_select_group);
    }

    @Override
    public void initView() {
        // Pairs with the unregister in onDestroy; until then the bus holds a reference to this
        // activity. Registering the same object twice throws.
        EventBus.getDefault().register(this);
        mTvTitle.setText("选择分组");
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mSelectGroupAdapter = new SelectGroupAdapter(this);
        mRecycleview.setAdapter(mSelectGroupAdapter);
    }

    @Override
    public void initData() {
        // Shown again on every reload, since onEvent calls this method too.
        showLoading();
        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
        RetrofigGetUserTwo.getInstance().getCommonApis()
                .groupList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetGroupListBean>() {
                    @Override
                    public void onNext(GetGroupListBean getGroupListBean) {
                        if (getGroupListBean == null) return;
                        // The code in the body decides success. Any value other than 200 shows the
                        // server's message and leaves the list as it was.
                        if (getGroupListBean.getCode() == 200) {
                            if (getGroupListBean.getData() != null) {
                                mSelectGroupAdapter.setData(getGroupListBean.getData());
                            }
                        } else {
                            ToastUtil.shortShow(getGroupListBean.getMsg());
                        }
                        // Reached for both outcomes, so the indicator clears whether or not the
                        // list changed.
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
                // Posts every group whose isSelect flag is set, one event each, in list order.
                // With none set, the screen closes without posting.
                List<GetGroupListBean.DataBean> mdata = mSelectGroupAdapter.getDatas();
                for (int i = 0; i < mdata.size(); i++) {
                    if (mdata.get(i).isSelect()) {
                        EventBus.getDefault().post(mdata.get(i));
                    }
                }
                finish();
            }
        });
        mTvAddGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddGroupDialog addGroupDialog = new AddGroupDialog(SelectGroupActivity.this);
                addGroupDialog.show();
                // Captured for the confirm listener, which reads the text only when confirm is
                // tapped.
                EditText et_group_name = addGroupDialog.getEt_group_name();
                addGroupDialog.getTv_title().setText("新建分组");
                addGroupDialog.getTv_confrim().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String groupName = et_group_name.getText().toString().trim();
                        // The name is trimmed first, so a name of only spaces counts as empty; the
                        // dialog stays open for another try.
                        if (TextUtils.isEmpty(groupName)) {
                            ToastUtil.shortShow("请填写分组");
                            return;
                        }
                        showLoading();
                        PostAddGroupBean postAddGroupBean = new PostAddGroupBean();
                        postAddGroupBean.setGroupName(groupName);
                        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
                        RetrofigGetUserTwo.getInstance().getCommonApis()
                                .addGroup(token, postAddGroupBean)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<GetAddGroupBean>() {
                                    @Override
                                    public void onNext(GetAddGroupBean getAddGroupBean) {
                                        if (getAddGroupBean == null) return;
                                        hideLoading();
                                        // On 200 the new group is not added to the adapter
                                        // directly; the list refreshes only through the event
                                        // posted below.
                                        if (getAddGroupBean.getCode() == 200) {
                                            ToastUtil.shortShow("添加成功");
                                            // Reloads this list (onEvent below) and the customer page.
                                            EventBus.getDefault().post(new MangeGroupSuccBean());
                                        } else {
                                            ToastUtil.shortShow(getAddGroupBean.getMsg());
                                        }
                                        // Dismissed on success and on a server error alike; the
                                        // error case shows the server message first.
                                        addGroupDialog.dismiss();
                                    }
                                });
                    }
                });
            }
        });
        mTvManageGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning from that screen does not reload the list on its own; only a
                // MangeGroupSuccBean event does.
                startActivity(new Intent(SelectGroupActivity.this, ManageGroupActivity.class));
            }
        });
    }

    /**
     * Delivered on the main thread, because initData shows the loading indicator before it hands
     * the request to the io thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MangeGroupSuccBean bean) {
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep the destroyed activity as a subscriber and call it on
        // later group events.
        EventBus.getDefault().unregister(this);
    }
}
