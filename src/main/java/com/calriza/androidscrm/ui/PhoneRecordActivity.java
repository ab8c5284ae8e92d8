/*
 * Lets the user pick up to 30 contacts from the device address book and add them as customers in
 * one server request. initView requests READ_CONTACTS and loads contacts right away if it is
 * already granted, or later from onRequestPermissionsResult once it is granted. Contacts are
 * copied with a first-letter index, sorted and shown, and the search box filters them by substring
 * or by spelled-form prefix. A row tap toggles the PhoneDto selection flag and selectDatas
 * together. Confirm posts selectDatas, then on success sends a MangeGroupSuccBean on EventBus and
 * closes.
 */
package com.calriza.androidscrm.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.PhoneRecordAdapter;
import com.calriza.androidscrm.bean.GetCusaddbatchBean;
import com.calriza.androidscrm.bean.MangeGroupSuccBean;
import com.calriza.androidscrm.bean.PhoneDto;
import com.calriza.androidscrm.bean.PostCusaddbatchBean;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.utils.CharacterParser;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.PhoneComparator;
import com.calriza.androidscrm.utils.PhoneUtils;
import com.calriza.androidscrm.utils.PinyinComparator;
import com.calriza.androidscrm.utils.PinyinUtils;
import com.calriza.androidscrm.utils.SPUtils;
import com.calriza.androidscrm.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhoneRecordActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.llt_one)
    LinearLayout mLltOne;
    @BindView(R.id.tv_cus_count)
    TextView mTvCusCount;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    /**
     * The master contact list, replaced by getContacts. When the search text is empty, filterData
     * sorts this same list in place and hands it to the adapter.
     */
    private List<PhoneDto> mPhoneDtoList = new ArrayList<>();
    private PhoneRecordAdapter mPhoneRecordAdapter;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_phone_record);
    }

    @Override
    public void initView() {
        mTvTitle.setText("手机通讯录");
        characterParser = CharacterParser.getInstance(); // 中文转英文的工具类
        pinyinComparator = new PinyinComparator();        // 排序的工具类
        mPhoneRecordAdapter = new PhoneRecordAdapter(this);
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mRecycleview.setAdapter(mPhoneRecordAdapter);
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 must match the check in onRequestPermissionsResult, where contacts
            // are loaded once access is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
        } else {
            getContacts();
        }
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

        //点击选择联系人
        mPhoneRecordAdapter.setCustomerItemClick(new PhoneRecordAdapter.CustomerItemClick() {
            @Override
            public void onClick(PhoneDto phoneRecordPerson, ImageView ivSelectEffective) {
                // The 30-contact limit is checked only when adding, so deselecting always works.
                // With 30 selected, tapping an unselected row just shows the toast, while tapping
                // a selected row lowers the count to 29.
                if (!phoneRecordPerson.isSelect() && selectDatas.size()>=30){
                    ToastUtil.shortShow("联系人最多只能选择30个");
                    return;
                }
                // The flag, the row icon and selectDatas are updated together so they stay
                // consistent. remove finds the entry through PhoneDto.equals.
                if (phoneRecordPerson.isSelect()) {
                    phoneRecordPerson.setSelect(false);
                    ivSelectEffective.setBackgroundResource(R.mipmap.iv_add_plan_cus_unselect);
                    selectDatas.remove(phoneRecordPerson);
                } else {
                    phoneRecordPerson.setSelect(true);
                    ivSelectEffective.setBackgroundResource(R.mipmap.iv_add_plan_cus_select);
                    selectDatas.add(phoneRecordPerson);
                }
                setSelectData();
            }
        });
        //确认
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection is rejected before any request is built.
                if (selectDatas.size() == 0) {
                    ToastUtil.shortShow("请至少选择一个联系人");
                    return;
                }
                String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
                PostCusaddbatchBean postCusaddbatchBean = new PostCusaddbatchBean();
                List<PostCusaddbatchBean.AddCustomerBean> addCustomerBeans=new ArrayList<>();
                for (PhoneDto contact:selectDatas){
                    PostCusaddbatchBean.AddCustomerBean addCustomerBean=new PostCusaddbatchBean.AddCustomerBean();
                    addCustomerBean.setCustomerName(contact.getName());
                    addCustomerBean.setPhoneNumber(contact.getTelPhone());
                    // Every contact is sent with progress id "0".
                    addCustomerBean.setProgressId("0");
                    addCustomerBeans.add(addCustomerBean);
                }
                postCusaddbatchBean.setCustomerList(addCustomerBeans);
                RetrofigGetUserTwo.getInstance().getCommonApis().addcustomersbatch(token,postCusaddbatchBean)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GetCusaddbatchBean>() {
                    @Override
                    public void onNext(GetCusaddbatchBean getCusaddbatchBean) {
                        hideLoading();
                        // Only code 200 counts as success. It notifies EventBus listeners and
                        // closes the screen, and any other code shows the server's message.
                        if (getCusaddbatchBean.getCode()==200){
                            ToastUtil.shortShow("添加成功");
                            EventBus.getDefault().post(new MangeGroupSuccBean());
                            finish();
                        }else{
                            ToastUtil.shortShow(getCusaddbatchBean.getMsg());
                        }
                    }
                });
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {//s即为用户输入的内容
                filterData(s.toString());
            }
        });

    }


    /**
     * The selected contacts in tap order, sent as they are on confirm and counted in the header
     * label.
     */
    List<PhoneDto>selectDatas=new ArrayList<>();
    private void setSelectData() {
        mTvCusCount.setText("已选择联系人(" + selectDatas.size() + ")人");

    }

    /**
     * 获取联系人列表的操作
     */
    public void getContacts() {
        // The contacts are read, copied with their index letters, and sorted with PhoneComparator.
        // This must run only after READ_CONTACTS has been granted.
        mPhoneDtoList = new PhoneUtils(this).getPhone();
        mPhoneDtoList = filledData(mPhoneDtoList);
        Collections.sort(mPhoneDtoList, new PhoneComparator());
        mPhoneRecordAdapter.setData(mPhoneDtoList);
    }

    /**
     * 根据输入框中的值来过滤数据并更新列表
     *
     */
    private void filterData(String filterStr) {
        // Empty text shows the whole master list. Otherwise a contact is kept when its name
        // contains filterStr or its spelled form from characterParser starts with it. The result
        // is sorted with pinyinComparator, not the PhoneComparator used on the first load.
        List<PhoneDto> mTempGroupDatas = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            mTempGroupDatas = mPhoneDtoList;
        } else {
            mTempGroupDatas.clear();
            for (PhoneDto groupData : mPhoneDtoList) {
                String name = groupData.getName();
                if (name.indexOf(filterStr) != -1 || characterParser.getSelling(name).startsWith(filterStr)) {
                    mTempGroupDatas.add(groupData);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(mTempGroupDatas, pinyinComparator);
        mPhoneRecordAdapter.setData(mTempGroupDatas);
    }


    /**
     * 复制联系人并填充首字母索引
     *
     * @param phoneDtoList 联系人列表数据
     */
    private List<PhoneDto> filledData(List<PhoneDto> phoneDtoList) {
        // Each contact is copied into a new PhoneDto with its name, number and index letter. The
        // letter is the first character of PinyinUtils' spelling, upper-cased. For example, a
        // spelling starting "zhang" gives "Z", while one starting with a digit or symbol gives
        // "#".
        List<PhoneDto> mSortList = new ArrayList<>();
        for (int i = 0; i < phoneDtoList.size(); i++) {
            //汉字转换成拼音
            PhoneDto sortModel = new PhoneDto();
            String name = phoneDtoList.get(i).getName();
            sortModel.setName(name);
            sortModel.setTelPhone(phoneDtoList.get(i).getTelPhone());
            String pinyin = PinyinUtils.getPingYin(name);
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setLetters(sortString.toUpperCase());
            } else {
                sortModel.setLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * Applies the same first-letter rule to a single name. A null or empty name returns a fixed
     * placeholder text instead of a letter.
     */
    public static String getInitials(String name) {
        if (TextUtils.isEmpty(name)) {
            return "暂无昵称";
        }
        String pinyin = PinyinUtils.getPingYin(name);
        String sortString = pinyin.substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortString.matches("[A-Z]")) {
            return sortString.toUpperCase();
        } else {
            return "#";
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == 1) {
            // An empty result array, as when the request is interrupted, is treated like a denial.
            // Only the toast appears, and the list stays empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getContacts();
            } else {
                Toast.makeText(this, "获取联系人权限失败", Toast.LENGTH_SHORT).show();
            }
        }

    }


}
