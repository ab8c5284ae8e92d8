/*
 * Plays short effects from one SoundPool shared through getInstance: keypad tones, two coin sounds
 * and three looping ringtones. The constructor loads every raw resource up front and keeps the
 * sound IDs that load returns. Each play method picks one sound by an int code and plays it at
 * half volume on both channels. A ringtone loops until stop is called with the stream ID saved by
 * the latest playRingTone, while pause halts every active stream.
 */
package com.calriza.androidscrm.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.app.ScrmAndroidApp;

public class SoundPoolManage {

    //播放声音池
    private SoundPool soundPool;

    /**
     * Created lazily under the class lock in getInstance. The constructor is public, so other
     * instances, each with its own pool, can also be made.
     */
    private static SoundPoolManage soundPoolManager;

    /**
     * Static, so it is taken from ScrmAndroidApp.getInstance() once and reused by every later
     * instance.
     */
    private static Context context;

    private int dtmf_0, dtmf_1, dtmf_2, dtmf_3, dtmf_4, dtmf_5, dtmf_6, dtmf_7, dtmf_8, dtmf_9, dtmf_pound, dtmf_star;

    private int coin_new, gold_coin;

    private int ring28, ring29, ring30;

    private int ringStream;

    public static SoundPoolManage getInstance() {
        synchronized (SoundPoolManage.class) {
            if (soundPoolManager == null)
                soundPoolManager = new SoundPoolManage();
        }
        return soundPoolManager;
    }

    public SoundPoolManage() {
        if (context == null)
            context = ScrmAndroidApp.getInstance();

        if (soundPool == null) {
            //声音池的初始化
            soundPool = new SoundPool(20, AudioManager.STREAM_SYSTEM, 5);

            // load runs asynchronously and returns the sound ID at once, so a play call made
            // before loading finishes may produce no sound.
            dtmf_0 = soundPool.load(context, R.raw.dtmf_0, 1);
            dtmf_1 = soundPool.load(context, R.raw.dtmf_1, 1);
            dtmf_2 = soundPool.load(context, R.raw.dtmf_2, 1);
            dtmf_3 = soundPool.load(context, R.raw.dtmf_3, 1);

            dtmf_4 = soundPool.load(context, R.raw.dtmf_4, 1);
            dtmf_5 = soundPool.load(context, R.raw.dtmf_5, 1);
            dtmf_6 = soundPool.load(context, R.raw.dtmf_6, 1);
            dtmf_7 = soundPool.load(context, R.raw.dtmf_7, 1);

            dtmf_8 = soundPool.load(context, R.raw.dtmf_8, 1);
            dtmf_9 = soundPool.load(context, R.raw.dtmf_9, 1);
            dtmf_pound = soundPool.load(context, R.raw.dtmf_pound, 1);
            dtmf_star = soundPool.load(context, R.raw.dtmf_star, 1);

            coin_new = soundPool.load(context, R.raw.coin_new, 1);
            gold_coin = soundPool.load(context, R.raw.gold_coin, 1);

            ring28 = soundPool.load(context, R.raw.ringtone28, 1);
            ring29 = soundPool.load(context, R.raw.ringtone29, 1);
            ring30 = soundPool.load(context, R.raw.ringtone30, 1);
        }
    }

    /**
     * 播放keyboard的声音
     */
    public void playKeyboardSound(int result) {

        // Codes 0 to 9 pick the digit tones, 10 picks star and 11 picks pound; any other code
        // falls back to the 0 tone.
        int dtmf = dtmf_0;
        if (result == 0)
            dtmf = dtmf_0;
        else if (result == 1)
            dtmf = dtmf_1;
        else if (result == 2)
            dtmf = dtmf_2;
        else if (result == 3)
            dtmf = dtmf_3;
        else if (result == 4)
            dtmf = dtmf_4;
        else if (result == 5)
            dtmf = dtmf_5;
        else if (result == 6)
            dtmf = dtmf_6;
        else if (result == 7)
            dtmf = dtmf_7;
        else if (result == 8)
            dtmf = dtmf_8;
        else if (result == 9)
            dtmf = dtmf_9;
        else if (result == 10)
            dtmf = dtmf_star;
        else if (result == 11)
            dtmf = dtmf_pound;

        // Priority 0, loop 0 (play once) and normal rate 1.0.
        soundPool.play(dtmf, 0.5f, 0.5f, 0, 0, 1.0f);
    }

    /**
     * 播放零币声音
     */
    public void playCoinNew() {
        soundPool.play(coin_new, 0.5f, 0.5f, 0, 0, 1.0f);
    }

    /**
     * 播放金币声音
     */
    public void playGoldCoin() {
        soundPool.play(gold_coin, 0.5f, 0.5f, 0, 0, 1.0f);
    }

    public void playRingTone(int ringtone) {

        // Codes 1 to 3 select the three ringtones; any other value keeps the first one.
        int ringId = ring28;
        if (ringtone == 1)
            ringId = ring28;
        else if (ringtone == 2)
            ringId = ring29;
        else if (ringtone == 3)
            ringId = ring30;

        //播放铃声
        //参数：1、音频ID  2、左声道  3、右声道 4、优先级 5、循环模式(0表示不循环，-1表示一直循环)
        ringStream = soundPool.play(ringId, 0.5f, 0.5f, 0, -1, 1.0f);
    }

    /**
     * autoPause pauses every active stream of this pool, not only the ringtone.
     */
    public void pause() {
        if (soundPool != null) {
            soundPool.autoPause();
        }
    }

    /**
     * Each playRingTone call overwrites ringStream, so only the most recent ringtone stream is
     * stopped here.
     */
    public void stop() {
        if (soundPool != null) {
            // stop takes the stream ID that play returned for the ringtone.
            soundPool.stop(ringStream);
        }
    }


}
