/*
 * Serves as the app's main screen after login: four tab fragments in a ViewPager, a call service
 * and an IM/SIP connection. initData fetches the RTC/SIP server info with the stored token and
 * connects through WebRtc2SipInterface. It also writes that response to SPUtils, and reconnectTcp
 * later rebuilds the connection from this cached copy when the screen turns on or the network
 * changes. Incoming IM messages either open the incoming-call screen or, on a kick message, send
 * the user back to login. A phone-state listener shows a floating label when a ringing number
 * matches a locally stored tag. initView must find the views before initEvent attaches listeners
 * to them.
 */
package com.calriza.androidscrm.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.highsip.webrtc2sip.callback.ConnectIMCallBack;
import com.highsip.webrtc2sip.callback.OnLoginStatusCallBack;
import com.highsip.webrtc2sip.common.WebRtc2SipInterface;
import com.highsip.webrtc2sip.listener.OnReceiveMainMessageListener;
import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.LK_MainPagerAdapter;
import com.calriza.androidscrm.app.ScrmAndroidApp;
import com.calriza.androidscrm.bean.CallSignalBean;
import com.calriza.androidscrm.bean.GetRtcSipInfoBean;
import com.calriza.androidscrm.bean.GetUserBean;
import com.calriza.androidscrm.bean.GetappversionBean;
import com.calriza.androidscrm.bean.PhoneSignBean;
import com.calriza.androidscrm.bean.PostappversionBean;
import com.calriza.androidscrm.dialogs.PrivacyDialog;
import com.calriza.androidscrm.dialogs.UpdateTypeDialog;
import com.calriza.androidscrm.fragments.CustomerFragment;
import com.calriza.androidscrm.fragments.MainFragment;
import com.calriza.androidscrm.fragments.MyFragment;
import com.calriza.androidscrm.fragments.PlanFragment;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetUser;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.netty.TCPMsgType;
import com.calriza.androidscrm.receives.NetworkChangeReceiver;
import com.calriza.androidscrm.service.CallService;
import com.calriza.androidscrm.utils.CommonUtils;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.LogUtils;
import com.calriza.androidscrm.utils.SPUtils;
import com.calriza.androidscrm.utils.UserManage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements ConnectIMCallBack, OnLoginStatusCallBack, NetworkChangeReceiver.NetStateChangeObserver, OnReceiveMainMessageListener  {


    /**
     * The msgtag value that onReceiveMessage treats as being kicked off. It closes this screen and
     * opens LoginActivity.
     */
    public static final String ONLYKICKED ="onlyKicked";
    private String TAG = "MainActivity";
    private ViewPager viewpager_main;
    private LinearLayout llt_main_select; // 首页的按钮 布局
    private LinearLayout llt_plan_select; // 计划页面
    private LinearLayout llt_customer_select; // 客户页面
    private LinearLayout llt_main_mine; // 我的 页面
    private ImageView iv_main_select; // 首页的按钮背景
    private ImageView iv_plan_select; // 计划页面的按钮背景
    private ImageView iv_customer_select; // 客户页面的按钮背景
    private ImageView iv_main_mine; // 我的 页面的背景按钮
    private LK_MainPagerAdapter lk_mainPagerAdapter;
    private List<Fragment> fragmentList;//ViewPager的数据源
    /**
     * Request code that tags the runtime permission request made in initView.
     */
    private static int REQUEST_PERMISSION_CODE = 1;


    /**
     * Requested as a group. The check in initView looks only at WRITE_EXTERNAL_STORAGE, so the
     * whole array is asked for whenever that one permission is missing.
     */
    private static final String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    /**
     * Fragment instances are cached here by the lazy getters, so a repeated initView reuses the
     * same four objects instead of creating new ones.
     */
    private MainFragment mMainFragment;
    private MyFragment mMyFragment;
    private PlanFragment mPlanFragment;
    private CustomerFragment mCustomerFragment;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_main);

    }

    @Override
    public void initView() {
        // Registers this activity so that IM messages reach onReceiveMessage.
        WebRtc2SipInterface.setOnReceiveMainMessageListener(this);
        // 启动服务
        Intent service = new Intent(mContext, CallService.class);
        // From Android O onward a background start must use startForegroundService, and the
        // platform then expects the service to call startForeground soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(service);
        } else {
            startService(service);
        }

        //获取页面控件
        viewpager_main = findViewById(R.id.viewpager_main);
        llt_main_select = findViewById(R.id.llt_main_select);
        llt_plan_select = findViewById(R.id.llt_plan_select);
        llt_customer_select = findViewById(R.id.llt_customer_select);
        llt_main_mine = findViewById(R.id.llt_main_mine);
        iv_main_select = findViewById(R.id.iv_main_select);
        iv_plan_select = findViewById(R.id.iv_plan_select);
        iv_customer_select = findViewById(R.id.iv_customer_select);
        iv_main_mine = findViewById(R.id.iv_main_mine);
        // Empties the cached customer tag list each time the screen is built, so later code starts
        // without stale tags.
        clearCache();
        //Fragment
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }
        // The list is emptied before the four adds, so a second initView still yields exactly four
        // pages. Their order, 0 home, 1 plan, 2 customer, 3 mine, must match the indices used by
        // setTab and setCurrentItem in initEvent.
        if (fragmentList != null && fragmentList.size() > 0) {
            fragmentList.clear();
        }
        fragmentList.add(getHomefragment());//主页
        fragmentList.add(getPlanfragment());//计划页面
        fragmentList.add(getCustomerFragment());//客户页面
        fragmentList.add(getMineFragment());//我的页面
        lk_mainPagerAdapter = new LK_MainPagerAdapter(getSupportFragmentManager());
        viewpager_main.setAdapter(lk_mainPagerAdapter);
        lk_mainPagerAdapter.setList(fragmentList);
        // With four pages, a limit of 3 keeps all the other pages alive, so switching tabs never
        // destroys a fragment.
        viewpager_main.setOffscreenPageLimit(3);
        // The permission prompt runs only when SDK_INT is above 21.
        if (Build.VERSION.SDK_INT > 21) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, REQUESTED_PERMISSIONS,
                        REQUEST_PERMISSION_CODE);
            }
        }

        // Listens for four screen and system-dialog actions. In mBatInfoReceiver only
        // ACTION_SCREEN_ON leads to any work.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Pairs with the unregisterReceiver in onDestroy. Both are guarded by the same null check.
        if (mBatInfoReceiver != null)
            registerReceiver(mBatInfoReceiver, intentFilter);


    }

    private void clearCache() {
        SPUtils.putString("cache_customer_tags_list","");
    }

    @Override
    public void initData() {
        CommonUtils.initializationCodeData(this);
        // The stored login token authorizes the getRtcSipInfo request below.
        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
        // The call-state listener is set up before the network request, so tagging works even if
        // that request fails.
        createPhoneListener();
        RetrofigGetUserTwo.getInstance().getCommonApis()
                .getRtcSipInfo(token)
                .subscribeOn(Schedulers.io())//指定被观察者的 IO 调度器
                .observeOn(AndroidSchedulers.mainThread())//在主线程中执行
                .subscribe(new BaseObserver<GetRtcSipInfoBean>() {
                    @Override
                    public void onNext(GetRtcSipInfoBean getRtcSipInfoBean) {
                        // Loading is hidden on every response, including those rejected by the
                        // checks that follow.
                        hideLoading();
                        if (getRtcSipInfoBean == null) return;
                        // Proceeds only on code 200 with at least one IM server. Any other
                        // response leaves the IM connection untouched.
                        if (getRtcSipInfoBean.getCode() == 200) {
                            if (getRtcSipInfoBean.getData() == null) return;
                            if (getRtcSipInfoBean.getData().getImServers() == null) return;
                            if (getRtcSipInfoBean.getData().getImServers().size() == 0) return;
                            // The whole response is cached as JSON under KEY_USER_IMSERVER.
                            // reconnectTcp depends on this entry and does nothing until a
                            // successful response has written it.
                            SPUtils.putString(Constants.KEY_USER_IMSERVER, new Gson().toJson(getRtcSipInfoBean));
                            // Only the first IM server in the list is used. Any further entries
                            // are ignored.
                            GetRtcSipInfoBean.DataBean.ImServersBean iMServersBean = getRtcSipInfoBean.getData().getImServers().get(0);
                            GetRtcSipInfoBean.DataBean.SipInfoBean sipInfoBean = getRtcSipInfoBean.getData().getSipInfo();
                            // The app id and SIP credentials are set before connectIMServers. The
                            // status callbacks are registered after it.
                            WebRtc2SipInterface.setAppID(iMServersBean.getAppId());//设置appid
                            WebRtc2SipInterface.setUUidAndPassword(sipInfoBean.getSip(), sipInfoBean.getSipPwd());//设置uuid
                            WebRtc2SipInterface.connectIMServers(iMServersBean.getHost(), iMServersBean.getTcpPort(), iMServersBean.getHttpPort()); //连接服务
                            WebRtc2SipInterface.setOnConnectIMCallBack(MainActivity.this);//设置连接监听
                            WebRtc2SipInterface.setOnLoginStatusCallBack(MainActivity.this);//设置登录状态监听
                        }

                    }
                });
        // The version check is a separate request. Its result does not depend on the SIP request
        // above.
        getNewVersion();
        // The flag is cleared inside showPrivacyDialog as soon as the dialog is shown, so it
        // appears on the first launch only, whatever the user does with it.
        if(SPUtils.getBoolean("is_frist_show_privacy",true)){
            showPrivacyDialog();
        }
        // Delivers onMobileConnect and onWifiConnect to this activity until onDestroy unregisters
        // it.
        NetworkChangeReceiver.registerObserver(this);
    }

    private void showPrivacyDialog() {
        PrivacyDialog privacyDialog = new PrivacyDialog(this);
        privacyDialog.show();
        // Written immediately after show(), not on any user choice in the dialog.
        SPUtils.putBoolean("is_frist_show_privacy",false);
    }

    /**
     * 设置电话监听
     */
    public void createPhoneListener() {
        //获取系统电话管理
        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        //具体监听
        manager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);//监听电话相关状态
    }

    /**
     * tv and wm keep the overlay from RINGING until IDLE or OFFHOOK. A non-null wm means an
     * overlay is currently attached.
     */
    private PhoneStateListener listener = new PhoneStateListener() {
        private TextView tv;
        private WindowManager wm;

        /**
         * @param state          状态码
         * @param incomingNumber 来电号码
         */
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                // When the call ends, any overlay is detached and wm is reset, so the next ringing
                // call starts fresh.
                case TelephonyManager.CALL_STATE_IDLE:
                    // 移除显示窗口
                    if (wm != null) {
                        wm.removeView(tv);
                        wm = null;
                    }
                    Log.e(TAG, "CALL_STATE_IDLE");
                    break;
                // When the call is answered, the overlay is removed just as it is at IDLE.
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Log.e(TAG, "CALL_STATE_OFFHOOK");
                    if (wm != null) {
                        wm.removeView(tv);
                        wm = null;
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    //获取已经标记电话提示的本地数据
                    GetUserBean uerBean = UserManage.getUerBean();
                    // Tags are stored per user under userId + KEY_PHONE_SIGN. With no logged-in
                    // user bean, userId is empty and only the bare constant is used as the key.
                    String userId = uerBean != null ? uerBean.getData().getUserId() + "" : "";
                    // If no tags are stored for this user, the method returns without showing
                    // anything.
                    String jsonSign = SPUtils.getString(userId + Constants.KEY_PHONE_SIGN, "");
                    if (TextUtils.isEmpty(jsonSign)) {
                        return;
                    }
                    PhoneSignBean phoneSignBean = new Gson().fromJson(jsonSign, PhoneSignBean.class);
                    if (phoneSignBean == null) {
                        return;
                    }
                    List<PhoneSignBean.PhoneSignItemBean> phoneSignItemBeans = phoneSignBean.getDatas();
                    if (phoneSignItemBeans == null || phoneSignItemBeans.size() == 0) {
                        return;
                    }
                    String cateName = "";
                    // Scans every entry without breaking, so if the same number is tagged twice,
                    // the later entry's sign wins.
                    for (int i = 0; i < phoneSignItemBeans.size(); i++) {
                        //本地已经标记的电话
                        if (TextUtils.equals(phoneSignItemBeans.get(i).getPhone(), incomingNumber)) {
                            cateName = phoneSignItemBeans.get(i).getSign();
                        }
                    }
                    // Untagged numbers get no overlay.
                    if (TextUtils.isEmpty(cateName)) {
                        return;
                    }

                    // 来电铃声
                    Log.e(TAG, "CALL_STATE_RINGING");
                    // 窗口管理者
                    wm = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
                    // 获取窗口参数
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    // 窗口类型
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Overlay windows need TYPE_APPLICATION_OVERLAY from Android O on. Older
                        // versions use the system overlay type.
                        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                    } else {
                        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
                    }

                    // 窗口能否触摸
                    params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                    // 窗口宽度和高度
                    params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    // 创建一个TextView
                    tv = new TextView(MainActivity.this);
                    tv.setText("示例应用提示来电号码已被标记为：" + cateName);
                    // 居中
                    tv.setGravity(Gravity.CENTER);
                    tv.setPadding(10, 10, 10, 10);
                    tv.setBackgroundColor(getResources().getColor(R.color.color_0ABF46));
                    tv.setTextColor(getResources().getColor(R.color.white));
                    // wm was assigned above, so the IDLE and OFFHOOK branches can later find and
                    // remove this view.
                    wm.addView(tv, params);
                    break;
            }

        }
    };


    /**
     * 获取最新版本
     */
    private void getNewVersion() {
        //创建请求参数
        PostappversionBean postappversionBean = new PostappversionBean();
        // Asks the server for the latest release of the android app type.
        postappversionBean.setAppType("android");
        RetrofigGetUser.getInstance().getCommonApis()
                .appversion(postappversionBean)
                .subscribeOn(Schedulers.io())//指定被观察者的 IO 调度器
                .observeOn(AndroidSchedulers.mainThread())//在主线程中执行
                .subscribe(new BaseObserver<GetappversionBean>() {
                    @Override
                    public void onNext(GetappversionBean getappversionBean) {
                        if (getappversionBean == null) return;
                        if (getappversionBean.getCode() == 200) {
                            if (getappversionBean.getData() == null) return;
                            String version = getappversionBean.getData().getVersion();
                            String currentVersion = CommonUtils.getAppVersionName(MainActivity.this);
                            // Plain string equality: any difference from the installed version
                            // name, in either direction, leads on to the dialog checks.
                            if (version.equals(currentVersion)) {
                                return;
                            }
                            //1= 强制更新 2=选择更新
                            if (getappversionBean.getData().getUpdateType() == 1) {
                                new UpdateTypeDialog(MainActivity.this, getappversionBean.getData().getTitle(), getappversionBean.getData().getUpdateType(), getappversionBean.getData().getDownloadUrl()).show();
                            }
                            if (getappversionBean.getData().getUpdateType() == 2) {
                                new UpdateTypeDialog(MainActivity.this, getappversionBean.getData().getTitle(), getappversionBean.getData().getUpdateType(), getappversionBean.getData().getDownloadUrl()).show();
                            }
                        }
                    }
                });
    }

    /**
     * 初始化点击事件
     */
    @Override
    public void initEvent() {
        // Each tab first updates the icons, then jumps to the matching page with smooth scrolling
        // off. For example, tapping plan calls setTab(1) and shows page 1.
        llt_main_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTab(0);
                viewpager_main.setCurrentItem(0, false);
            }
        });

        llt_plan_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTab(1);
                viewpager_main.setCurrentItem(1, false);
            }
        });
        llt_customer_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTab(2);
                viewpager_main.setCurrentItem(2, false);
            }
        });
        llt_main_mine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTab(3);
                viewpager_main.setCurrentItem(3, false);
            }
        });


    }

    /**
     * 首页Fragment
     */
    public Fragment getHomefragment() {
        // Created on first request and returned from the field afterwards. The other three getters
        // work the same way.
        if (mMainFragment == null) {
            mMainFragment = new MainFragment();
        }

        return mMainFragment;
    }

    /**
     * 计划页面
     */
    private Fragment getPlanfragment() {
        if (mPlanFragment == null) {
            mPlanFragment = new PlanFragment();
        }
        return mPlanFragment;
    }

    /**
     * 客户页面Fragment
     */
    public Fragment getCustomerFragment() {
        if (mCustomerFragment == null) {
            mCustomerFragment = new CustomerFragment();
        }

        return mCustomerFragment;
    }

    /**
     * 我的页面Fragment
     */
    public Fragment getMineFragment() {
        if (mMyFragment == null) {
            mMyFragment = new MyFragment();
        }

        return mMyFragment;
    }

    /**
     * 设置导航栏图片的显示
     */
    public void setTab(int idex) {
        // Each icon shows its selected image only when idex matches its position. For example,
        // setTab(2) selects customer and unselects the rest, and an index outside 0 to 3 leaves
        // all four unselected.
        iv_main_select.setImageResource(idex == 0 ? R.mipmap.iv_bottom_main_select : R.mipmap.iv_bottom_main_unselect);
        iv_plan_select.setImageResource(idex == 1 ? R.mipmap.iv_plan_frag_select : R.mipmap.iv_plan_frag_unselect);
        iv_customer_select.setImageResource(idex == 2 ? R.mipmap.iv_bottom_custrom_select : R.mipmap.iv_bottom_custrom_unselect);
        iv_main_mine.setImageResource(idex == 3 ? R.mipmap.iv_bottom_my_select : R.mipmap.iv_bottom_my_unselect);
    }

    /**
     * 连接状态回调
     *
     * @param connectStatus 1表示连接成功，其他表示连接失败
     */
    @Override
    public void onConnectStatus(int connectStatus) {
        // Only logs the result. No retry or user message follows a failed connection.
        if (connectStatus == 1) {
            LogUtils.e("连接成功", "连接成功");
        } else {
            LogUtils.e("连接失败", "连接失败");
        }
    }

    /**
     * 登录回调
     *
     * @param code   0表示登录成功
     * @param reason 失败原因
     */
    @Override
    public void onLoginStatus(String code, String reason) {
        // Code "0" means success. Any other code is logged together with the reason.
        if ("0".equals(code)) {
            LogUtils.e("登录成功", "登录成功");
        } else {
            LogUtils.e("登录失败", "登录失败" + reason);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in initView and initData, the screen receiver and the
        // network observer.
        if (mBatInfoReceiver != null)
            unregisterReceiver(mBatInfoReceiver);
        NetworkChangeReceiver.unRegisterReceiver(this);
        // Paired with createPhoneListener in initData.
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(listener, PhoneStateListener.LISTEN_NONE);
    }

    /**
     * Only SCREEN_ON triggers reconnectTcp. The other three actions are matched but do nothing.
     */
    BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                reconnectTcp();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                // 解锁
            } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                // 关闭跳转跳出来的系统对话框 比如Home键弹出的对话框
            }
        }
    };

    @Override
    public void onMobileConnect() {
        // A network switch, mobile here or Wi-Fi below, reconnects using the cached server info.
        reconnectTcp();
    }

    @Override
    public void onWifiConnect() {
        reconnectTcp();
    }

    /**
     * 网络切换或亮屏时重新连接TCP
     */
    public void reconnectTcp() {
        // Rebuilds the connection from the JSON cached by initData. If nothing usable is stored,
        // or it lacks SIP info or an IM server, the checks return early without connecting.
        String getRtcSipInfoBeanJSON = SPUtils.getString(Constants.KEY_USER_IMSERVER);
        GetRtcSipInfoBean getRtcSipInfoBean = new Gson().fromJson(getRtcSipInfoBeanJSON, GetRtcSipInfoBean.class);
        if (getRtcSipInfoBean == null) return;
        if (getRtcSipInfoBean.getData() == null) return;
        if (getRtcSipInfoBean.getData().getSipInfo() == null) return;
        if (getRtcSipInfoBean.getData().getImServers() == null) return;
        if (getRtcSipInfoBean.getData().getImServers().size() == 0) return;
        GetRtcSipInfoBean.DataBean.ImServersBean iMServersBean = getRtcSipInfoBean.getData().getImServers().get(0);
        WebRtc2SipInterface.setAppID(iMServersBean.getAppId());//设置appid
        GetRtcSipInfoBean.DataBean.SipInfoBean sipInfoBean = getRtcSipInfoBean.getData().getSipInfo();
        WebRtc2SipInterface.setUUidAndPassword(sipInfoBean.getSip(), sipInfoBean.getSipPwd());//设置uuid
        // Uses connectIMServersOffLine instead of connectIMServers and does not re-register the
        // status callbacks.
        WebRtc2SipInterface.connectIMServersOffLine(iMServersBean.getHost(), iMServersBean.getTcpPort(), iMServersBean.getHttpPort()); //连接服务
    }

    /**
     * 接收到消息
     */
    @Override
    public void onReceiveMessage(String msg) {
        Log.e("---msg-", "---msg-" + msg);
        Log.e("---iscalling-", "---iscalling-" + ScrmAndroidApp.isCalling);
        // Each message is parsed with fastjson. Its msgtag selects the branch below, and tags
        // other than the two handled are ignored.
        JSONObject jsonObject = JSONObject.parseObject(msg);
        String msgtag = jsonObject.getString("msgtag");
        jsonObject.getString("errcode");
        //呼叫消息
        if (msgtag.equals(TCPMsgType.sip_calling.getType())) {
            //正在通话中
            if (ScrmAndroidApp.isCalling) {
                CallSignalBean callSignalBean = JSONObject.parseObject(msg, CallSignalBean.class);
                WebRtc2SipInterface.sipUserBusy(callSignalBean.getCaller(), callSignalBean.getCallee(),
                        callSignalBean.getCallType(), callSignalBean.getIsSip(),
                        callSignalBean.getRoomID(), callSignalBean.getDirection());

            } else {
                //正常呼入
                CallSignalBean callSignalBean = JSONObject.parseObject(msg, CallSignalBean.class);
                // Only inbound signals open IngoingActivity, which receives the parsed bean under
                // key_intent_call_signal. Other directions are dropped.
                if (callSignalBean.getDirection().equals("in")) {
                    Intent intent = new Intent(getApplicationContext(), IngoingActivity.class);
                    intent.putExtra("key_intent_call_signal", callSignalBean);
                    startActivity(intent);
                }
            }
        } else if (msgtag.equals(ONLYKICKED)) {
            //被踢掉了
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("intent_login_type", "intent_login_type");
            startActivity(intent);
            finish();
        }

    }

    /**
     * 断开链接
     */
    @Override
    public void onDisconnect() {
    }
}
