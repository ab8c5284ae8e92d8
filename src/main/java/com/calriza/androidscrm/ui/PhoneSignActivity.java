/*
 * Lists every customer and lets the user attach a text label to a customer's phone number, stored
 * locally for each user. initData asks for the full customer list. Each reply that has data fills
 * the adapter and installs the item click handler. On Android 6.0 and above without overlay
 * permission, a click only shows a prompt that leads to this app's settings page. Otherwise an
 * input dialog takes the label. On confirm, the stored JSON label list is read under a
 * user-specific key, the entry for that phone is updated or appended, and the whole list is
 * written back.
 */
package com.calriza.androidscrm.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.PhoneSignAdapter;
import com.calriza.androidscrm.bean.GetCustomerslistBean;
import com.calriza.androidscrm.bean.GetUserBean;
import com.calriza.androidscrm.bean.PhoneSignBean;
import com.calriza.androidscrm.bean.PostCustomerslistBean;
import com.calriza.androidscrm.dialogs.AddGroupDialog;
import com.calriza.androidscrm.dialogs.CommentDialog;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.SPUtils;
import com.calriza.androidscrm.utils.ToastUtil;
import com.calriza.androidscrm.utils.UserManage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

// 客户列表，为客户的手机号码添加标记
public class PhoneSignActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private PhoneSignAdapter mPhoneSignAdapter;
    @Override
    public void initLayout() {
        setContentView(R.layout.activity_phone_sign);
    }

    @Override
    public void initView() {
        mTvTitle.setText("客户列表");
        mPhoneSignAdapter=new PhoneSignAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mPhoneSignAdapter);

    }

    @Override
    public void initData() {
       PostCustomerslistBean postCustomerslistBean = new PostCustomerslistBean();
       // isAll is sent as the string "1" and no other filter is set.
       postCustomerslistBean.setIsAll("1");
        serarchCustomer(postCustomerslistBean);

    }


    /**
     * Shows the loading indicator and posts the request with the stored token on an IO thread. The
     * reply is handled on the main thread.
     */
    private void serarchCustomer(PostCustomerslistBean postCustomerslistBean) {
        showLoading();
        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
        RetrofigGetUserTwo.getInstance().getCommonApis().getCustomerslist(token, postCustomerslistBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetCustomerslistBean>() {
                    @Override
                    public void onNext(GetCustomerslistBean getCustomerslistBean) {
                        // The indicator is hidden before the null checks. A null body or null data
                        // leaves the adapter unchanged and installs no click handler.
                        hideLoading();
                        if (getCustomerslistBean == null) return;
                        if (getCustomerslistBean.getData() == null) return;
                        mPhoneSignAdapter.setData(getCustomerslistBean.getData());
                        // The handler is installed after the data is set, and again on every reply
                        // that has data.
                        setAdapterClick();
                    }
                });
    }
    /**
     * 获取App具体设置
     */
    private Intent getAppDetailSettingIntent() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings","com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        return localIntent;
    }
    private void setAdapterClick() {
        mPhoneSignAdapter.setCustomerItemClick(new PhoneSignAdapter.CustomerItemClick() {
            @Override
            public void onClick(GetCustomerslistBean.DataBean dataBean) {
                // Settings.canDrawOverlays exists from API 23. Older devices skip the check and go
                // straight to the label dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(PhoneSignActivity.this)) {
                        CommentDialog commentDialog = new CommentDialog(PhoneSignActivity.this);
                        commentDialog.show();
                        TextView tv_content = commentDialog.getTv_content();
                        final TextView tv_confrim = commentDialog.getTv_confrim();
                        TextView tv_title = commentDialog.getTv_title();
                        tv_content.setText("标记手机号码需要开启手机权限管理中所有权限，是否继续？");
                        tv_title.setText("提示");
                        tv_confrim.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping confirm opens the app details page but does not dismiss
                                // the prompt.
                                startActivity(getAppDetailSettingIntent());
                            }
                        });
                        // Returning here means no label dialog appears, so the user must tap the
                        // customer again after granting permission.
                        return;
                    }
                }
                AddGroupDialog addGroupDialog = new AddGroupDialog(PhoneSignActivity.this);
                addGroupDialog.show();
                final EditText et_group_name = addGroupDialog.getEt_group_name();
                final TextView tv_confrim = addGroupDialog.getTv_confrim();
                TextView tv_title = addGroupDialog.getTv_title();
                tv_title.setText("请输入标记");
                et_group_name.setHint("请输入标记");

                tv_confrim.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Trimming makes a label of only spaces count as empty. The dialog then
                        // stays open with a toast.
                        String sign = et_group_name.getText().toString().trim();
                        if (TextUtils.isEmpty(sign)) {
                            ToastUtil.shortShow("请输入号码标记");
                            return;
                        }
                        GetUserBean getUserBean = UserManage.getUerBean();
                        // With no stored user bean, userId stays empty and the labels go under
                        // KEY_PHONE_SIGN with no prefix.
                        String userId = "";

                        if (getUserBean != null) {
                            userId = getUserBean.getData().getUserId() + "";
                        }
                        // The key is the userId followed by the constant. For example, user 42
                        // reads "42"+KEY_PHONE_SIGN, so each user keeps a separate list.
                        String sp = SPUtils.getString(userId + Constants.KEY_PHONE_SIGN, "");
                        List<PhoneSignBean.PhoneSignItemBean> datas;
                        // An empty stored string, or a parse that yields null, starts a new list.
                        if (TextUtils.isEmpty(sp)) {
                            datas = new ArrayList<>();
                        } else {
                            Gson gson = new Gson();
                            PhoneSignBean bean = gson.fromJson(sp, PhoneSignBean.class);
                            if (bean != null) {
                                datas = bean.getDatas();
                            } else {
                                datas = new ArrayList<>();
                            }
                        }
                        // This also replaces a null datas list, such as from JSON without that
                        // field, before anything is added.
                        if (datas == null || datas.size() == 0) {
                            datas = new ArrayList<>();
                        }
                        boolean isRepeat = false;
                        PhoneSignBean.PhoneSignItemBean phoneSignItemBean = new PhoneSignBean.PhoneSignItemBean();
                        phoneSignItemBean.setPhone(dataBean.getPhoneNumber());
                        phoneSignItemBean.setSign(sign);
                        phoneSignItemBean.setSip(userId);
                        if (datas.size() > 0) {
                            // The loop does not break, so every stored entry with this phone gets
                            // the new label. Example: stored [A:"x"]; labelling A with "y" gives
                            // [A:"y"], while labelling B gives [A:"x", B:"y"].
                            for (int i = 0; i < datas.size(); i++) {
                                if (TextUtils.equals(datas.get(i).getPhone(), dataBean.getPhoneNumber())) {
                                    datas.get(i).setSign(sign);
                                    isRepeat = true;
                                }
                            }
                            // The new item is appended only when no entry matched the phone.
                            if (!isRepeat) {
                                datas.add(phoneSignItemBean);
                            }
                        } else {
                            datas.add(phoneSignItemBean);
                        }
                        // The whole list is wrapped and serialized again, and it overwrites the
                        // value previously stored under the same key.
                        PhoneSignBean phoneSignBean = new PhoneSignBean();
                        phoneSignBean.setDatas(datas);
                        Gson gson = new Gson();
                        SPUtils.putString(userId + Constants.KEY_PHONE_SIGN, gson.toJson(phoneSignBean));
                        ToastUtil.show("保存成功");
                        // The dialog is dismissed only after a successful save.
                        addGroupDialog.dismiss();
                    }
                });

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
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens right after super.onCreate through PhoneSignActivity_ViewBinding, which
        // fills the three @BindView fields.
        ButterKnife.bind(this);
    }
}
