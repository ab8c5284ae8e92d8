/*
 * Drives the incoming-call screen from a CallSignalBean passed in the intent under
 * "key_intent_call_signal". initLayout registers this activity as the WebRtc2Sip message listener
 * and loops a ringtone through a SoundPool. initView sets the static ScrmAndroidApp.isCalling
 * flag, shows the caller, and starts a 60-second timer that cancels the call if nobody responds.
 * The call ends on one of four paths: answering forwards the signal to AudioChatActivity,
 * rejecting sends sipReject, a sip_cancel message from the other side closes the screen, or the
 * timer expires. onDestroy unregisters the listener, stops the timer and releases the sound.
 */
package com.calriza.androidscrm.ui;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.highsip.webrtc2sip.common.WebRtc2SipInterface;
import com.highsip.webrtc2sip.listener.OnReceiveINMessageListener;
import com.calriza.androidscrm.R;
import com.calriza.androidscrm.app.ScrmAndroidApp;
import com.calriza.androidscrm.bean.CallSignalBean;
import com.calriza.androidscrm.netty.TCPMsgType;

/**
 * 来电页面
 */

public class IngoingActivity extends BaseActivity implements OnReceiveINMessageListener {

    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_answer)
    ImageView mIvAnswer;
    @BindView(R.id.iv_reject)
    ImageView mIvReject;
    /**
     * Kept as a field so that onDestroy can cancel a timer that is still running when the screen
     * closes early.
     */
    CountDownTimer mCountDownTimer;

    /**
     * Null-checked before each play or release because several exit paths release it.
     */
    private SoundPool mSoundPool = null;

    @Override
    public void initLayout() {

        setContentView(R.layout.activity_ingoing);
        // The listener is registered statically and cleared in onDestroy, so sip_cancel messages
        // reach this screen only while it exists.
        WebRtc2SipInterface.setOnReceiveINMessageListener(this);
        // Allows up to 5 simultaneous streams on the system audio stream; the last argument is the
        // sample-rate conversion quality.
        mSoundPool = new SoundPool(5, AudioManager.STREAM_SYSTEM, 5);
        // load returns at once and decodes in the background, so playback waits for
        // onLoadComplete; soundId is final so the callback can use it.
        final int soundId = mSoundPool.load(IngoingActivity.this, R.raw.ringtone29, 1);
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                if (mSoundPool != null) {
                    // Full left and right volume, priority 0, a loop count of -1 so the tone
                    // repeats until the pool is released, and normal playback rate 1.
                    mSoundPool.play(soundId, 1, 1, 0, -1, 1);
                }

            }
        });


    }

    @Override
    public void initView() {

        // The flag is set here and cleared on reject, timeout and remote cancel; answering leaves
        // it set.
        ScrmAndroidApp.isCalling = true;
        // The extra must be present, because the next line reads from it directly.
        final CallSignalBean signal = (CallSignalBean) getIntent().getSerializableExtra("key_intent_call_signal");
        mTvNumber.setText(signal.getCaller());
        mTvName.setText(signal.getCallerNick());
        // Runs for 60000 ms with 1000 ms ticks; onTick does nothing, so only the expiry after 60
        // seconds has any effect.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {


            }

            @Override
            public void onFinish() {

                if (signal != null) {
                    // When nobody answers, the call is cancelled with the same caller, callee,
                    // type, SIP flag, room and direction as the incoming signal.
                    WebRtc2SipInterface.sipCancel(signal.getCaller(), signal.getCallee(), signal.getCallType(), signal.getIsSip(), signal.getRoomID(), signal.getDirection());

                }
                if (IngoingActivity.this != null) {
                    IngoingActivity.this.finish();
                }
                ScrmAndroidApp.isCalling = false;

                if (mSoundPool != null) {
                    mSoundPool.release();
                }
            }
        }.start();


    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        mIvAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSoundPool != null) {
                    mSoundPool.release();
                }

                // The signal is read again from the intent because the one from initView is a
                // local variable there.
                CallSignalBean signal = (CallSignalBean) getIntent().getSerializableExtra("key_intent_call_signal");
                Intent in = new Intent(IngoingActivity.this, AudioChatActivity.class);
                in.putExtra("key_intent_call_signal", signal);
                startActivity(in);
                finish();


            }
        });

        mIvReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScrmAndroidApp.isCalling = false;
                if (mSoundPool != null) {
                    mSoundPool.release();
                }
                CallSignalBean signal = (CallSignalBean) getIntent().getSerializableExtra("key_intent_call_signal");
                //取消信号 ，没有接听

                WebRtc2SipInterface.sipReject(signal.getCaller(), signal.getCallee(), signal.getCallType(), signal.getIsSip(), signal.getRoomID(), signal.getDirection());

                finish();


            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("--ingongonDestroy---", "--ingongonDestroy---" + ScrmAndroidApp.isCalling);
        // Clears the static listener so that later messages no longer reach this finished
        // activity.
        WebRtc2SipInterface.setOnReceiveINMessageListener(null);
        // Stops a pending timer so that its onFinish cannot send sipCancel after the user has
        // already answered or rejected.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (mSoundPool != null) {
            mSoundPool.release();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Consumes every back-key event, both press and release, so the screen can only be left by
        // answering, rejecting, a remote cancel or the timeout.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);

    }

    @Override
    public void onReceiveMessage(String result) {
        // Parses the raw message as JSON; only the msgtag value decides what happens next.
        JSONObject jb = JSONObject.parseObject(result);
        String msgtag = jb.getString("msgtag");
        jb.getString("errcode");

        // A sip_cancel tag means the caller hung up before the call was answered, so the screen
        // closes and the flag and sound are reset.
        if (msgtag.equals(TCPMsgType.sip_cancel.getType())) { //挂机
            finish();
            ScrmAndroidApp.isCalling = false;
            if (mSoundPool != null) {
                mSoundPool.release();
            }

        }
    }
}
