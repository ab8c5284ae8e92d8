/*
 * Plays one audio recording passed in the intent extra "key_intent_audio_recording" and shows its
 * name, elapsed time and a progress bar. Playback goes through the shared MediaManage instance:
 * the activity gives it the file path and the prepared and completion listeners, and calls start,
 * pause, resume and stop on it. The isPlayerStatus flag is set true once the player is prepared
 * and false on completion. It decides whether a tap on the player view starts playback from the
 * path or toggles pause. A CountDownTimer polls the player position to drive the time text and the
 * bar, and initView must run before initEvent because the timer reads the recording's length.
 */
package com.calriza.androidscrm.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.AudioRecordingBean;
import com.calriza.androidscrm.utils.DateUtils;
import com.calriza.androidscrm.utils.LogUtils;
import com.calriza.androidscrm.utils.MediaManage;

public class PlayAudioActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.pb_player)
    ProgressBar mPbPlayer;
    @BindView(R.id.v_player)
    View mVPlayer;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    /**
     * Read once in initView. Its fileTime serves as both the progress maximum and the timer
     * length, and is compared with player positions, so it is treated as milliseconds.
     */
    private AudioRecordingBean audioRecordingBean;
    private boolean isPlayerStatus = false;/* 播放状态 */
    private CountDownTimer downTimer;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_play_audio);
    }

    @Override
    public void initView() {
        mTvTitle.setText("录音播放");
        audioRecordingBean = (AudioRecordingBean) getIntent().getSerializableExtra("key_intent_audio_recording");
        setAudioRecordingDataToView();
    }

    private void setAudioRecordingDataToView() {
        if (audioRecordingBean != null) {
            mTvName.setText(audioRecordingBean.getFileName());
            mTvTime.setText(DateUtils.getMSTime(audioRecordingBean.getFileTime()));
            // The bar's max is the recorded length, so progress set from player positions fills it
            // in proportion; with fileTime 8000, a position of 2000 fills a quarter.
            mPbPlayer.setMax(audioRecordingBean.getFileTime());
            // Only gives the player the path here; playback starts on a tap.
            MediaManage.getInstance().setMediaPath(audioRecordingBean.getFilePath());
        }
    }

    @Override
    public void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        MediaManage.getInstance().setPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                LogUtils.e("CurrentPosition = " + mp.getCurrentPosition());
                // Selected state stands for playing. The flag turns later taps into pause and
                // resume.
                mVPlayer.setSelected(true);
                isPlayerStatus = true;
            }
        });
        MediaManage.getInstance().setCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Sets the final text and a full bar from the player's duration, because the 100
                // ms polling may stop short of the end. Clearing the flag makes the next tap play
                // from the start.
                mTvTime.setText(DateUtils.getMSTime(mp.getDuration()));
                mVPlayer.setSelected(false);
                isPlayerStatus = false;
                mPbPlayer.setProgress(mp.getDuration());
            }
        });
        // Polls the player position every 100 ms, for fileTime from each start or resume; a pause
        // cancels it. audioRecordingBean is dereferenced here, so the extra must be present.
        downTimer = new CountDownTimer(audioRecordingBean.getFileTime(), 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                int currentPosition = MediaManage.getInstance().getMediaPlayer().getCurrentPosition();
                String mSTime = DateUtils.getMSTime(currentPosition);
                if (mTvTime != null) {
                    mTvTime.setText(mSTime);
                    mPbPlayer.setProgress(currentPosition);
                }
            }

            @Override
            public void onFinish() {

            }
        };
        mVPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the flag is set, a tap toggles pause and resume from MediaManage's static
                // pause state and starts or cancels the poll timer to match. A restarted timer
                // counts the full fileTime again from the resume point.
                if (isPlayerStatus) {
                    if (MediaManage.isPauseStatus()) {
                        MediaManage.getInstance().resume();
                        mVPlayer.setSelected(true);
                        downTimer.start();
                    } else {
                        MediaManage.getInstance().pause();
                        mVPlayer.setSelected(false);
                        downTimer.cancel();
                    }
                } else {
                    // Before the first play or after completion, the timer starts and the path is
                    // set again before playerSound. The flag is set later by the prepared
                    // listener, not here.
                    downTimer.start();
                    MediaManage.getInstance().setMediaPath(audioRecordingBean.getFilePath());
                    MediaManage.getInstance().playerSound();
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the polling timer and the shared player so neither outlives the screen.
        downTimer.cancel();
        MediaManage.getInstance().stop();
    }
}
