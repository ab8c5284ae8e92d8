/*
 * Collects a new plan's chosen customers, plan type, start and end times, title and content,
 * checks them, and posts them to the server's add-plan call. Customers arrive over EventBus as a
 * SelectPlanCusBean after the customer picker screen is opened. Plan types load from the
 * "sys_plan_type" dictionary into a dialog list, and each time picker stores both label text and
 * epoch milliseconds. The save handler reads all this shared state and, on a 200 code,
 * rebroadcasts the response on EventBus before closing. The activity registers with EventBus in
 * initView and unregisters in onDestroy.
 */
package com.calriza.androidscrm.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.ChangePlanStateAdapter;
import com.calriza.androidscrm.bean.GetCustomerslistBean;
import com.calriza.androidscrm.bean.GetaddPlanBean;
import com.calriza.androidscrm.bean.GetstatusTypeBean;
import com.calriza.androidscrm.bean.PostaddPlanBean;
import com.calriza.androidscrm.bean.PoststatusTypeBean;
import com.calriza.androidscrm.bean.SelectPlanCusBean;
import com.calriza.androidscrm.dialogs.ChangePlanStateDialog;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.SPUtils;
import com.calriza.androidscrm.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddPlanActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.select_plan_customer)
    ImageView mSelectPlanCustomer;
    @BindView(R.id.rlt_select_state)
    RelativeLayout mRltSelectState;
    @BindView(R.id.rlt_plan_type)
    RelativeLayout mRltPlanType;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.tv_plan_type)
    TextView mTvPlanType;
    /**
     * Customers chosen on the picker screen. onEvent replaces this list wholesale and may set it
     * to null, which the save check allows for. Each entry's id becomes one entry of customerIds.
     */
    List<GetCustomerslistBean.DataBean> selectDatas = new ArrayList<>();
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_endtime)
    TextView mTvEndtime;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.et_content)
    EditText mEtContent;
    /**
     * Plan type value as text. It is set only when a row in the type dialog is tapped, and while
     * it is null or empty saving is blocked.
     */
    private String planTypeid;
    private String planTypeName;
    @BindView(R.id.tv_names)
    TextView mTvNames;
    /**
     * Epoch milliseconds of the picked start and end. Each stays 0 until its matching picker
     * fires, and save compares these values rather than the label text.
     */
    private long startMillis;
    private long endMillis;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_add_plan);
    }

    @Override
    public void initView() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        // Registering is what lets onEvent receive customer selections.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTvTitle.setText("新建计划");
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
        mSelectPlanCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is requested here, so a selection reaches this screen only through
                // onEvent.
                Intent intent = new Intent(AddPlanActivity.this, SelectPlanCusActivity.class);
                startActivity(intent);
            }
        });
        mRltPlanType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog is built on every tap. Its window is stretched to full width with
                // no decor padding before its list is filled.
                final ChangePlanStateDialog changePlanStateDialog = new ChangePlanStateDialog(AddPlanActivity.this);
                changePlanStateDialog.show();
                Window dialogWindow = changePlanStateDialog.getWindow();
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
                final RecyclerView recycleview = changePlanStateDialog.getRecycleview();
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AddPlanActivity.this);
                recycleview.setLayoutManager(linearLayoutManager);
                final ChangePlanStateAdapter changePlanStateAdapter = new ChangePlanStateAdapter(AddPlanActivity.this);
                recycleview.setAdapter(changePlanStateAdapter);
                showLoading();
                // The dictionary request carries the token stored under KEY_USER_TOKEN.
                final String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
                PoststatusTypeBean poststatusTypeBean = new PoststatusTypeBean();
                poststatusTypeBean.setDictType("sys_plan_type");
                RetrofigGetUserTwo.getInstance().getCommonApis().getstatustype(token, poststatusTypeBean)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<GetstatusTypeBean>() {

                            @Override
                            public void onNext(GetstatusTypeBean getstatusTypeBean) {
                                if (getstatusTypeBean == null) {
                                    return;
                                }
                                if (recycleview != null) {
                                    // Tapping a row shows its label, keeps its value as text
                                    // through + "" and closes the dialog.
                                    changePlanStateAdapter.setData(getstatusTypeBean.getData());
                                    changePlanStateAdapter.setCustomerItemClick(new ChangePlanStateAdapter.ChangePlanStateItemClick() {
                                        @Override
                                        public void onClick(GetstatusTypeBean.DataBean dataBean) {
                                            mTvPlanType.setText(dataBean.getDictLabel());
                                            planTypeid = dataBean.getDictValue() + "";
                                            changePlanStateDialog.dismiss();
                                        }
                                    });
                                }
                                hideLoading();
                            }
                        });

            }
        });

        mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order: customers, type, start, end, time order, title,
                // then content. The first one that fails shows a single toast and stops the save.
                if (selectDatas == null || selectDatas.size() == 0) {
                    ToastUtil.shortShow("请选择客户");
                    return;
                }
                if (TextUtils.isEmpty(planTypeid)) {
                    ToastUtil.shortShow("请选择任务类型");
                    return;

                }

                if (TextUtils.isEmpty(mTvStartTime.getText().toString().trim())) {
                    ToastUtil.shortShow("请选择开始时间");
                    return;

                }
                if (TextUtils.isEmpty(mTvEndtime.getText().toString().trim())) {
                    ToastUtil.shortShow("请选择结束时间");
                    return;

                }
                // Equal times are rejected as well: a start and an end both at 09:00 give
                // endMillis == startMillis, so the save stops.
                if (endMillis <= startMillis){
                    ToastUtil.shortShow("结束时间必须大于开始时间");
                    return;
                }
                if (TextUtils.isEmpty(mEtTitle.getText().toString().trim())) {
                    ToastUtil.shortShow("请选择计划标题");
                    return;

                }
                if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                    ToastUtil.shortShow("请选择计划内容");
                    return;

                }

                showLoading();
                final String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
                PostaddPlanBean postaddPlanBean = new PostaddPlanBean();
                // Ids are sent as strings, one per selected customer in list order, so an id of 42
                // becomes "42".
                List<String> customerIds = new ArrayList<>();
                for (GetCustomerslistBean.DataBean selectData : selectDatas) {
                    customerIds.add(selectData.getId() + "");
                }
                postaddPlanBean.setCustomerIds(customerIds);
                postaddPlanBean.setPlanTypeId(planTypeid);
                // The times sent are the formatted label text in yyyy-MM-dd HH:mm:ss form, not the
                // millisecond values.
                postaddPlanBean.setStartTime(mTvStartTime.getText().toString().trim());
                postaddPlanBean.setEndTime(mTvEndtime.getText().toString().trim());
                postaddPlanBean.setTitle(mEtTitle.getText().toString().trim());
                postaddPlanBean.setContent(mEtContent.getText().toString().trim());
                RetrofigGetUserTwo.getInstance().getCommonApis().addPlan(token, postaddPlanBean)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<GetaddPlanBean>() {

                            @Override
                            public void onNext(GetaddPlanBean getaddPlanBean) {
                                hideLoading();
                                if (getaddPlanBean == null) {
                                    return;
                                }
                                // Only code 200 counts as success. Any other code shows the
                                // server's message and leaves the form open for correction.
                                if (getaddPlanBean.getCode() == 200) {
                                    ToastUtil.shortShow("添加成功");
                                    // Rebroadcasts the response on the default EventBus to any
                                    // subscriber of GetaddPlanBean before the screen closes.
                                    EventBus.getDefault().post(getaddPlanBean);
                                    finish();
                                } else {
                                    ToastUtil.shortShow(getaddPlanBean.getMsg());
                                }
                            }
                        });
            }
        });

        mTvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the current time and limits choices to the start of 1900
                // through the end of 2099. Calendar months count from 0, so 0 is January and 11 is
                // December.
                Calendar now = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                startDate.set(1900, 0, 1); // 开始年份
                Calendar endDate = Calendar.getInstance();
                endDate.set(2099, 11, 31); // 结束年份
                // The type flags show the year, month, day, hour and minute wheels and hide
                // seconds. The labels mark only the hour and minute wheels.
                TimePickerView pickerView = new TimePickerView.Builder(AddPlanActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // 这里回调过来的v,就是show()方法里面所添加的 View 参数，如果show的时候没有添加参数，v则为null
                        mTvStartTime.setText(getTimes(date));
                         // Keeps the millisecond value beside the label so that save can compare
                         // times without parsing text.
                         startMillis = date.getTime();

                    }
                })
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .setLabel("", "", "", "时", "分", "秒") // 设置空字符串以隐藏单位提示   hide label
                        .isCenterLabel(true) // 是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .setDividerColor(Color.DKGRAY) // 设置分割线的颜色
                        .setContentSize(14)//滚轮文字大小
                        .setDate(now) // 如果不设置的话，默认是系统时间
                        .setRangDate(startDate, endDate) // 起始终止年月日设定
                        .setDecorView(null) // 非dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                        .build();
                pickerView.show(); // 显示
            }
        });
        // Same picker as the start time, but it writes the end label and endMillis.
        mTvEndtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                startDate.set(1900, 0, 1); // 开始年份
                Calendar endDate = Calendar.getInstance();
                endDate.set(2099, 11, 31); // 结束年份
                TimePickerView pickerView = new TimePickerView.Builder(AddPlanActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // 这里回调过来的v,就是show()方法里面所添加的 View 参数，如果show的时候没有添加参数，v则为null
                        mTvEndtime.setText(getTimes(date));
                        endMillis = date.getTime();
                    }
                })
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .setLabel("", "", "", "时", "分", "秒") // 设置空字符串以隐藏单位提示   hide label
                        .isCenterLabel(true) // 是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .setDividerColor(Color.DKGRAY) // 设置分割线的颜色
                        .setContentSize(14)//滚轮文字大小
                        .setDate(now) // 如果不设置的话，默认是系统时间
                        .setRangDate(startDate, endDate) // 起始终止年月日设定
                        .setDecorView(null) // 非dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                        .build();
                pickerView.show(); // 显示
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectPlanCusBean selectPlanCusBean) {
        // The incoming list replaces the previous selection rather than adding to it.
        selectDatas = selectPlanCusBean.getSelectDatas();
        String selectName = "";
        // Each name is followed by a comma, so customers A and B show as "A,B,". A null or empty
        // list clears the label.
        if (selectDatas != null && selectDatas.size() > 0) {
            for (GetCustomerslistBean.DataBean selectData : selectDatas) {
                final String customerName = selectData.getCustomerName();
                selectName += customerName + ",";
            }
        }
        mTvNames.setText(selectName);
    }

    /**
     * Builds a new SimpleDateFormat on each call, using the device's default locale and time zone.
     * Its output is both the label text and the value sent in the request.
     */
    private String getTimes(Date date) {//可根据需要自行截取数据显示
        Format format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only while still registered, matching the guarded register in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to views found under this activity's window.
        ButterKnife.bind(this);
    }
}
