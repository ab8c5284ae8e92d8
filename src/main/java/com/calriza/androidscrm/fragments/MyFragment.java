/*
 * Shows the signed-in user's profile header and a menu whose entries each open another screen.
 * loadData fetches the user record on an IO thread, fills the name, post line and avatar on the
 * main thread, and caches the whole reply as JSON. initialize registers the fragment on the
 * default EventBus and wires the click listeners, and onDestroy unregisters it. In between, an
 * UpLoadImageSuccess event reloads only the avatar, using the user bean held by UserManage.
 */
package com.calriza.androidscrm.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.calriza.androidscrm.R;
import com.calriza.androidscrm.app.UpLoadImageSuccess;
import com.calriza.androidscrm.bean.GetUserBean;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.ui.AllStatisticsActivity;
import com.calriza.androidscrm.ui.BusinessContactActivity;
import com.calriza.androidscrm.ui.PersonalDataActivity;
import com.calriza.androidscrm.ui.RecordingActivity;
import com.calriza.androidscrm.ui.SettingActivity;
import com.calriza.androidscrm.ui.SharefileActivity;
import com.calriza.androidscrm.ui.SipListActivity;
import com.calriza.androidscrm.ui.StatisticsActivity;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.GlideUtils;
import com.calriza.androidscrm.utils.SPUtils;
import com.calriza.androidscrm.utils.ToastUtil;
import com.calriza.androidscrm.utils.UserManage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment {
    @BindView(R.id.iv_head_icon)
    ImageView mIvHeadIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_id)
    TextView mTvId;
    @BindView(R.id.rlt_set)
    RelativeLayout mRltSet;
    @BindView(R.id.rlt_business_contact)
    RelativeLayout mRltBusinessContact;
    @BindView(R.id.rlt_sharefile_list)
    RelativeLayout mRltSharefileList;
    @BindView(R.id.rlt_sip)
    RelativeLayout mRltSip;
    @BindView(R.id.rlt_statistics)
    RelativeLayout mRltStatistics;
    @BindView(R.id.rlt_phone_record)
    RelativeLayout mRltPhoneRecord;
    @BindView(R.id.rlt_all_statistics)
    RelativeLayout mRltAllStatistics;


    @Override
    protected void loadData() {
        // The value saved under KEY_USER_TOKEN is sent as the request's user id.
        String uid = SPUtils.getString(Constants.KEY_USER_TOKEN);
        // The request runs on the RxJava IO scheduler and onNext is delivered on the Android main
        // thread, which is what allows the view updates below.
        RetrofigGetUserTwo.getInstance().getCommonApis().getUserInfo(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetUserBean>() {
                    @Override
                    public void onNext(GetUserBean value) {
                        if (value == null) {
                            return;
                        }
                        // Only code 200 counts as success. Any other code shows the server's
                        // message as a short toast and leaves the views and the cache untouched.
                        if (value.getCode() == 200) {
                            // MyFragment_ViewBinding.unbind nulls all ten views together, so a
                            // null name view means the layout is gone and a reply arriving after
                            // that is dropped. Checking this one field covers the others.
                            if (mTvName == null) {
                                return;
                            }
                            mTvName.setText(value.getData().getUserName());
                            // The second line joins the post group and the stored business value
                            // with a separator. For example, post group Sales with no stored
                            // business gives "Sales | ".
                            mTvId.setText(value.getData().getPostGroup() + " | " + SPUtils.getString(Constants.KEY_USER_BUSINESS, ""));
                            // Putting the literal first keeps a null sex from throwing. Only "0"
                            // picks loadImageurl; any other value, null included, picks
                            // loadGirlImageurl.
                            if ("0".equals(value.getData().getSex())) {
                                GlideUtils.loadImageurl(getActivity(), 4, value.getData().getAvatar(), mIvHeadIcon);
                            } else {
                                GlideUtils.loadGirlImageurl(getActivity(), 4, value.getData().getAvatar(), mIvHeadIcon);
                            }
                            // The reply is cached only after the views are filled, so a dropped or
                            // failed reply leaves the previous cached copy in place.
                            SPUtils.putString(Constants.KEY_USER_INFO, new Gson().toJson(value));
                        } else {
                            ToastUtil.shortShow(value.getMsg());
                        }
                    }
                });
    }

    @Override
    public void initialize() {
        // EventBus throws when the same subscriber registers twice, so this check keeps a repeated
        // initialize from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initEvent();
    }

    /**
     * Sets one click listener per entry, eight in all, and each starts a new activity with no
     * extras. It needs the bound views, so it must run after the binding.
     */
    private void initEvent() {
        mIvHeadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PersonalDataActivity.class);
                startActivity(intent);
            }
        });
        mRltSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }
        });
        mRltBusinessContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BusinessContactActivity.class);
                startActivity(intent);
            }
        });
        mRltSharefileList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SharefileActivity.class);
                startActivity(intent);
            }
        });
        mRltSip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SipListActivity.class);
                startActivity(intent);
            }
        });
        mRltPhoneRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RecordingActivity.class);
                startActivity(intent);
            }

        });
        mRltStatistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), StatisticsActivity.class);
                startActivity(intent);
            }
        });
        mRltAllStatistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AllStatisticsActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initialize so that events stop reaching a destroyed
        // fragment. The check skips unregister for a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread because it draws into the avatar view. It reads the user from
     * UserManage rather than from the reply in loadData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpLoadImageSuccess event) {
        GetUserBean bean = UserManage.getUerBean();
        // The same loader as loadData for the user's sex, so the placeholder stays the same.
        if ("0".equals(bean.getData().getSex())) {
            GlideUtils.loadImageurl(getActivity(), 4, bean.getData().getAvatar(), mIvHeadIcon);
        } else {
            GlideUtils.loadGirlImageurl(getActivity(), 4, bean.getData().getAvatar(), mIvHeadIcon);
        }


    }

    @Override
    public int getLayout() {
        return R.layout.fragment_my;
    }
}
