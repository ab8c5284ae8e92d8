/*
 * Fills name, phone and avatar from UserManage's cached user, then drives an avatar change through
 * two activity results. REQUEST_PICK brings back the gallery Uri, which is forwarded to
 * ClipImageActivity; REQUEST_CROP_PHOTO brings back that activity's file Uri, which becomes a path
 * for upLoadHeadIcon. A successful upload updates the cache, this screen's image and EventBus
 * subscribers, in that order.
 */
package com.calriza.androidscrm.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.app.UpLoadImageSuccess;
import com.calriza.androidscrm.bean.GetUserBean;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.DateTimeUtil;
import com.calriza.androidscrm.utils.FileUtils;
import com.calriza.androidscrm.utils.GlideUtils;
import com.calriza.androidscrm.utils.SPUtils;
import com.calriza.androidscrm.utils.ToastUtil;
import com.calriza.androidscrm.utils.UserManage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;

/**
 * Personal data from the cached profile. Tapping the avatar picks a picture, crops it and uploads it.
 */
public class PersonalDataActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rlt_head_icon)
    RelativeLayout mRltHeadIcon;
    @BindView(R.id.iv_head_icon)
    ImageView mIvHeadIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    /**
     * The two request codes must differ, since onActivityResult tells the pick and crop results
     * apart only by them.
     */
    private static final int REQUEST_PICK = 101;
    private static final int REQUEST_CROP_PHOTO = 102;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_personal_data);
    }

    @Override
    public void initView() {
        mTvTitle.setText("个人资料");
    }

    @Override
    public void initData() {
        GetUserBean bean = UserManage.getUerBean();
        // With no cached user, or no data in it, the views keep their layout text.
        if (bean == null || bean.getData() == null) {
            return;
        }
        mTvName.setText(bean.getData().getUserName());
        mTvPhone.setText(bean.getData().getPhoneNumber());
        GlideUtils.loadImageurl(this, 4, bean.getData().getAvatar(), mIvHeadIcon);
    }

    @Override
    public void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mRltHeadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(Intent.createChooser(intent, "请选择图片"), REQUEST_PICK);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop, or a result without a Uri, ends the flow. ClipImageActivity
        // closing on an unreadable picture arrives here as a cancel.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        if (requestCode == REQUEST_PICK) {
            Intent intent = new Intent(this, ClipImageActivity.class);
            // ClipImageActivity reads this Uri from getData() in its initData.
            intent.setData(data.getData());
            startActivityForResult(intent, REQUEST_CROP_PHOTO);
        } else if (requestCode == REQUEST_CROP_PHOTO) {
            upLoadHeadIcon(FileUtils.getRealFilePathFromUri(getApplicationContext(), data.getData()));
        }
    }

    /**
     * Sends the file at path as one multipart entry together with the stored token. On code 200 it
     * spreads the new avatar URL; any other code only hides the loading dialog.
     */
    private void upLoadHeadIcon(String path) {
        showLoading();
        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
        // For a time value T the key becomes avatarfile"; filename="T.jpg. When that key is placed
        // inside name="…", the header reads name="avatarfile"; filename="T.jpg".
        HashMap<String, RequestBody> photo = new HashMap<>();
        // the file name rides in the part name, as in AddCustomerMsgActivity
        photo.put("avatarfile\"; filename=\"" + DateTimeUtil.getCurTimeMillis() + ".jpg",
                RequestBody.create(MediaType.parse("application/octet-stream"), new File(path)));
        RetrofigGetUserTwo.getInstance().getCommonApis().uploadAvatar(token, photo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UpLoadImageSuccess>() {
                    @Override
                    public void onNext(UpLoadImageSuccess success) {
                        hideLoading();
                        // A null response hides the dialog and stops there.
                        if (success == null) {
                            return;
                        }
                        if (success.getCode() == 200) {
                            ToastUtil.shortShow("头像上传成功");
                            // the cache first: MyFragment reloads the avatar from it on the event
                            UserManage.UpdateHeadIcon(success.getUrl());
                            GlideUtils.loadImageurl(PersonalDataActivity.this, 4, success.getUrl(), mIvHeadIcon);
                            // The whole UpLoadImageSuccess object is the event, posted only after
                            // the cache holds the new URL.
                            EventBus.getDefault().post(success);
                        }
                    }
                });
    }
}
