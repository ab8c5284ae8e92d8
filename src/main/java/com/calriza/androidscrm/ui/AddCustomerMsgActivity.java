/*
 * Collects a new customer's details from a form, checks the required ones and submits them to the
 * customer-add API. Picker screens for status, group, region, industry, source and phone country
 * codes are opened with startActivity, and the chosen values come back through the EventBus
 * @Subscribe methods, which store them in fields and show them on the form. The avatar takes its
 * own route: a gallery pick, then a crop screen, then a multipart upload, and the returned URL is
 * kept for the later save. The save handler builds a PostAddCustomeBean from the text fields and
 * stored choices, sends it with the saved user token, and on code 200 posts AddcustomeSuccBean and
 * closes.
 */
package com.calriza.androidscrm.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.calriza.androidscrm.R;
import com.calriza.androidscrm.app.UpLoadImageSuccess;
import com.calriza.androidscrm.bean.AddcustomeSuccBean;
import com.calriza.androidscrm.bean.GetAddCustomersBean;
import com.calriza.androidscrm.bean.GetCustomerTagslistBean;
import com.calriza.androidscrm.bean.GetFromBean;
import com.calriza.androidscrm.bean.GetGroupListBean;
import com.calriza.androidscrm.bean.GetfindbytypeBean;
import com.calriza.androidscrm.bean.PostAddCustomeBean;
import com.calriza.androidscrm.bean.SelectChuanzhenBean;
import com.calriza.androidscrm.bean.SelectCitySuccessBean;
import com.calriza.androidscrm.bean.SelectZuojiBean;
import com.calriza.androidscrm.dialogs.SelectSexDialog;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.utils.CommonUtils;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.DateTimeUtil;
import com.calriza.androidscrm.utils.FileUtils;
import com.calriza.androidscrm.utils.GlideUtils;
import com.calriza.androidscrm.utils.SPUtils;
import com.calriza.androidscrm.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields bound with ButterKnife hold the form widgets, and the private fields below hold the
 * selections received as events. A save reads both.
 */
public class AddCustomerMsgActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_head_icon)
    ImageView mIvHeadIcon;
    @BindView(R.id.rlt_head_icon)
    RelativeLayout mRltHeadIcon;
    @BindView(R.id.et_nickname)
    EditText mEtNickname;
    @BindView(R.id.et_username)
    EditText mEtUsername;
    @BindView(R.id.et_group)
    TextView mEtGroup;
    @BindView(R.id.rlt_select_state)
    RelativeLayout mRltSelectState;
    @BindView(R.id.et_state)
    TextView mEtState;
    @BindView(R.id.rlt_slect_group)
    RelativeLayout mRltSlectGroup;
    @BindView(R.id.et_weixin)
    EditText mEtWeixin;
    @BindView(R.id.et_qq)
    EditText mEtQq;
    @BindView(R.id.rlt_select_zuoji)
    RelativeLayout mRltSelectZuoji;
    @BindView(R.id.tv_zuoji_country)
    TextView mTvZuojiCountry;
    @BindView(R.id.et_area_number)
    EditText mEtAreaNumber;
    @BindView(R.id.et_extension_number)
    EditText mEtExtensionNumber;
    @BindView(R.id.et_email)
    EditText mEtEmail;
    @BindView(R.id.rlt_select_chuanzhen)
    RelativeLayout mRltSelectChuanzhen;
    @BindView(R.id.tv_chuanzhen_country)
    TextView mTvChuanzhenCountry;
    @BindView(R.id.et_fax_number)
    EditText mEtFaxNumber;
    @BindView(R.id.et_fax_ex_number)
    EditText mEtFaxExNumber;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_from)
    TextView mTvFrom;
    @BindView(R.id.et_job)
    EditText mEtJob;
    @BindView(R.id.tv_hangye)
    TextView mTvHangye;
    @BindView(R.id.et_business)
    EditText mEtBusiness;
    @BindView(R.id.rlt_select_job)
    RelativeLayout mRltSelectJob;
    @BindView(R.id.et_internet)
    EditText mEtInternet;
    @BindView(R.id.rlt_select_city)
    RelativeLayout mRltSelectCity;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.et_local)
    EditText mEtLocal;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.et_birsday)
    TextView mEtBirsday;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rlt_select_sex)
    RelativeLayout mRltSelectSex;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    /**
     * Empty until an avatar upload returns code 200. The save handler sends an avatar only when
     * this is non-empty, so a save made before the upload finishes goes without one.
     */
    private String uploadHeadIcon = "";
    private TimePickerView pvTime;
    /**
     * Set only by the group event. A group whose id is -1 is held here but left out of the
     * request.
     */
    private GetGroupListBean.DataBean mGetGroupListBean;
    /**
     * The only stored selection that save requires. While it is null, save stops with a toast
     * asking for the customer status.
     */
    private GetCustomerTagslistBean.DataBean mCustomerTagsBean;
    /**
     * Holds province, city and district ids, which are all sent together. The form shows only the
     * city name.
     */
    private SelectCitySuccessBean mSelectCitySuccessBean;
    private GetfindbytypeBean.DataBean josbean;
    private GetFromBean.DataBean fromBean;
    //座机的国家代码
    private SelectZuojiBean mSelectZuojiBean;
    /**
     * Fax counterpart of mSelectZuojiBean. It supplies the first comma-separated segment of the
     * fax value.
     */
    private SelectChuanzhenBean mSelectChuanzhenBean;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_add_customer_msg);
    }

    @Override
    public void initView() {
        // Registration must come before any picker screen can return a choice. It is paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // The && short-circuits, so the first missing permission triggers one request for the
        // whole group, and the later checks are skipped. The third permission is checked only when
        // the first two are already granted.
        if (checkSelfPermission(REQUESTED_PERMISSIONS[0], PERMISSION_REQ_ID) &&
                checkSelfPermission(REQUESTED_PERMISSIONS[1], PERMISSION_REQ_ID)) {
            checkSelfPermission(REQUESTED_PERMISSIONS[2], PERMISSION_REQ_ID);
        }
    }

    /**
     * Request code passed to requestPermissions. This class does not read it back, because no
     * permission-result callback is shown here.
     */
    private static final int PERMISSION_REQ_ID = 22;
    // 请求的权限组
    private static final String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public void initData() {
        // Lets a caller open the form with the mobile number already filled in. A missing or empty
        // extra leaves the field blank.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("intent_phonenumber"))) {
            mEtPhone.setText(getIntent().getStringExtra("intent_phonenumber"));
        }
    }

    @Override
    public void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The picker screens below are started without a request code. Their results arrive
        // through the matching @Subscribe method, not through onActivityResult.
        mRltSelectState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddCustomerMsgActivity.this, SelectStateActivity.class);
                startActivity(intent);
            }
        });
        mRltSlectGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddCustomerMsgActivity.this, SelectGroupActivity.class);
                startActivity(intent);
            }
        });
        mRltSelectCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddCustomerMsgActivity.this, SelectProActivity.class);
                startActivity(intent);
            }
        });
        mRltSelectJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddCustomerMsgActivity.this, SelectJobActivity.class);
                startActivity(intent);
            }
        });
        mRltHeadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the gallery only when all three permissions are already granted. Otherwise
                // the first missing one requests the group, and the user has to tap again after
                // granting.
                if (checkSelfPermission(REQUESTED_PERMISSIONS[0], PERMISSION_REQ_ID) &&
                        checkSelfPermission(REQUESTED_PERMISSIONS[1], PERMISSION_REQ_ID) &&
                        checkSelfPermission(REQUESTED_PERMISSIONS[2], PERMISSION_REQ_ID)) {
                    gotoPhoto();
                }
            }
        });
        mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group text is read here but not used later. The group id comes from
                // mGetGroupListBean.
                String name = mEtUsername.getText().toString().trim();
                String group = mEtGroup.getText().toString().trim();
                String phone = mEtPhone.getText().toString().trim();
                // Checks run in a fixed order: name, status, phone present, then phone format. The
                // first failure shows its toast and returns before the loading indicator is shown.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.shortShow("请输入客户全名");
                    return;
                }
                if (mCustomerTagsBean == null) {
                    ToastUtil.shortShow("请输入客户状态");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.shortShow("请输入客户手机");
                    return;
                }
                if (!CommonUtils.isMobileNO(phone)) {
                    ToastUtil.shortShow("输入的手机格式有误");
                    return;
                }
                showLoading();
                PostAddCustomeBean bean = new PostAddCustomeBean();
                bean.setCustomerName(name);
                // Adding an empty string turns the numeric id into text, because every id in the
                // request bean is set as a String.
                bean.setProgressId(mCustomerTagsBean.getId() + "");
                if (mGetGroupListBean != null) {
                    // Unless the picked group's id is -1, its id is sent. A -1 group, like no
                    // selection, leaves the request bean's group id unset.
                    if (mGetGroupListBean.getId() != -1) {
                        bean.setGroupId(mGetGroupListBean.getId() + "");
                    }
                }

                bean.setPhoneNumber(phone);
                if (!TextUtils.isEmpty(uploadHeadIcon)) {
                    bean.setAvatar(uploadHeadIcon);
                }
                if (!TextUtils.isEmpty(mEtNickname.getText().toString().trim())) {
                    bean.setCustomerForShort(mEtNickname.getText().toString().trim());
                }
                if (!TextUtils.isEmpty(mEtWeixin.getText().toString().trim())) {
                    bean.setWechatNumber(mEtWeixin.getText().toString().trim());
                }
                if (!TextUtils.isEmpty(mEtQq.getText().toString().trim())) {
                    bean.setQqNumber(mEtQq.getText().toString().trim());
                }
                String area = mEtAreaNumber.getText().toString().trim();
                String number = mEtExtensionNumber.getText().toString().trim();
                // The landline is sent only when both the area code and the number are filled. One
                // part alone is dropped without a message.
                if (!TextUtils.isEmpty(area) && !TextUtils.isEmpty(number)) {
                    String finalNumber;
                    // The value is country code, area and number joined by commas. For example,
                    // code 1, area 10 and number 12345678 give "1,10,12345678". With no country
                    // picked, the literal 86 is used in the first segment.
                    if (mSelectZuojiBean!=null){
                        finalNumber = mSelectZuojiBean.getCountryCode()+","+area+","+number;
                    }else{
                        finalNumber = "86"+","+area+","+number;
                    }
                    bean.setTelNumber(finalNumber);

                }
                if (!TextUtils.isEmpty(mEtEmail.getText().toString().trim())) {
                    bean.setEmail(mEtEmail.getText().toString().trim());
                }
                String fax = mEtFaxNumber.getText().toString().trim();
                String faxNumber = mEtFaxExNumber.getText().toString().trim();
                // Follows the same rule as the landline. Both parts must be present, and the value
                // is "code,fax,extension" with 86 when no fax country was picked.
                if (!TextUtils.isEmpty(fax) && !TextUtils.isEmpty(faxNumber)) {
                    String finalFax;
                    if (mSelectChuanzhenBean!=null){
                        finalFax = mSelectChuanzhenBean.getCountryCode()+","+fax+","+faxNumber;
                    }else{
                        finalFax = "86"+","+fax+","+faxNumber;
                    }
                    bean.setFax(finalFax);
                }
                if (!TextUtils.isEmpty(mTvSex.getText().toString().trim())) {
                    // Maps the displayed text to a code. "男" sends "0", and any other non-empty
                    // text sends "1". An empty label sends no sex.
                    if (mTvSex.getText().toString().trim().equals("男")) {
                        bean.setSex("0");
                    } else {
                        bean.setSex("1");
                    }
                }
                // Source and industry send the dictionary value of the picked entry, while the
                // form shows its remark text.
                if (fromBean != null) {
                    bean.setSourceId(fromBean.getDictValue());
                }

                if (!TextUtils.isEmpty(mEtJob.getText().toString().trim())) {
                    bean.setPosition(mEtJob.getText().toString().trim());
                }
                if (josbean != null) {
                    bean.setIndustryId(josbean.getDictValue());
                }
                if (!TextUtils.isEmpty(mEtBusiness.getText().toString().trim())) {
                    bean.setCompanyName(mEtBusiness.getText().toString().trim());
                }
                if (!TextUtils.isEmpty(mEtInternet.getText().toString().trim())) {
                    bean.setOfficialWebsite(mEtInternet.getText().toString().trim());
                }
                if (!TextUtils.isEmpty(mEtLocal.getText().toString().trim())) {
                    bean.setAddress(mEtLocal.getText().toString().trim());
                }
                if (!TextUtils.isEmpty(mEtRemark.getText().toString().trim())) {
                    bean.setRemark(mEtRemark.getText().toString().trim());
                }
                if (!TextUtils.isEmpty(mEtBirsday.getText().toString().trim())) {
                    bean.setBirthday(mEtBirsday.getText().toString().trim());
                }
                // All three region ids come from one event object, so they are either all set or
                // all absent.
                if (mSelectCitySuccessBean != null) {
                    bean.setProvinceId(mSelectCitySuccessBean.getProId());
                    bean.setCityId(mSelectCitySuccessBean.getCityId());
                    bean.setDistId(mSelectCitySuccessBean.getAreaId());
                }
                // The token is read when the save is tapped and passed with the request. The
                // network call runs on the io scheduler, and the result is handled on the main
                // thread.
                String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
                RetrofigGetUserTwo.getInstance().getCommonApis().addCustomers(token, bean)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<GetAddCustomersBean>() {
                            @Override
                            public void onNext(GetAddCustomersBean response) {
                                // The loading indicator is hidden before the null check, so a null
                                // response still clears it. Failure handling is left to
                                // BaseObserver.
                                AddCustomerMsgActivity.this.hideLoading();
                                if (response == null) {
                                    return;
                                }
                                // Only code 200 counts as success. It broadcasts
                                // AddcustomeSuccBean to other subscribers and closes the form. Any
                                // other code shows the server's message and keeps the form open.
                                if (response.getCode() == 200) {
                                    ToastUtil.shortShow("添加成功");
                                    EventBus.getDefault().post(new AddcustomeSuccBean());
                                    AddCustomerMsgActivity.this.finish();
                                } else {
                                    ToastUtil.shortShow(response.getMsg());
                                }
                                AddCustomerMsgActivity.this.hideLoading();
                            }
                        });
            }
        });

        // Both country-code pickers open the same screen. The intent_type extra ("intent_zuoji" or
        // "intent_chuanzhen") is what separates landline from fax, and the choice comes back as a
        // SelectZuojiBean or a SelectChuanzhenBean.
        mRltSelectZuoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddCustomerMsgActivity.this, SelectCountryCodeActivity.class);
                intent.putExtra("intent_type", "intent_zuoji");
                startActivity(intent);
            }
        });
        mRltSelectChuanzhen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddCustomerMsgActivity.this, SelectCountryCodeActivity.class);
                intent.putExtra("intent_type", "intent_chuanzhen");
                startActivity(intent);
            }
        });
        mTvFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddCustomerMsgActivity.this, SelectFromActivity.class);
                startActivity(intent);
            }
        });
        mEtBirsday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //时间选择器
                Calendar selectedDate = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                // Calendar months start at zero, so (1900, 0, 1) is 1 January 1900 and (2099, 11,
                // 31) below is 31 December 2099. These set the limits the picker allows.
                startDate.set(1900, 0, 1);
                Calendar endDate = Calendar.getInstance();
                endDate.set(2099, 11, 31);

                // A new picker is built on every tap and starts at the current date, not at a
                // birthday already chosen.
                pvTime = new TimePickerView.Builder(AddCustomerMsgActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // getTimes stores the date as yyyyMMdd text, so 5 March 1990 shows and is
                        // sent as "19900305".
                        mEtBirsday.setText(getTimes(date));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                        .setLabel("年", "月", "日", "时", "分", "")
                        .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .setDividerColor(Color.DKGRAY)
                        .setContentSize(14)
                        .setDate(selectedDate)
                        .setRangDate(startDate, endDate)// 起始终止年月日设定
                        .setDecorView(null)
                        .build();
                pvTime.show(); //弹出时间选择器

            }
        });
        mRltSelectSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row views are fetched from the dialog after show(), and each handler writes
                // the label that the save handler maps to the sex code.
                SelectSexDialog selectSexDialog = new SelectSexDialog(AddCustomerMsgActivity.this);
                selectSexDialog.show();
                RelativeLayout rlt_man = selectSexDialog.getRlt_man();
                RelativeLayout rlt_women = selectSexDialog.getRlt_women();
                ImageView iv_select_man = selectSexDialog.getIv_select_man();
                ImageView iv_select_woman = selectSexDialog.getIv_select_woman();
                rlt_man.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        iv_select_man.setBackgroundResource(R.mipmap.iv_add_plan_cus_select);
                        mTvSex.setText("男");
                        selectSexDialog.dismiss();
                    }
                });
                rlt_women.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        iv_select_woman.setBackgroundResource(R.mipmap.iv_add_plan_cus_select);
                        mTvSex.setText("女");
                        selectSexDialog.dismiss();
                    }
                });
            }
        });

    }

    /**
     * A new formatter is made on each call, and the default locale and time zone apply. The result
     * has no separators, for example "20010915".
     */
    private String getTimes(Date date) {
        String datetimeFormat = "yyyyMMdd";
        SimpleDateFormat sdf = new SimpleDateFormat(datetimeFormat);
        return sdf.format(date);
    }

    private void gotoPhoto() {
        // 加载外部存储的系统相册APP
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // REQUEST_PICK sends the result to the first branch of onActivityResult, which passes the
        // picked image to the crop screen.
        startActivityForResult(Intent.createChooser(intent, "请选择图片"), REQUEST_PICK);
    }

    /**
     * 从相册返回的uri，跳转至裁剪的Activity
     *
     * @param originalUri
     */
    public void gotoClipActivity(Uri originalUri) {
        // A pick that gives no URI stops the avatar chain here, with no message.
        if (originalUri == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        intent.setData(originalUri);
        // The crop screen's result comes back to onActivityResult under REQUEST_CROP_PHOTO and
        // starts the upload.
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }

    /**
     * These two codes separate the two steps of the avatar chain in onActivityResult.
     */
    private static final int REQUEST_PICK = 101;
    private static final int REQUEST_CROP_PHOTO = 102;

    /**
     * All handlers run on the main thread, so they can update views directly. Each one replaces
     * the earlier selection of its type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectCitySuccessBean msg) {
        mSelectCitySuccessBean = msg;
        mTvArea.setText(msg.getCity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectState(GetCustomerTagslistBean.DataBean bean) {
        mCustomerTagsBean = bean;
        if (mCustomerTagsBean != null) {
            mEtState.setText(mCustomerTagsBean.getTagName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectState(GetGroupListBean.DataBean bean) {
        mGetGroupListBean = bean;
        if (mGetGroupListBean != null) {
            mEtGroup.setText(mGetGroupListBean.getGroupName());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectZuoji(SelectZuojiBean bean) {
        // The label shows the Chinese country name with the code in brackets. For example, code 44
        // is shown as "…(+44)".
        mSelectZuojiBean = bean;
        if (mSelectZuojiBean != null) {
            mTvZuojiCountry.setText(mSelectZuojiBean.getCountry_cn() + "(+" + mSelectZuojiBean.getCountryCode() + ")");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectchuanzhen(SelectChuanzhenBean bean) {
        mSelectChuanzhenBean = bean;
        if (mSelectChuanzhenBean != null) {
            mTvChuanzhenCountry.setText(mSelectChuanzhenBean.getCountry_cn() + "(+" + mSelectChuanzhenBean.getCountryCode() + ")");
        }
    }

    /**
     * The parameter hides the field of the same name, so this. is needed to assign the field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectJobs(GetfindbytypeBean.DataBean josbean) {
        this.josbean = josbean;
        if (this.josbean != null) {
            mTvHangye.setText(this.josbean.getRemark());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectform(GetFromBean.DataBean fromBean) {
        this.fromBean = fromBean;
        if (this.fromBean != null) {
            mTvFrom.setText(this.fromBean.getRemark());
        }
    }

    /**
     * Returns true when the permission is granted. Otherwise it asks for the whole
     * REQUESTED_PERMISSIONS group and returns false at once, without waiting for the user's
     * answer.
     */
    private boolean checkSelfPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this,
                permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, REQUESTED_PERMISSIONS, requestCode);
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate, so the @BindView fields are null until this line has
        // run.
        ButterKnife.bind(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so a destroyed screen stops receiving selection events. It must match the
        // register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes other than the two avatar steps fall through with nothing done. A
        // cancelled pick or crop, meaning any result other than RESULT_OK, also does nothing.
        switch (requestCode) {
            case REQUEST_PICK:
                if (resultCode == Activity.RESULT_OK) {
                    // 加载到裁剪Activity
                    gotoClipActivity(data.getData());
                }
                break;
            case REQUEST_CROP_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    Uri file = data.getData();
                    // A crop result with no URI returns before showLoading, so no loading
                    // indicator is left on screen.
                    if (file == null) {
                        return;
                    }
                    showLoading();
                    // The content URI is turned into a file path because upLoadHeadIcon builds a
                    // java.io.File from a path string.
                    upLoadHeadIcon(FileUtils.getRealFilePathFromUri(getApplicationContext(), file));


                }
                break;
        }
    }


    private void upLoadHeadIcon(String url) {

        File file = new File(url);
        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
        HashMap<String, RequestBody> photo = new HashMap<>();
        // Sends the file under the avatarfile field as a multipart part, with the field name
        // extended by addMultiPart.
        addMultiPart(photo, "avatarfile", file);
        RetrofigGetUserTwo.getInstance().getCommonApis().uploadcommonAvatar(token, photo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UpLoadImageSuccess>() {
                    @Override
                    public void onNext(UpLoadImageSuccess success) {
                        AddCustomerMsgActivity.this.hideLoading();
                        if (success == null) {
                            return;
                        }
                        if (success.getCode() == 200) {
                            ToastUtil.shortShow("头像上传成功");
                            // The URL is kept for the save request and shown in the head image. A
                            // code other than 200 hides the loading indicator but shows no message
                            // and keeps any earlier URL.
                            uploadHeadIcon = success.getUrl();
                            GlideUtils.loadImageurl(AddCustomerMsgActivity.this, 4, success.getUrl(), mIvHeadIcon);
                        }

                    }
                });
    }

    /**
     * Builds one entry of a multipart map. A String value becomes a text/plain part under the
     * plain key. A File value becomes an octet-stream part whose key also carries a filename. Any
     * other type adds nothing.
     */
    private static void addMultiPart(Map<String, RequestBody> photo, String key, Object value) {
        if (value instanceof String) {
            photo.put(key, RequestBody.create(MediaType.parse("text/plain"), (String) value));
        } else if (value instanceof File) {
            File file = (File) value;
            // The suffix is ".amr" whenever the name contains ".amr" anywhere, and ".jpg" in every
            // other case, even for a PNG. The real file name is never sent.
            String suffix = ".jpg";
            if (file.getName().contains(".amr")) {
                suffix = ".amr";
            }
            // The filename is built from the current time in milliseconds. For key avatarfile and
            // time T, the map key becomes: avatarfile"; filename="T.jpg
            RequestBody requestBody =
                    RequestBody.create(MediaType.parse("application/octet-stream"), file);
            // 把文件名拼进表单字段名，生成 multipart 的 filename
            String fileName = key + "\"; filename=\"" + DateTimeUtil.getCurTimeMillis() + suffix;
            photo.put(fileName, requestBody);
        }
    }
}
