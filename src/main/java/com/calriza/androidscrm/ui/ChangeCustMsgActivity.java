/*
 * Loads one customer record by the id in the "intent_customerid" extra, fills an edit form with
 * it, and sends the edited form back through updateCustomers. Picker screens are opened with
 * startActivity, and their choices come back as EventBus events that the @Subscribe methods store
 * in fields. When Save is tapped, each picked value wins, and a field with no pick falls back to
 * the id held in the loaded record. Tapping the avatar runs a chain: pick an image, crop it,
 * upload it, then keep the returned URL for the next Save. The activity registers with EventBus in
 * initView and unregisters in onDestroy.
 */
package com.calriza.androidscrm.ui;

import android.Manifest;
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
import com.calriza.androidscrm.bean.GetCustomerDetailBean;
import com.calriza.androidscrm.bean.GetCustomerTagslistBean;
import com.calriza.androidscrm.bean.GetFromBean;
import com.calriza.androidscrm.bean.GetGroupListBean;
import com.calriza.androidscrm.bean.GetfindbytypeBean;
import com.calriza.androidscrm.bean.PostAddCustomeBean;
import com.calriza.androidscrm.bean.PostCustomerDetailBean;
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
 * 修改客户信息
 */
public class ChangeCustMsgActivity extends BaseActivity {


    /**
     * The views below are injected by ButterKnife.bind in onCreate and stay null until that call.
     */
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_head_icon)
    ImageView mIvHeadIcon;
    @BindView(R.id.rlt_head_icon)
    RelativeLayout mRltHeadIcon;
    @BindView(R.id.et_username)
    EditText mEtUsername;
    @BindView(R.id.et_nickname)
    EditText mEtNickname;
    /**
     * Despite the Et prefix, this is a TextView. It shows the loaded progress name, or the tag
     * name once a tag is picked.
     */
    @BindView(R.id.et_state)
    TextView mEtState;
    @BindView(R.id.rlt_select_state)
    RelativeLayout mRltSelectState;
    @BindView(R.id.rlt_slect_group)
    RelativeLayout mRltSlectGroup;
    @BindView(R.id.et_group)
    TextView mEtGroup;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_weixin)
    EditText mEtWeixin;
    @BindView(R.id.et_qq)
    EditText mEtQq;
    /**
     * Holds either the first comma part of the loaded tel number or "country_cn(+code)" after a
     * pick. Save reads this text only while no pick has been made.
     */
    @BindView(R.id.tv_zuoji_country)
    TextView mTvZuojiCountry;
    @BindView(R.id.rlt_select_zuoji)
    RelativeLayout mRltSelectZuoji;
    @BindView(R.id.et_area_number)
    EditText mEtAreaNumber;
    @BindView(R.id.et_extension_number)
    EditText mEtExtensionNumber;
    @BindView(R.id.et_email)
    EditText mEtEmail;
    @BindView(R.id.tv_chuanzhen_country)
    TextView mTvChuanzhenCountry;
    @BindView(R.id.rlt_select_chuanzhen)
    RelativeLayout mRltSelectChuanzhen;
    @BindView(R.id.et_fax_number)
    EditText mEtFaxNumber;
    @BindView(R.id.et_fax_ex_number)
    EditText mEtFaxExNumber;
    /**
     * Holds either the loaded birthday number printed in decimal or a yyyyMMdd string from the
     * picker. Save sends whichever text is shown.
     */
    @BindView(R.id.et_birsday)
    TextView mEtBirsday;
    /**
     * This view is also the click target that opens SelectFromActivity.
     */
    @BindView(R.id.tv_from)
    TextView mTvFrom;
    @BindView(R.id.rlt_select_sex)
    RelativeLayout mRltSelectSex;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.et_job)
    EditText mEtJob;
    @BindView(R.id.rlt_select_job)
    RelativeLayout mRltSelectJob;
    @BindView(R.id.tv_hangye)
    TextView mTvHangye;
    @BindView(R.id.et_business)
    EditText mEtBusiness;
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

    /**
     * The two request codes chain the avatar flow in onActivityResult: REQUEST_PICK leads to the
     * crop screen, and REQUEST_CROP_PHOTO leads to the upload.
     */
    private static final int REQUEST_PICK = 101;//相册选取
    private static final int REQUEST_CROP_PHOTO = 102;//剪切图片

    /**
     * The URL returned by the avatar upload. While it is empty, Save sends the avatar of the
     * loaded record instead.
     */
    private String uploadHeadIcon="";
    /**
     * Each of these picked selections is null until its EventBus event arrives. Save prefers a
     * non-null one over the matching value in mGetCustomerDetailBean.
     */
    private SelectCitySuccessBean mSelectCitySuccessBean;
    private GetCustomerTagslistBean.DataBean mCustomerTagsBean;
    private GetGroupListBean.DataBean mGetGroupListBean;
    private SelectZuojiBean mSelectZuojiBean;
    private SelectChuanzhenBean mSelectChuanzhenBean;
    private TimePickerView pvTime;

    private GetFromBean.DataBean fromBean;

    private GetfindbytypeBean.DataBean josbean;

    /**
     * Set only when the detail call answers code 200 with non-null data. It supplies the fallback
     * ids and avatar in Save.
     */
    private GetCustomerDetailBean mGetCustomerDetailBean;

    private String cusNumber="";

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_change_cust_msg);
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        if(checkSelfPermission(REQUESTED_PERMISSIONS[0], PERMISSION_REQ_ID)
                &&checkSelfPermission(REQUESTED_PERMISSIONS[1], PERMISSION_REQ_ID)){
            checkSelfPermission(REQUESTED_PERMISSIONS[2], PERMISSION_REQ_ID);
        }

    }

    /**
     * Reads the user token from SPUtils, runs the detail request on the io scheduler, and fills
     * the views on the main thread.
     */
    @Override
    public void initData() {
        showLoading();
        String userToken = SPUtils.getString(Constants.KEY_USER_TOKEN);
        PostCustomerDetailBean mPostCustomerDetailBean=new PostCustomerDetailBean();
        mPostCustomerDetailBean.setCustomerId(getIntent().getStringExtra("intent_customerid"));
        RetrofigGetUserTwo.getInstance().getCommonApis().getCustomerDetail(userToken,mPostCustomerDetailBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetCustomerDetailBean>() {
                    @Override
                    public void onNext(GetCustomerDetailBean  bean) {
                        // A null response, a null bound view or null data ends the handler before
                        // any view is touched.
                        if(bean==null){
                            return;
                        }
                        if(bean.getCode()==200){
                            if(mIvHeadIcon==null){
                                return;
                            }
                            if(bean.getData()==null){
                                return;
                            }
                            // Kept so Save can fall back to the record's ids when nothing was
                            // re-picked.
                            mGetCustomerDetailBean=bean;
                            //头像
                            GlideUtils.loadImageurl(ChangeCustMsgActivity.this,4,bean.getData().getAvatar(),mIvHeadIcon);
                            //客户姓名
                            mEtUsername.setText(bean.getData().getCustomerName());
                            if(!TextUtils.isEmpty(bean.getData().getCustomerForShort())){
                                //别名
                                mEtNickname.setText(bean.getData().getCustomerForShort());
                            }
                            //客户标签
                            mEtState.setText(bean.getData().getProgressName());
                            //客户分组
                            mEtGroup.setText(bean.getData().getGroupName());
                            // Mode "2" shows the number through CommonUtils.getHidePhone; any
                            // other mode shows it as stored.
                            if (bean.getData().getMode().equals("2")){
                                //手机号码
                                mEtPhone.setText(CommonUtils.getHidePhone(bean.getData().getPhoneNumber()));
                            }else {
                                //手机号码
                                mEtPhone.setText(bean.getData().getPhoneNumber());
                            }
                            // Keep the raw number apart from mEtPhone, because that field may hold
                            // a masked copy. Save posts this value while the field still shows that
                            // copy, so masked digits are never sent back.
                            cusNumber=bean.getData().getPhoneNumber();
                            //微信号码
                            if(!TextUtils.isEmpty(bean.getData().getWechatNumber())){
                                mEtWeixin.setText(bean.getData().getWechatNumber());
                            }
                            //QQ号码
                            if(!TextUtils.isEmpty(bean.getData().getQqNumber())){
                                mEtQq.setText(bean.getData().getQqNumber());
                            }
                            //QQ号码
                            if(!TextUtils.isEmpty(bean.getData().getQqNumber())){
                                mEtQq.setText(bean.getData().getQqNumber());
                            }

                            //座机
                            if(!TextUtils.isEmpty(bean.getData().getTelNumber())){
                                // The stored value is three comma-separated parts, country, area
                                // and extension. For example "44,20,123" fills the three views
                                // with "44", "20" and "123". Any other part count leaves all three
                                // blank. Save rebuilds the same three-part format.
                                String [] telParts=bean.getData().getTelNumber().split(",");
                                if(telParts.length==3){
                                    mTvZuojiCountry.setText(telParts[0]);
                                    mEtAreaNumber.setText(telParts[1]);
                                    mEtExtensionNumber.setText(telParts[2]);
                                }
                            }
                            //EMAIL
                            if(!TextUtils.isEmpty(bean.getData().getEmail())){
                                mEtEmail.setText(bean.getData().getEmail());
                            }
                            //传真号码
                            if(!TextUtils.isEmpty(bean.getData().getFax())){
                                // Fax uses the same three-part, comma-separated layout as the tel
                                // number above.
                                String [] faxParts=bean.getData().getFax().split(",");
                                if(faxParts.length==3){
                                    mTvChuanzhenCountry.setText(faxParts[0]);
                                    mEtFaxNumber.setText(faxParts[1]);
                                    mEtFaxExNumber.setText(faxParts[2]);
                                }
                            }
                            //生日
                            if(bean.getData().getBirthday()!=0){
                                mEtBirsday.setText(""+bean.getData().getBirthday());
                            }
                            //客户来源
                            if(!TextUtils.isEmpty(bean.getData().getSourceName())){
                                mTvFrom.setText(bean.getData().getSourceName());
                            }
                            //职业
                            if(!TextUtils.isEmpty(bean.getData().getPosition())){
                                mEtJob.setText(bean.getData().getPosition());
                            }
                            //省市区
                            if(!TextUtils.isEmpty(bean.getData().getProvinceName())){
                                // The province, city and district names are joined with no
                                // separator, and only the province name is checked for emptiness.
                                mTvArea.setText(bean.getData().getProvinceName()+bean.getData().getCityName()+bean.getData().getDistName());
                            }
                            //行业
                            if(!TextUtils.isEmpty(bean.getData().getIndustryName())){
                                mTvHangye.setText(bean.getData().getIndustryName());
                            }
                            //公司名称
                            if(!TextUtils.isEmpty(bean.getData().getCompanyName())){
                                mEtBusiness.setText(bean.getData().getCompanyName());
                            }
                            //官网
                            if(!TextUtils.isEmpty(bean.getData().getOfficialWebsite())){
                                mEtInternet.setText(bean.getData().getOfficialWebsite());
                            }
                            //工作地址
                            if(!TextUtils.isEmpty(bean.getData().getAddress())){
                                mEtLocal.setText(bean.getData().getAddress());
                            }
                            //备注
                            if(!TextUtils.isEmpty(bean.getData().getRemark())){
                                mEtRemark.setText(bean.getData().getRemark());
                            }

                        }else {
                            // On a code other than 200, the server's message is shown and the form
                            // stays empty.
                            ToastUtil.shortShow(bean.getMsg());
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

        mRltSelectState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ChangeCustMsgActivity.this,SelectStateActivity.class);
                startActivity(intent);
            }
        });

        mRltSlectGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ChangeCustMsgActivity.this,SelectGroupActivity.class);
                startActivity(intent);
            }
        });

        mRltSelectCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ChangeCustMsgActivity.this,SelectProActivity.class);
                startActivity(intent);
            }
        });

        mRltSelectJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ChangeCustMsgActivity.this,SelectJobActivity.class);
                startActivity(intent);
            }
        });

        // Opens the gallery only when all three permissions are held. Otherwise the check requests
        // them and this tap does nothing, so the user must tap again after granting.
        mRltHeadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkSelfPermission(REQUESTED_PERMISSIONS[0], PERMISSION_REQ_ID)
                        &&checkSelfPermission(REQUESTED_PERMISSIONS[1], PERMISSION_REQ_ID)
                        &&checkSelfPermission(REQUESTED_PERMISSIONS[2], PERMISSION_REQ_ID)){
                    gotoPhoto();
                }
            }
        });

        mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cusName=mEtUsername.getText().toString().trim();
                // The number typed in the field; while the field still shows the loaded number
                // masked, the loaded number itself.
                String cusNumber=mEtPhone.getText().toString().trim();
                // Any edit to the masked text makes the comparison fail, so the edited text is
                // sent as typed.
                if(!TextUtils.isEmpty(ChangeCustMsgActivity.this.cusNumber)
                        &&cusNumber.equals(CommonUtils.getHidePhone(ChangeCustMsgActivity.this.cusNumber))){
                    cusNumber=ChangeCustMsgActivity.this.cusNumber;
                }
                // Name and phone are the only required fields. The phone is checked after the
                // substitution above, so an unchanged masked field counts as filled.
                if(TextUtils.isEmpty(cusName)){
                    ToastUtil.shortShow("请输入客户全名");
                    return;
                }
                if(TextUtils.isEmpty(cusNumber)){
                    ToastUtil.shortShow("请输入客户手机");
                    return;
                }

                PostAddCustomeBean mPostAddCustomeBean=new PostAddCustomeBean();
                mPostAddCustomeBean.setCustomerName(cusName);
                // Progress id: the picked tag id if one was picked, else the loaded progressId,
                // but only when the loaded progress name is non-empty. Otherwise no progress id is
                // set.
                if(mCustomerTagsBean!=null){
                    mPostAddCustomeBean.setProgressId(mCustomerTagsBean.getId()+"");
                }else {
                    if(mGetCustomerDetailBean!=null){
                        if(mGetCustomerDetailBean.getData()!=null){
                            if(!TextUtils.isEmpty(mGetCustomerDetailBean.getData().getProgressName())){
                                mPostAddCustomeBean.setProgressId(mGetCustomerDetailBean.getData().getProgressId()+"");
                            }
                        }
                    }
                }

                // Group id follows the same rule: the picked group first, then the loaded groupId
                // only when the loaded groupName is non-empty.
                if(mGetGroupListBean!=null){
                    mPostAddCustomeBean.setGroupId(mGetGroupListBean.getId()+"");
                }else {
                    if(mGetCustomerDetailBean!=null){
                        if(mGetCustomerDetailBean.getData()!=null){
                            if(!TextUtils.isEmpty(mGetCustomerDetailBean.getData().getGroupName())){
                                mPostAddCustomeBean.setGroupId(mGetCustomerDetailBean.getData().getGroupId()+"");
                            }
                        }
                    }
                }

                mPostAddCustomeBean.setPhoneNumber(cusNumber);

                // A freshly uploaded avatar URL wins; otherwise the record's own non-empty avatar
                // is sent back.
                if(!TextUtils.isEmpty(uploadHeadIcon)){
                    mPostAddCustomeBean.setAvatar(uploadHeadIcon);
                }else {
                    if(mGetCustomerDetailBean!=null){
                        if(mGetCustomerDetailBean.getData()!=null){
                            if(!TextUtils.isEmpty(mGetCustomerDetailBean.getData().getAvatar())){
                                mPostAddCustomeBean.setAvatar(mGetCustomerDetailBean.getData().getAvatar());
                            }
                        }
                    }
                }

                //客户昵称
                if(!TextUtils.isEmpty(mEtNickname.getText().toString().trim())){
                    mPostAddCustomeBean.setCustomerForShort(mEtNickname.getText().toString().trim());
                }
                //微信号码
                if(!TextUtils.isEmpty(mEtWeixin.getText().toString().trim())){
                    mPostAddCustomeBean.setWechatNumber(mEtWeixin.getText().toString().trim());
                }
                //QQ号码
                if(!TextUtils.isEmpty(mEtQq.getText().toString().trim())){
                    mPostAddCustomeBean.setQqNumber(mEtQq.getText().toString().trim());
                }

                String zuoji=mEtAreaNumber.getText().toString().trim();
                String fenji=mEtExtensionNumber.getText().toString().trim();

                //座机
                if(!TextUtils.isEmpty(zuoji)
                        &&!TextUtils.isEmpty(fenji)){
                    // A pick wins because the country view then shows "country_cn(+code)", not the
                    // bare code the three-part format needs. For example, code 44 with area 20 and
                    // extension 123 gives "44,20,123".
                    if(mSelectZuojiBean!=null){
                        mPostAddCustomeBean.setTelNumber(mSelectZuojiBean.getCountryCode()+","+zuoji+","+fenji);
                    }else {
                        // Unless a country is picked again, the code loaded with the record is
                        // sent, else 86.
                        String country=mTvZuojiCountry.getText().toString().trim();
                        mPostAddCustomeBean.setTelNumber((TextUtils.isEmpty(country)?"86":country)+","+zuoji+","+fenji);
                    }
                }

                //EMAIL
                if(!TextUtils.isEmpty(mEtEmail.getText().toString().trim())){
                    mPostAddCustomeBean.setEmail(mEtEmail.getText().toString().trim());
                }

                String chaunzhen=mEtFaxNumber.getText().toString().trim();
                String chuanfenji=mEtFaxExNumber.getText().toString().trim();

                //传真号码
                if(!TextUtils.isEmpty(chaunzhen)
                        &&!TextUtils.isEmpty(chuanfenji)){
                    if(mSelectChuanzhenBean!=null){
                        mPostAddCustomeBean.setFax(mSelectChuanzhenBean.getCountryCode()+","+chaunzhen+","+chuanfenji);
                    }else {
                        String country=mTvChuanzhenCountry.getText().toString().trim();
                        mPostAddCustomeBean.setFax((TextUtils.isEmpty(country)?"86":country)+","+chaunzhen+","+chuanfenji);
                    }
                }

                //性别
                if(!TextUtils.isEmpty(mTvSex.getText().toString().trim())){
                    if(mTvSex.getText().toString().trim().equals("男")){
                        mPostAddCustomeBean.setSex("0");
                    }else {
                        mPostAddCustomeBean.setSex("1");
                    }
                }

                //客户来源
                if(fromBean!=null){
                    mPostAddCustomeBean.setSourceId(fromBean.getDictValue());
                }else {
                    if(mGetCustomerDetailBean!=null){
                        if(mGetCustomerDetailBean.getData()!=null){
                            if(!TextUtils.isEmpty(mGetCustomerDetailBean.getData().getSourceName())){
                                mPostAddCustomeBean.setSourceId(mGetCustomerDetailBean.getData().getSourceId()+"");
                            }
                        }
                    }
                }

                //职务
                if(!TextUtils.isEmpty(mEtJob.getText().toString().trim())){
                    mPostAddCustomeBean.setPosition(mEtJob.getText().toString().trim());
                }

                //行业
                if(josbean!=null){
                    mPostAddCustomeBean.setIndustryId(josbean.getDictValue());
                }else {
                    if(mGetCustomerDetailBean!=null){
                        if(mGetCustomerDetailBean.getData()!=null){
                            if(!TextUtils.isEmpty(mGetCustomerDetailBean.getData().getIndustryName())){
                                mPostAddCustomeBean.setIndustryId(mGetCustomerDetailBean.getData().getIndustryId()+"");
                            }
                        }
                    }
                }

                //公司名称
                if(!TextUtils.isEmpty(mEtBusiness.getText().toString().trim())){
                    mPostAddCustomeBean.setCompanyName(mEtBusiness.getText().toString().trim());
                }

                //官网
                if(!TextUtils.isEmpty(mEtInternet.getText().toString().trim())){
                    mPostAddCustomeBean.setOfficialWebsite(mEtInternet.getText().toString().trim());
                }

                //工作地址
                if(!TextUtils.isEmpty(mEtLocal.getText().toString().trim())){
                    mPostAddCustomeBean.setAddress(mEtLocal.getText().toString().trim());
                }

                //备注
                if(!TextUtils.isEmpty(mEtRemark.getText().toString().trim())){
                    mPostAddCustomeBean.setRemark(mEtRemark.getText().toString().trim());
                }

                //生日
                if(!TextUtils.isEmpty(mEtBirsday.getText().toString().trim())){
                    mPostAddCustomeBean.setBirthday(mEtBirsday.getText().toString().trim());
                }

                //省市区
                if(mSelectCitySuccessBean!=null){
                    mPostAddCustomeBean.setProvinceId(mSelectCitySuccessBean.getProId());
                    mPostAddCustomeBean.setCityId(mSelectCitySuccessBean.getCityId());
                    mPostAddCustomeBean.setDistId(mSelectCitySuccessBean.getAreaId());
                }else {
                    if(mGetCustomerDetailBean!=null){
                        if(mGetCustomerDetailBean.getData()!=null){
                            if(!TextUtils.isEmpty(mGetCustomerDetailBean.getData().getProvinceName())){
                                mPostAddCustomeBean.setProvinceId(mGetCustomerDetailBean.getData().getProvinceId()+"");
                                mPostAddCustomeBean.setCityId(mGetCustomerDetailBean.getData().getCityId()+"");
                                mPostAddCustomeBean.setDistId(mGetCustomerDetailBean.getData().getDistId()+"");
                            }
                        }
                    }

                }
                // Uses the same intent extra that initData loaded, so the update targets the
                // record that was shown.
                mPostAddCustomeBean.setId(getIntent().getStringExtra("intent_customerid"));
                String userToken = SPUtils.getString(Constants.KEY_USER_TOKEN);
                // On code 200, it posts AddcustomeSuccBean on EventBus and closes the screen. On
                // any other code, it shows the server message and keeps the form open.
                RetrofigGetUserTwo.getInstance().getCommonApis().updateCustomers(userToken,mPostAddCustomeBean)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<GetAddCustomersBean>() {
                            @Override
                            public void onNext(GetAddCustomersBean  bean) {
                                if(bean==null){
                                    return;
                                }
                                if(bean.getCode()==200){
                                    ToastUtil.shortShow("修改成功");
                                    EventBus.getDefault().post(new AddcustomeSuccBean());
                                    finish();
                                }else {
                                    ToastUtil.shortShow(bean.getMsg());
                                }
                                hideLoading();
                            }
                        });
            }
        });

        // The tel and fax country buttons open the same SelectCountryCodeActivity and differ only
        // in the "intent_type" extra. This activity receives SelectZuojiBean in selectZuoji and
        // SelectChuanzhenBean in selectchuanzhen.
        mRltSelectZuoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ChangeCustMsgActivity.this,SelectCountryCodeActivity.class);
                intent.putExtra("intent_type","intent_zuoji");
                startActivity(intent);
            }
        });

        mRltSelectChuanzhen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ChangeCustMsgActivity.this,SelectCountryCodeActivity.class);
                intent.putExtra("intent_type","intent_chuanzhen");
                startActivity(intent);
            }
        });

        mTvFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ChangeCustMsgActivity.this,SelectFromActivity.class);
                startActivity(intent);
            }
        });

        // Each tap builds a new picker and replaces pvTime. The picker shows year, month and day
        // only, starts on today, and writes the chosen date through getTimes.
        mEtBirsday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //选中日期
                Calendar selectedDate = Calendar.getInstance();
                //开始日期
                Calendar startDate = Calendar.getInstance();
                // Calendar months are zero-based, so (1900,0,1) is 1 January 1900 and (2099,11,31)
                // below is 31 December 2099.
                startDate.set(1900,0,1);
                //结束日期
                Calendar endDate = Calendar.getInstance();
                endDate.set(2099,11,31);

                pvTime = new TimePickerView.Builder(ChangeCustMsgActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        mEtBirsday.setText(getTimes(date));
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒，false表示不显示，true是显示
                        .setLabel("年","月","日","时","分","")//分别对应年月日时分秒的单位
                        .isCenterLabel(true)//是否显示标签
                        .setDividerColor(Color.DKGRAY)//设置分割线的颜色
                        .setContentSize(14)//滚轮文字大小
                        .setDate(selectedDate)//默认选中当前日期
                        .setRangDate(startDate,endDate)//起始终止年月日设定
                        .setDecorView(null)
                        .build();
                pvTime.show();
            }
        });

        // Each option only sets the label text and closes the dialog. Save turns that label into
        // the sex code.
        mRltSelectSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectSexDialog selectSexDialog=new SelectSexDialog(ChangeCustMsgActivity.this);
                selectSexDialog.show();
                RelativeLayout rlt_man=selectSexDialog.getRlt_man();
                RelativeLayout rlt_women=selectSexDialog.getRlt_women();

                rlt_man.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTvSex.setText("男");
                        selectSexDialog.dismiss();
                    }
                });
                rlt_women.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTvSex.setText("女");
                        selectSexDialog.dismiss();
                    }
                });

            }
        });
    }


    /**
     * 格式化时间
     * @param date
     * @return
     */
    private String getTimes(Date date) {
        // The pattern gives digits only, so 5 March 1990 formats as "19900305". A new formatter is
        // made on each call, using the default locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.format(date);
    }

    /**
     * Wraps an ACTION_PICK on external images in a chooser. The result comes back to
     * onActivityResult under REQUEST_PICK.
     */
    private void gotoPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, "请选择图片"), REQUEST_PICK);
    }

    /**
     * A null uri starts nothing. Otherwise the image goes to ClipImageActivity as intent data, and
     * the result returns under REQUEST_CROP_PHOTO.
     */
    public void gotoClipActivity(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        intent.setData(uri);
        startActivityForResult(intent,REQUEST_CROP_PHOTO);
    }

    /**
     * Stores the region whose three ids Save sends, but shows only getCity in the area view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectCitySuccessBean mSelectCitySuccessBean) {
        this.mSelectCitySuccessBean=mSelectCitySuccessBean;
        mTvArea.setText(mSelectCitySuccessBean.getCity());
    }

    /**
     * EventBus dispatches by parameter type, so this selectState handles tag events and the
     * overload below handles group events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectState(GetCustomerTagslistBean.DataBean mCustomerTagsBean) {
        this.mCustomerTagsBean=mCustomerTagsBean;
        if(mCustomerTagsBean!=null){
            mEtState.setText(mCustomerTagsBean.getTagName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectState(GetGroupListBean.DataBean mGetGroupListBean) {
        this.mGetGroupListBean=mGetGroupListBean;
        if(mGetGroupListBean!=null){
            mEtGroup.setText(mGetGroupListBean.getGroupName());
        }
    }

    /**
     * Only the displayed text gains the "(+code)" form; Save reads the code from the stored bean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectZuoji(SelectZuojiBean mSelectZuojiBean) {
        this.mSelectZuojiBean=mSelectZuojiBean;
        if(mSelectZuojiBean!=null){
            mTvZuojiCountry.setText(mSelectZuojiBean.getCountry_cn()+"(+"+mSelectZuojiBean.getCountryCode()+")");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectchuanzhen(SelectChuanzhenBean mSelectChuanzhenBean) {
        this.mSelectChuanzhenBean=mSelectChuanzhenBean;
        if(mSelectChuanzhenBean!=null){
            mTvChuanzhenCountry.setText(mSelectChuanzhenBean.getCountry_cn()+"(+"+mSelectChuanzhenBean.getCountryCode()+")");
        }
    }

    /**
     * Stores the industry choice whose dictValue Save sends; the view shows its remark.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectJobs(GetfindbytypeBean.DataBean josbean) {
        this.josbean=josbean;
        if(josbean!=null){
            mTvHangye.setText(josbean.getRemark());
        }
    }

    /**
     * Stores the source choice whose dictValue Save sends; the view shows its remark.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectform(GetFromBean.DataBean fromBean) {
        this.fromBean=fromBean;
        if(fromBean!=null){
            mTvFrom.setText(fromBean.getRemark());
        }
    }

    /**
     * The callers index this array 0, 1 and 2, so its order decides which permissions initView
     * checks first.
     */
    private static final String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private static final int PERMISSION_REQ_ID = 22;

    /**
     * When the permission is missing, it requests the whole REQUESTED_PERMISSIONS array, not just
     * the one checked, and returns false right away. The grant arrives asynchronously, so the
     * caller does not go on in this call.
     */
    private boolean checkSelfPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this,permission)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,REQUESTED_PERMISSIONS,requestCode);
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Unregistering pairs with the register call in initView. Without it, the default bus would
     * keep a reference to this destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The two request codes run in sequence: a picked image goes to the crop screen, and a cropped
     * image is turned into a file path and uploaded. Canceled results do nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK) {
            if (resultCode == RESULT_OK) {
                //从相册选取图片后剪切
                gotoClipActivity(data.getData());
            }
        } else if (requestCode == REQUEST_CROP_PHOTO) {
            // 获取剪切图片返回的数据
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                if (uri == null) {
                    return;
                }
                showLoading();
                // FileUtils turns the content uri into a file path, because the upload builds a
                // File from it.
                upLoadHeadIcon(FileUtils.getRealFilePathFromUri(getApplicationContext(),uri));
            }

        }
    }

    /**
     * 上传头像
     * @param path
     */
    private void upLoadHeadIcon(String path) {
        File file=new File(path);
        String userToken = SPUtils.getString(Constants.KEY_USER_TOKEN);
        HashMap<String, RequestBody> params = new HashMap<>();
        addMultiPart(params,"avatarfile", file);
        RetrofigGetUserTwo.getInstance().getCommonApis().uploadcommonAvatar(userToken, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UpLoadImageSuccess>() {
                    @Override
                    public void onNext(UpLoadImageSuccess bean) {
                        hideLoading();
                        if(bean==null){
                            return;
                        }
                        if(bean.getCode()==200){
                            ToastUtil.shortShow("头像上传成功");
                            uploadHeadIcon=bean.getUrl();
                            GlideUtils.loadImageurl(ChangeCustMsgActivity.this, 4,bean.getUrl(),mIvHeadIcon);
                        }
                    }
                });
    }

    /**
     * A String becomes a text/plain body. A File becomes an octet-stream body whose map key also
     * carries a filename: for a key "avatarfile" and time millis 123456, the key becomes
     * avatarfile"; filename="123456.jpg, which puts a filename into the multipart header. The
     * suffix is ".amr" only when the file name contains ".amr", else ".jpg". Values of any other
     * type add nothing.
     */
    private static void addMultiPart(Map<String, RequestBody> params, String key, Object value){
        if (value instanceof String){
            params.put(key, RequestBody.create(MediaType.parse("text/plain"),(String) value));
        }else if (value instanceof File){
            File f = (File) value;
            String postfix = f.getName().contains(".amr") ? ".amr":".jpg";
            RequestBody requestFile = RequestBody.create( MediaType.parse("application/octet-stream"), f);
            params.put(key+"\"; filename=\""+ DateTimeUtil.getCurTimeMillis()+postfix, requestFile);
        }
    }
}
