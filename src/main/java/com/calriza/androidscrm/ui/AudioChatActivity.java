/*
 * Runs one SIP-bridged voice or video call screen, with signalling through WebRtc2SipInterface and
 * media through an RTC engine channel. initView picks the path: with type 1 it places an outgoing
 * sipCall and waits for its callback; otherwise it reads an incoming CallSignalBean and answers at
 * once. Both paths fill the shared call fields (room, uid, token, caller, callee, type,
 * direction), create the engine and log a contact record on the server. onReceiveMessage then
 * drives the call: ringing or connected messages join the channel once permissions are granted,
 * connected messages start the timer, and hang-up messages close the screen or open the remark
 * dialog. The remark dialog needs the contact record returned earlier, and onDestroy leaves the
 * channel before it destroys the engine.
 */
package com.calriza.androidscrm.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.highsip.webrtc2sip.callback.SipCallCallBack;
import com.highsip.webrtc2sip.common.EnumKey;
import com.highsip.webrtc2sip.common.WebRtc2SipInterface;
import com.highsip.webrtc2sip.listener.OnReceiveMessageListener;
import com.highsip.webrtc2sip.model.SipBean;
import com.highsip.webrtc2sip.util.JSONUtil;
import com.calriza.androidscrm.R;
import com.calriza.androidscrm.app.ScrmAndroidApp;
import com.calriza.androidscrm.bean.BaseBean;
import com.calriza.androidscrm.bean.CallSignalBean;
import com.calriza.androidscrm.bean.GetContactReconrdBean;
import com.calriza.androidscrm.bean.GetRtcSipInfoBean;
import com.calriza.androidscrm.bean.PostContactReconrdBean;
import com.calriza.androidscrm.bean.PostupdateConDetailBean;
import com.calriza.androidscrm.dialogs.AddRemarkDialog;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.DateTimeUtil;
import com.calriza.androidscrm.utils.DateUtils;
import com.calriza.androidscrm.utils.FileUtils;
import com.calriza.androidscrm.utils.MediaManager;
import com.calriza.androidscrm.utils.SPUtils;
import com.calriza.androidscrm.utils.ToastUtil;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音对话界面
 */
public class AudioChatActivity extends BaseActivity implements View.OnClickListener, OnReceiveMessageListener {

    /**
     * Views are bound by ButterKnife.bind in onCreate and stay null before that call.
     */
    @BindView(R.id.local_video_view_container)
    FrameLayout mLocalVideoViewContainer;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_roomid)
    TextView mTvRoomid;

    @BindView(R.id.iv_answer)
    ImageView mIvAnswer;

    @BindView(R.id.iv_reject)
    ImageView mIvReject;

    @BindView(R.id.iv_disconnect)
    ImageView mIvDisconnect;

    @BindView(R.id.tv_handsfree)
    TextView mTvHandsfree;
    @BindView(R.id.iv_handsfree)
    ImageView mIvHandsfree;


    @BindView(R.id.iv_mute)
    ImageView mIvMute;
    @BindView(R.id.tv_mute)
    TextView mTvMute;

    @BindView(R.id.rl)
    RelativeLayout mRl;

    @BindView(R.id.remote_video_view_container)
    FrameLayout mRemoteVideoViewContainer;

    @BindView(R.id.iv_keyboard)
    ImageView mIvKeyboard;
    @BindView(R.id.iv_keyboard_open)
    ImageView mIvKeyboardOpen;
    @BindView(R.id.ll_keyboard)
    LinearLayout mLlKeyboard;
    @BindView(R.id.tv_phoneNum)
    TextView mTvPhoneNum;
    @BindView(R.id.tv_inputNum)
    TextView mTvInputNum;
    @BindView(R.id.rlt_one)
    LinearLayout mRltOne;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.tv_two)
    TextView mTvTwo;
    @BindView(R.id.tv_three)
    TextView mTvThree;
    @BindView(R.id.tv_four)
    TextView mTvFour;
    @BindView(R.id.tv_five)
    TextView mTvFive;
    @BindView(R.id.tv_six)
    TextView mTvSix;
    @BindView(R.id.tv_seven)
    TextView mTvSeven;
    @BindView(R.id.tv_eight)
    TextView mTvEight;
    @BindView(R.id.tv_nine)
    TextView mTvNine;
    @BindView(R.id.tv_star)
    TextView mTvStar;
    @BindView(R.id.tv_zero)
    TextView mTvZero;
    @BindView(R.id.tv_jing)
    TextView mTvJing;
    @BindView(R.id.rl_container)
    RelativeLayout mRlContainer;
    @BindView(R.id.et_audio_remark)
    EditText mEtAudioRemark;
    @BindView(R.id.iv_record)
    ImageView mIvRecord;
    @BindView(R.id.iv_beizhu)
    ImageView mIvBeizhu;
    @BindView(R.id.iv_head_icon)
    ImageView mIvHeadIcon;
    @BindView(R.id.rl_function)
    RelativeLayout mRlFunction;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;

    /**
     * Date pattern used to build the name of each call recording from the current time.
     */
    public static final String FORMAT_FILE = "yyyy_MM_dd_HH_mm_ss";

    /**
     * Request code shared by all three permission requests and checked in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQ_ID = 22;
    // Ask for Android device permissions at runtime.
    private static final String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final String LOG_TAG = "AudioChatActivity";

    /**
     * Created in initializeAgoraEngine and nulled in onDestroy; most uses null-check it so that
     * calls after teardown do nothing.
     */
    private RtcEngine mRtcEngine;
    /**
     * The call identity fields below come from the SipBean callback or from the CallSignalBean,
     * and they are passed unchanged to every WebRtc2SipInterface signalling call; mRoomID also
     * filters incoming messages.
     */
    private String mRoomID;
    private String mCallType;
    private String mCallee;
    private String mCaller;
    private String mConnectCode;
    private String mUid;
    private String mToken;
    private String mDirection;
    private String mIsSip;
    private boolean isRinging;//是否响铃
    /**
     * Local mic mute state; starts false and is toggled by onLocalAudioMuteClicked.
     */
    private boolean mMuted;
    /**
     * A value of 1 selects the outgoing path; any other value, including the default 0, selects
     * the incoming path.
     */
    private int mType;
    /**
     * When a sip_connected message carries this code, the channel join is skipped but
     * connnectedCall still runs.
     */
    private static final String CONNECT_CODE = "183";
    private static final String CONNECT_CODE_ONE = "180";
    /**
     * Outgoing-call watchdog; only the outgoing path creates it, so it stays null for incoming
     * calls.
     */
    CountDownTimer mCountDownTimer;

    /**
     * Digits typed on the in-call keypad during this keypad session; reset to empty when the
     * keypad is closed.
     */
    private String phoneNum = "";
    /**
     * Contact record returned by addContactReconrd; showRemarkDialog finishes without a dialog
     * while this is null.
     */
    GetContactReconrdBean.DataBean mDataBean;

    /**
     * Released and nulled by stopAlarm, which makes repeated stopAlarm calls harmless.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Guards recording so that start and stop stay paired: startAudioRecord only starts when
     * false, and stopAudioRecording only stops when true.
     */
    private boolean isAudioRecording = false;
    /**
     * The call timer ticks are posted to this Handler, which is bound to the thread that builds
     * the activity.
     */
    private Handler mHandler = new Handler();
    /**
     * Folder created on the first press of the record button.
     */
    private String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/WebRtc2Sip";
    private TimeRunnable mTimeRunnable; //计时的runnable
    /**
     * Holds elapsed call time in milliseconds; each timer tick adds 1000.
     */
    private long timeSecond = 0;   //时间
    /**
     * Set once the outgoing call is accepted by the callback or the incoming call is answered; it
     * decides between hang-up and plain close and gates the remark dialog.
     */
    private boolean isCallSuccess = false;
    /**
     * Time of the last accepted answer press, used for the 1 s debounce; the starting value of 0
     * lets the first press through.
     */
    private long delay = 0;
    /**
     * Path of the current or last recording, handed to FileUtils when recording stops.
     */
    private String filePath;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_audio_chat);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // Stays true for the whole life of this screen and is cleared in onDestroy.
        ScrmAndroidApp.isCalling = true;
        Log.e("--audioinitView---", "--audioinitView---" + ScrmAndroidApp.isCalling);
        //接收响应消息
        WebRtc2SipInterface.setOnReceiveMessageListener(this);
        // The intent extra decides direction; when it is missing, the default 0 routes the call to
        // the incoming branch.
        mType = getIntent().getIntExtra("type", 0);
        if (mType == 1) {
            getIntent().getStringExtra("ip");
            // The callback is registered before sipCall below so that its result has a receiver;
            // every view or lifecycle change inside it is posted through runOnUiThread.
            WebRtc2SipInterface.setOnSipCallCallBack(new SipCallCallBack() {
                @Override
                public void onSipCall(final SipBean bean, String roomId, String uid, String token) {
                    if (bean != null) {
                        // errcode "0" means the request was accepted; within that case the code
                        // "000172" only shows the server message and closes the screen.
                        if ("0".equals(bean.getErrcode())) {//请求成功
                            if ("000172".equals(bean.getCode())) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.shortShow(bean.getMsg());
                                        finish();
                                    }
                                });
                            } else {
                                //语音
                                mCaller = bean.getCaller();
                                mCallee = bean.getCallee();
                                mCallType = bean.getCallType();
                                mIsSip = bean.getIsSip();
                                mDirection = bean.getDirection();
                                // Room, uid and token come from the callback arguments rather than
                                // the bean; joinChannel needs them later.
                                mRoomID = roomId;
                                mUid = uid;
                                mToken = token;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Outgoing call watchdog: after 90000 ms, that is 90 s
                                        // with 1 s ticks, it sends sipNoresponse with the original
                                        // bean's fields and closes the screen, unless the call
                                        // connects first (connnectedCall cancels it).
                                        mCountDownTimer = new CountDownTimer(90000, 1000) {
                                            @Override
                                            public void onTick(long millisUntilFinished) {
                                            }

                                            @Override
                                            public void onFinish() {
                                                if (bean != null) {
                                                    WebRtc2SipInterface.sipNoresponse(bean.getCaller(), bean.getCallee(), bean.getCallType(), bean.getIsSip(), bean.getRoomID(), bean.getDirection());
                                                }
                                                if (AudioChatActivity.this != null) {
                                                    finish();
                                                }
                                            }
                                        }.start();

                                        // Order matters here: the engine must exist before
                                        // onHandsFreeClicked so that the speakerphone toggle
                                        // reaches it.
                                        initData();
                                        initAgoraEngine();
                                        // isHandsFree starts true, so this first toggle sets it to
                                        // false: the speakerphone is turned off and the plain
                                        // handsfree icon is shown.
                                        onHandsFreeClicked();

                                        // Shows the customer name passed by the caller of this
                                        // screen when present, otherwise the callee number from
                                        // the callback.
                                        if (!TextUtils.isEmpty(getIntent().getStringExtra("intent_customer_name"))) {
                                            mTvNickName.setText("拨打给：" + getIntent().getStringExtra("intent_customer_name"));
                                        } else {
                                            mTvNickName.setText("拨打给：" + mCallee);
                                        }
                                        isCallSuccess = true;
                                        // Method type "1" marks an outgoing call, and the incoming
                                        // path sends "2"; the response fills mDataBean
                                        // asynchronously.
                                        addContactReconrd(mCaller, mCallee, mRoomID, "1");
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.shortShow(bean.getErrmsg());
                                    finish();
                                }
                            });
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.shortShow("当前网络环境不好，请稍后重试");
                                finish();
                            }
                        });
                    }

                }
            });
            // Starts the outgoing call as AUDIO; the SIP flag defaults to true when the extra is
            // absent. The result arrives through the callback registered above.
            WebRtc2SipInterface.sipCall(getIntent().getStringExtra("phonenumber"), getIntent().getBooleanExtra("IsOpenSip", true), "AUDIO", getIntent().getStringExtra("sipip"));
        } else {
            //被叫响应
            Intent intent = getIntent();
            // Incoming path: the whole call identity comes from the serialized signal bean that
            // was put in the launching intent.
            CallSignalBean signalBean = (CallSignalBean) intent.getSerializableExtra("key_intent_call_signal");
            mRoomID = signalBean.getRoomID();
            mUid = signalBean.getUid();
            mToken = signalBean.getToken();
            mCaller = signalBean.getCaller();
            if (!TextUtils.isEmpty(mCaller)) {
                mTvNickName.setText("来电人：" + mCaller);
            }
            mCallee = signalBean.getCallee();
            mCallType = signalBean.getCallType();
            mIsSip = signalBean.getIsSip();
            mDirection = signalBean.getDirection();
            // Same setup order as the outgoing path: engine first, then the hands-free toggle to
            // earpiece, then the answer is sent automatically.
            initData();
            initAgoraEngine();
            onHandsFreeClicked();
            // The answer is sent without a user press; the answer button can still resend it,
            // subject to its 1 s debounce.
            WebRtc2SipInterface.sipAnswerCall(mCaller, mCallee, mCallType, mIsSip, mRoomID, mDirection);
            isCallSuccess = true;
            addContactReconrd(mCaller, mCaller, mRoomID, "2");
        }

        // All twelve keypad keys share the onClick handler below.
        mTvOne.setOnClickListener(this);
        mTvTwo.setOnClickListener(this);
        mTvThree.setOnClickListener(this);
        mTvFour.setOnClickListener(this);
        mTvFive.setOnClickListener(this);
        mTvSix.setOnClickListener(this);
        mTvSeven.setOnClickListener(this);
        mTvEight.setOnClickListener(this);
        mTvNine.setOnClickListener(this);
        mTvZero.setOnClickListener(this);
        mTvStar.setOnClickListener(this);
        mTvJing.setOnClickListener(this);
    }

    /**
     * Logs the call with the server. The sip account and the user's phone number come from the
     * cached IM server JSON, and only the first phone number is used. The customer id is sent only
     * when the intent carries a non-empty one. Only a response with code 200 stores mDataBean;
     * other codes and a null body leave it untouched.
     */
    private void addContactReconrd(String caller, String callee, String roomId, String methodType) {
        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
        PostContactReconrdBean bean = new PostContactReconrdBean();
        bean.setCustomerPhoneNumber(callee);
        bean.setRoomId(roomId);
        bean.setMethodType(methodType);

        Gson g = new Gson();
        // The chain of null checks below lets a missing cache, missing data, missing sip info or
        // an empty phone list simply leave those fields unset.
        GetRtcSipInfoBean getRtcSipInfoBean = g.fromJson(SPUtils.getString(Constants.KEY_USER_IMSERVER), GetRtcSipInfoBean.class);
        if (getRtcSipInfoBean != null && getRtcSipInfoBean.getData() != null && getRtcSipInfoBean.getData().getSipInfo() != null) {
            bean.setSip(getRtcSipInfoBean.getData().getSipInfo().getSip());
        }
        if (getRtcSipInfoBean != null && getRtcSipInfoBean.getData() != null && getRtcSipInfoBean.getData().getPhoneNumbers() != null && getRtcSipInfoBean.getData().getPhoneNumbers().size() > 0) {
            bean.setUserPhoneNumber(getRtcSipInfoBean.getData().getPhoneNumbers().get(0).getPhoneNumber());
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("intent_customerid"))) {
            bean.setCustomerId(getIntent().getStringExtra("intent_customerid"));
        }

        // The request runs on the IO scheduler and the result is delivered on the main thread, so
        // onNext may write mDataBean without extra synchronization.
        RetrofigGetUserTwo.getInstance().getCommonApis().addContactReconrd(token, bean)
                .subscribeOn(Schedulers.io())//在调度者Scheduler的IO线程中订阅
                .observeOn(AndroidSchedulers.mainThread())//后转换到主线程
                .subscribe(new BaseObserver<GetContactReconrdBean>() {
                    @Override
                    public void onNext(GetContactReconrdBean data) {

                        if (data == null) return;
                        if (data.getCode() == 200) {
                            mDataBean = data.getData();
                        }
                    }
                });
    }

    /**
     * Creates the engine and then configures it as a broadcaster with the default audio route off
     * the speakerphone. A VIDEO call type enables video and the local preview; any other type
     * keeps the speakerphone off and sets an audio profile.
     */
    private void initAgoraEngine() {
        initializeAgoraEngine();
        if (mRtcEngine != null) {
            mRtcEngine.setParameters("{\"rtc.log_filter\": 65535}");
            mRtcEngine.setChannelProfile(1);
            mRtcEngine.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER);
            mRtcEngine.setDefaultAudioRoutetoSpeakerphone(false);
        }
        if (mRtcEngine != null) {
            if ("VIDEO".equals(mCallType)) {
                setupVideoProfile();
                setupLocalVideo();
            } else {
                mRtcEngine.setEnableSpeakerphone(false);
                mRtcEngine.setAudioProfile(2, 2);
            }
        }
    }

    /**
     * Any creation failure is logged and rethrown as a RuntimeException, which ends the activity
     * instead of continuing without media. mRtcEventHandler is a field initializer, so it is
     * already set when this runs.
     */
    private void initializeAgoraEngine() {
        try {
            String agoraAppId = WebRtc2SipInterface.getAgoraAppId();
            mRtcEngine = RtcEngine.create(getBaseContext(), agoraAppId, mRtcEventHandler);
        } catch (Exception e) {
            Log.e(LOG_TAG, Log.getStackTraceString(e));
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    /**
     * Every callback here moves its work to the UI thread with runOnUiThread before it touches
     * views.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {

        @Override
        public void onJoinChannelSuccess(final String channel, int uid, int elapsed) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                }
            });
        }

        // Clearing the remote container when a user goes offline lets setupRemoteVideo attach a
        // fresh view for the next first decoded frame.
        @Override
        public void onUserOffline(final int uid, int reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onRemoteUserLeft();
                }
            });
        }

        // Shows or hides the remote view for this uid when its video is muted or unmuted.
        @Override
        public void onUserMuteVideo(final int uid, final boolean muted) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onRemoteUserVideoMuted(uid, muted);
                }
            });
        }

        // A remote view is created only once a first frame is decoded, so audio-only peers never
        // get a surface.
        @Override
        public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    setupRemoteVideo(uid);
                }
            });
        }
    };

    /**
     * Toggles between speakerphone and earpiece; without an engine only the flag and the icon
     * change, and a blue icon means the speakerphone is on.
     */
    public void onHandsFreeClicked() {
        isHandsFree = !isHandsFree;
        if (mRtcEngine != null) {
            mRtcEngine.setEnableSpeakerphone(isHandsFree);
        }
        int resId = isHandsFree ? R.mipmap.blue_handsfree : R.mipmap.handsfree;
        mIvHandsfree.setImageResource(resId);
    }

    /**
     * Used only for VIDEO calls: 640x360 at 15 fps with a fixed landscape orientation.
     */
    private void setupVideoProfile() {
        mRtcEngine.enableVideo();
        mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_640x360,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE));

    }


    /**
     * The local preview is set as a media overlay so that it draws above the remote surface; uid 0
     * in the canvas denotes the local user.
     */
    private void setupLocalVideo() {
        FrameLayout container = findViewById(R.id.local_video_view_container);
        SurfaceView surfaceView = RtcEngine.CreateRendererView(getBaseContext());
        surfaceView.setZOrderMediaOverlay(true);
        container.addView(surfaceView);
        mRtcEngine.setupLocalVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_FIT, 0));
    }


    @Override
    public void initEvent() {
        mIvDisconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the call is set up, hanging up sends sipDisconnect and then goes through
                // the remark flow, which itself finishes when no contact record exists; before
                // that it only closes the screen.
                if (isCallSuccess) {
                    disconnectedCall();
                    showRemarkDialog();//显示备注
                } else {
                    finish();
                }
            }
        });
        // Opening the keypad hides the avatar, the number, the tips and the function row so the
        // digit pad can take their place.
        mIvKeyboardOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlKeyboard.setVisibility(View.VISIBLE);
                mTvInputNum.setVisibility(View.VISIBLE);
                mTvPhoneNum.setVisibility(View.GONE);
                mIvHeadIcon.setVisibility(View.GONE);
                mIvKeyboard.setVisibility(View.VISIBLE);
                mRlFunction.setVisibility(View.GONE);
                mTvTips.setVisibility(View.GONE);
            }
        });
        // Closing the keypad restores those views and clears the typed digits, so each keypad
        // session starts empty.
        mIvKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlKeyboard.setVisibility(View.GONE);
                mTvInputNum.setVisibility(View.GONE);
                mTvPhoneNum.setVisibility(View.VISIBLE);
                mIvHeadIcon.setVisibility(View.VISIBLE);
                mIvKeyboard.setVisibility(View.GONE);
                mRlFunction.setVisibility(View.VISIBLE);
                mTvTips.setVisibility(View.VISIBLE);
                phoneNum = "";
                mTvInputNum.setText(phoneNum);
            }
        });
        mIvHandsfree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHandsFreeClicked();
            }
        });
        // Ensures the folder at path exists, then toggles recording; the file itself is named and
        // placed by startAudioRecord.
        mIvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = new File(path);
                Log.e("---录制path----", path);
                if (!file.exists()) {
                    //创建录音文件夹
                    file.mkdirs();
                }
                if (isAudioRecording) {
                    //sdk录制功能
                    mIvRecord.setImageResource(R.mipmap.record);
                    stopAudioRecording();
                } else {
                    //sdk录制功能
                    startAudioRecord();
                    mIvRecord.setImageResource(R.mipmap.record_pressed);
                }
            }
        });
        mIvMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLocalAudioMuteClicked();
            }
        });


        //接听
        mIvAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce example: an accepted press at time T blocks presses until after T+1000
                // ms, so a press 600 ms later is ignored and one 1200 ms later is sent. Nothing is
                // sent before mCaller is known.
                if (!TextUtils.isEmpty(mCaller) && System.currentTimeMillis() - delay > 1000) {
                    WebRtc2SipInterface.sipAnswerCall(mCaller, mCallee, mCallType, mIsSip, mRoomID, mDirection);
                    delay = System.currentTimeMillis();
                }
            }
        });

        mIvReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejecting sends sipReject and closes the screen at once, without waiting for a
                // reply.
                WebRtc2SipInterface.sipReject(mCaller, mCallee, mCallType, mIsSip, mRoomID, mDirection);
                finish();
            }
        });
        // The in-call remark field only changes visibility here; its text later prefills the
        // remark dialog.
        mIvBeizhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEtAudioRemark.getVisibility() == View.VISIBLE) {
                    mEtAudioRemark.setVisibility(View.GONE);
                } else {
                    mEtAudioRemark.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Returns early when FileUtils supplies no storage folder. The file name is built from the
     * current time with FORMAT_FILE, and the flag is set before the engine call so that a second
     * press cannot start a second recording.
     */
    protected void startAudioRecord() {
        //获取本地录音存储路径

        String audioFilePath = FileUtils.getAudioFilePath();
        if (TextUtils.isEmpty(audioFilePath)) {
            return;
        }
        //开始通话录音
        String format = DateUtils.formatDate(System.currentTimeMillis(), FORMAT_FILE) + ".aac";//格式化时间
        String fileName = format + ".aac";
        filePath = audioFilePath + fileName;
        Log.e("--录制filePath--", filePath);
        if (mRtcEngine != null && !isAudioRecording) {
            isAudioRecording = true;
            mRtcEngine.startAudioRecording(filePath, 0);
            Log.e("--录制开始--", "--结束--");
        }
    }

    /**
     * Mutes or unmutes only the local outgoing audio stream, and the icon follows the new state.
     */
    public void onLocalAudioMuteClicked() {
        mMuted = !mMuted;
        if (mRtcEngine != null) {
            mRtcEngine.muteLocalAudioStream(mMuted);
        }
        int resId = mMuted ? R.mipmap.blue_voice : R.mipmap.mute;
        mIvMute.setImageResource(resId);
    }

    /**
     * For any keypad key, the button label itself is sent as the DTMF digit, played as a tone and
     * appended to the display; pressing 1 and then # shows "1#".
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_one:
            case R.id.tv_two:
            case R.id.tv_three:
            case R.id.tv_four:
            case R.id.tv_five:
            case R.id.tv_six:
            case R.id.tv_seven:
            case R.id.tv_eight:
            case R.id.tv_nine:
            case R.id.tv_star:
            case R.id.tv_zero:
            case R.id.tv_jing:
                String key = ((TextView) v).getText().toString();
                WebRtc2SipInterface.sipDTMF(mCaller, mCallee, mCallType, mIsSip, mRoomID, key);
                MediaManager.playSound(this, key);
                phoneNum += key;
                mTvInputNum.setText(phoneNum);
                break;
        }
    }

    /**
     * Parses each signalling message as JSON. A non-"0" errcode posts a toast and a finish, then
     * the tag handling below still runs. Messages for another room are dropped. Each tag maps to
     * joining the channel, marking the call connected, closing the screen or opening the remark
     * dialog.
     */
    @Override
    public void onReceiveMessage(final String msg) {
        Log.e("---收到信令msg--", msg);
        if (!TextUtils.isEmpty(msg)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(msg);
                final String msgTag = JSONUtil.getString(jsonObject, "msgtag", "");
                String roomId = JSONUtil.getString(jsonObject, "roomID", "");
                // Stored from every message, so the CONNECT_CODE test below sees the code of the
                // current message.
                mConnectCode = JSONUtil.getString(jsonObject, "code", "");
                final String errcode = JSONUtil.getString(jsonObject, "errcode", "");
                final String message = JSONUtil.getString(jsonObject, "msg", "");
                if (!errcode.equals("0")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.shortShow(message);
                            finish();
                        }
                    });
                }
                // Messages are filtered by room only once a room is known; while mRoomID is empty,
                // every message is handled.
                if (!TextUtils.isEmpty(mRoomID) && !mRoomID.equals(roomId)) {
                    return;
                }
                // Ringing already triggers the permission check and the channel join, so media can
                // be ready before the call connects.
                if (EnumKey.MsgTag.sip_ringing.toString().equals(msgTag)) {
                    isRinging = true;
                    //振铃
                    isConnected = true;
                    checkPermissionAndInit();
                } else if (EnumKey.MsgTag.sip_ringing_res.toString().equals(msgTag)) {
                    //振铃返回
                } else if (EnumKey.MsgTag.sip_connected.toString().equals(msgTag)) {
                    //通话中
                    if (!CONNECT_CODE.equals(mConnectCode)) {
                        // The join is skipped when the connected message carries CONNECT_CODE;
                        // connnectedCall below still runs either way.
                        isConnected = true;
                        Log.e("---sip_connected--", msg);
                        checkPermissionAndInit();
                    }
                    connnectedCall();
                } else if (EnumKey.MsgTag.sip_connected_res.toString().equals(msgTag)) {
                    //通话中返回
                    isConnected = true;
                    checkPermissionAndInit();
                    connnectedCall();
                } else if (EnumKey.MsgTag.sip_cancel.toString().equals(msgTag) ||
                        EnumKey.MsgTag.sip_cancel_res.toString().equals(msgTag) ||
                        EnumKey.MsgTag.sip_rejected.toString().equals(msgTag) ||
                        EnumKey.MsgTag.sip_rejected_res.toString().equals(msgTag) ||
                        EnumKey.MsgTag.sip_no_response.toString().equals(msgTag)) {
                    //被挂断或取消
                    finish();
                    Log.e("---sip_rejected---", "---sip_rejected---");
                } else if (EnumKey.MsgTag.sip_disconnected.toString().equals(msgTag)) {
                    //收到断线
                    showRemarkDialog();
                } else if (EnumKey.MsgTag.sip_disconnected_res.toString().equals(msgTag)) {
                    //收到断线
                    showRemarkDialog();
                }
            } catch (JSONException e) {
                // A message that is not valid JSON is only logged and otherwise ignored.
                e.printStackTrace();
            }
        }
    }


    /**
     * Can be reached from the signalling thread: the timer and the watchdog cancel run directly,
     * and only the view changes are posted to the UI thread. Cancelling mCountDownTimer keeps the
     * 90 s watchdog from firing on a call that has connected.
     */
    protected void connnectedCall() {
        //启动计时器
        startCountTime();
        stopAlarm();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mIvDisconnect.setVisibility(View.VISIBLE);
                mIvReject.setVisibility(View.GONE);
                mIvAnswer.setVisibility(View.GONE);
                if ("VIDEO".equals(mCallType)) {
                    //隐藏操作按钮
                    mRlFunction.setVisibility(View.GONE);
                    if (mMRlContainer != null) {
                        mMRlContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    mRlFunction.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The null check makes repeated connected messages start only one ticker; the first tick runs
     * at once and shows one second.
     */
    private void startCountTime() {
        if (mTimeRunnable == null) {
            mTimeRunnable = new TimeRunnable();
            mHandler.postDelayed(mTimeRunnable, 0);
        }
    }


    private RelativeLayout mMRlContainer;

    /**
     * ButterKnife binds the fields above to the layout set by initLayout, after super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Only one remote view is ever shown: once the container holds a child, later users or
     * repeated first-frame events are ignored. The uid tag lets onRemoteUserVideoMuted match the
     * view to a user.
     */
    private void setupRemoteVideo(int uid) {
        FrameLayout container = findViewById(R.id.remote_video_view_container);

        if (container.getChildCount() >= 1) {
            return;
        }

        SurfaceView surfaceView = RtcEngine.CreateRendererView(getBaseContext());
        container.addView(surfaceView);
        mRtcEngine.setupRemoteVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_FIT, uid));

        surfaceView.setTag(uid); // for mark purpose
    }

    /**
     * Removes the remote surface, so onRemoteUserVideoMuted finds no child until a new remote view
     * is set up.
     */
    private void onRemoteUserLeft() {
        FrameLayout container = findViewById(R.id.remote_video_view_container);

        container.removeAllViews();
    }

    private void onRemoteUserVideoMuted(int uid, boolean muted) {
        FrameLayout container = findViewById(R.id.remote_video_view_container);

        // The remote container's first child is the SurfaceView added in setupRemoteVideo; before
        // the first frame or after the remote user left there is none.
        SurfaceView surfaceView = (SurfaceView) container.getChildAt(0);
        if (surfaceView == null) {
            return;
        }

        // The tag is an autoboxed Integer set in setupRemoteVideo, so the cast unboxes it for the
        // comparison with uid.
        Object tag = surfaceView.getTag();
        if (tag != null && (Integer) tag == uid) {
            surfaceView.setVisibility(muted ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * When this one permission is missing, all three permissions are requested in a single request
     * and false is returned; the result comes back in onRequestPermissionsResult.
     */
    private boolean checkSelfPermission(String permission, int requestCode) {
        Log.i(LOG_TAG, "checkSelfPermission " + permission + " " + requestCode);
        if (ContextCompat.checkSelfPermission(this, permission) !=
                PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    REQUESTED_PERMISSIONS,
                    requestCode);
            return false;
        }
        return true;
    }

    private boolean isConnected;
    /**
     * Starts true so that the automatic toggle at setup lands on earpiece mode.
     */
    private boolean isHandsFree = true;

    /**
     * grantResults follow the order of REQUESTED_PERMISSIONS; joining needs all three granted, and
     * any denial closes the screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(LOG_TAG, "onRequestPermissionsResult " + grantResults[0] + " " + requestCode);

        switch (requestCode) {
            case PERMISSION_REQ_ID: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    joinChannel();
                } else {
                    finish();
                }
                break;
            }
        }
    }

    /**
     * With room, uid, token and engine present, it joins with token auth and the numeric uid; mUid
     * must parse as an int, or parseInt throws. Otherwise it joins with a null token and uid 0 so
     * that the engine picks a uid.
     */
    private void joinChannel() {
        Log.e("roomid", mRoomID + "--" + mUid);
        if (!TextUtils.isEmpty(mRoomID) && !TextUtils.isEmpty(mUid) && !TextUtils.isEmpty(mToken) && mRtcEngine != null) {
            mRtcEngine.joinChannel(mToken, mRoomID, "Extra Optional Data", Integer.parseInt(mUid));
        } else {
            if (mRtcEngine != null) {
                mRtcEngine.joinChannel(null, mRoomID, "Extra Optional Data", 0); // if you  do not specify uid, we will generate a uid for you
            }
        }
    }

    /**
     * The checks short-circuit, so the first missing permission triggers the single batched
     * request and the join then waits for onRequestPermissionsResult.
     */
    private void checkPermissionAndInit() {
        if (checkSelfPermission(REQUESTED_PERMISSIONS[0], PERMISSION_REQ_ID) &&
                checkSelfPermission(REQUESTED_PERMISSIONS[1], PERMISSION_REQ_ID) &&
                checkSelfPermission(REQUESTED_PERMISSIONS[2], PERMISSION_REQ_ID)) {
            joinChannel();
        }
    }

    /**
     * Null-safe, so it is harmless after teardown or when engine creation never ran.
     */
    private void leaveChannel() {
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
    }

    protected void setEnableSpeakerphone(boolean isEnableSpeakerphone) {
        if (mRtcEngine != null) {
            mRtcEngine.setEnableSpeakerphone(isEnableSpeakerphone);
        }
    }


    /**
     * Unlike startAudioRecord, this wrapper neither reads nor sets isAudioRecording.
     */
    protected void startAudioRecording(String recordPath, int recordQuality) {
        if (mRtcEngine != null) {
            mRtcEngine.startAudioRecording(recordPath, recordQuality);
        }
    }

    /**
     * Only stops while recording is active, clears the flag first, and then hands the finished
     * file to FileUtils so that it is registered by path.
     */
    protected void stopAudioRecording() {
        if (mRtcEngine != null && isAudioRecording) {
            isAudioRecording = false;
            mRtcEngine.stopAudioRecording();
            Log.e("--录制结束--", "--录制结束--");
            if (!TextUtils.isEmpty(filePath)) {
                FileUtils.updateRecordingToCursor(this, filePath);
            }
        }
    }

    protected void enableAudio() {
        if (mRtcEngine != null) {
            mRtcEngine.enableAudio();
        }
    }

    protected void disableAudio() {
        if (mRtcEngine != null) {
            mRtcEngine.disableAudio();
        }
    }

    @Override
    public void onDestroy() {
        // Teardown order: clear the SIP room, leave the channel, destroy the engine, then null the
        // field so the null-checked wrappers do nothing afterward.
        WebRtc2SipInterface.setSipRoomID("");
        leaveChannel();
        RtcEngine.destroy();
        mRtcEngine = null;
        isConnected = false;
        stopAlarm();
        ScrmAndroidApp.isCalling = false;
        Log.e("---audiodestory--", "---audiodestory--" + ScrmAndroidApp.isCalling);
        // Cancelling the watchdog here stops a later onFinish from sending sipNoresponse for a
        // screen that is already closed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * stop, reset and release in sequence, then null, so the player is freed exactly once.
     */
    private void stopAlarm() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * 挂断
     */
    protected void disconnectedCall() {
        // Sends the hang-up signal with the same identity fields used for every other signal;
        // closing the screen is left to the caller.
        WebRtc2SipInterface.sipDisconnect(mCaller, mCallee, mCallType, mIsSip, mRoomID, mDirection);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is consumed for both press and release, so the call can only be left
        // through the on-screen buttons or signalling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        } else
            return super.dispatchKeyEvent(event);
    }

    /**
     * Each run adds one second, shows the formatted time and schedules itself again 1000 ms later;
     * it stops scheduling once mTvTips is null.
     */
    private class TimeRunnable implements Runnable {

        @Override
        public void run() {
            timeSecond = timeSecond + 1000;
            if (mTvTips != null) {
                mTvTips.setText(DateTimeUtil.getMSTime(timeSecond));
                mHandler.postDelayed(mTimeRunnable, 1000);
            }
        }
    }


    /**
     * Created only once per screen, so a second disconnect message does not stack another dialog.
     */
    AddRemarkDialog addRemarkDialog;

    /**
     * 显示备注
     */
    private void showRemarkDialog() {
        // A call that never got going has nothing to annotate. The remark needs the contact record
        // id: if the hang-up arrives before addContactReconrd returns, mDataBean is null and the
        // screen just closes.
        if (!isCallSuccess) {//表示当前通话未成功
            finish();
            return;
        }
        if (mDataBean == null) {
            finish();
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The view may already be gone when this posted block runs, so the block exits
                // early.
                if (mTvTips == null) return;
                mTvTips.setText("通话已结束");
                mTvTips.setVisibility(View.GONE);
                mTvName.setVisibility(View.VISIBLE);
                mTvName.setText("通话已结束");
                // The dialog cannot be cancelled by touch or back, so only its two buttons close
                // it; both buttons also finish this screen.
                if (addRemarkDialog == null) {
                    addRemarkDialog = new AddRemarkDialog(AudioChatActivity.this);
                    addRemarkDialog.setCanceledOnTouchOutside(false);
                    addRemarkDialog.setCancelable(false);
                    addRemarkDialog.show();

                    final EditText et_content = addRemarkDialog.getEt_content();
                    // Copies any text typed in the in-call remark field into the dialog.
                    if (!TextUtils.isEmpty(mEtAudioRemark.getText().toString().trim())) {
                        et_content.setText(mEtAudioRemark.getText().toString().trim());
                    }
                    TextView tv_confrim = addRemarkDialog.getTv_confrim();
                    TextView tv_cancle = addRemarkDialog.getTv_cancle();
                    tv_confrim.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty or whitespace-only remark is blocked with a toast and the
                            // dialog stays open.
                            String remark = et_content.getText().toString().trim();
                            if (TextUtils.isEmpty(remark)) {
                                ToastUtil.shortShow("请输入备注");
                                return;
                            }
                            String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
                            PostupdateConDetailBean bean = new PostupdateConDetailBean();
                            // The remark is attached to the server contact record through its
                            // detail id.
                            if (mDataBean != null) {
                                bean.setId("" + mDataBean.getContactRecordsDetailId());
                            }
                            bean.setRemark(remark);

                            RetrofigGetUserTwo.getInstance().getCommonApis().updateConDetail(token, bean)
                                    .subscribeOn(Schedulers.io())//在调度者Scheduler的IO线程中订阅
                                    .observeOn(AndroidSchedulers.mainThread())//后转换到主线程
                                    .subscribe(new BaseObserver<BaseBean>() {
                                        @Override
                                        public void onNext(BaseBean data) {
                                            hideLoading();
                                            if (data == null) return;
                                            // On code 200 the dialog closes and the success screen
                                            // opens; any other code shows the server message; both
                                            // branches end this screen.
                                            if (data.getCode() == 200) {
                                                addRemarkDialog.dismiss();
                                                Intent intent = new Intent(AudioChatActivity.this, RemarkSuccessActivity.class);
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                ToastUtil.shortShow(data.getMsg());
                                                finish();
                                            }
                                        }
                                    });
                        }
                    });
                    // Cancel closes the dialog and the screen without saving a remark.
                    tv_cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addRemarkDialog.dismiss();
                            finish();
                        }
                    });
                }
            }
        });
    }
}
