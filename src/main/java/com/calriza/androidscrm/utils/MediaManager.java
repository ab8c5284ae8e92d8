/*
 * Static audio helpers with two kinds of playback. playSound with a path reuses one shared
 * MediaPlayer and resets it before each new source; pause, resume and release act only on that
 * player. The resource and keypad variants create a separate player for each call. The keypad
 * variant maps a pressed key to a DTMF tone resource and plays it through the resource variant.
 */
package com.calriza.androidscrm.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.calriza.androidscrm.R;

public class MediaManager {
    private static MediaPlayer mMediaPlayer;
    private static boolean isPause;

    public static void playSound(String filePathString,
                                 MediaPlayer.OnCompletionListener onCompletionListener) {
        // The player is created once and its error listener is set once. Later calls only reset
        // it, which returns it to idle so setDataSource is accepted.
        if (null == mMediaPlayer) {
            mMediaPlayer = new MediaPlayer();
            // 如果发生了错误，重置 Audio 状态
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mMediaPlayer.stop();
                    mMediaPlayer.reset();
                    return false;
                }
            });
        } else {
            mMediaPlayer.reset();
        }
        try {
            // Every exception in this block is swallowed without logging, so the caller gets no
            // sign that playback did not start.
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(onCompletionListener);
            mMediaPlayer.setDataSource(filePathString);
            // 准备、开始
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {

        }
    }

    public static void playSound(Context context, int resource) {
        try {
            // Each call creates its own player, separate from mMediaPlayer, so pause(), resume()
            // and release() do not affect it; it releases itself when done. A creation failure is
            // caught below.
            final MediaPlayer mediaPlayer = MediaPlayer.create(context, resource); //重新设置要播放的音频
            mediaPlayer.start(); //开始播放
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaPlayer.release();
                }
            }); //播放完成后释放
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据按下的数字，播放对应的声音
     *
     * @param context
     * @param number
     */
    public static void playSound(Context context, String number) {
        // Only the digits 0 to 9, "*" and "#" have tones; any other string, null included, gives
        // -1. Because equals is called on the literals, a null number does not throw here.
        int resId;
        if ("0".equals(number)) {
            resId = R.raw.dtmf_0;
        } else if ("1".equals(number)) {
            resId = R.raw.dtmf_1;
        } else if ("2".equals(number)) {
            resId = R.raw.dtmf_2;
        } else if ("3".equals(number)) {
            resId = R.raw.dtmf_3;
        } else if ("4".equals(number)) {
            resId = R.raw.dtmf_4;
        } else if ("5".equals(number)) {
            resId = R.raw.dtmf_5;
        } else if ("6".equals(number)) {
            resId = R.raw.dtmf_6;
        } else if ("7".equals(number)) {
            resId = R.raw.dtmf_7;
        } else if ("8".equals(number)) {
            resId = R.raw.dtmf_8;
        } else if ("9".equals(number)) {
            resId = R.raw.dtmf_9;
        } else if ("*".equals(number)) {
            resId = R.raw.dtmf_star;
        } else if ("#".equals(number)) {
            resId = R.raw.dtmf_pound;
        } else {
            resId = -1;
        }
        playSound(context, resId);
    }


    public static void pause() {
        // isPause is set only when the shared player was playing, so resume after a pause that did
        // nothing has no effect.
        if (null != mMediaPlayer && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            isPause = true;
        }
    }

    public static void resume() {
        if (null != mMediaPlayer && isPause) {
            mMediaPlayer.start();
            isPause = false;
        }
    }

    public static void release() {
        if (null != mMediaPlayer) {
            // Setting the field to null makes the next path-based playSound build a fresh player
            // and register the error listener again.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
