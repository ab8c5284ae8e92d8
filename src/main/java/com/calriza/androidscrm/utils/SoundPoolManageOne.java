/*
 * Plays the same keypad tones, coin sounds and looping ringtones as the shared player, but each
 * instance builds and owns its own SoundPool. The constructor loads all the resources and keeps
 * their sound IDs. The play methods map an int code to one of those IDs with a switch and play it
 * at half volume. stop ends the latest looping ringtone, and realse releases the pool, which every
 * other method then still uses.
 */
package com.calriza.androidscrm.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.app.ScrmAndroidApp;

public class SoundPoolManageOne {

    //播放声音池
    private SoundPool soundPool;

    /**
     * Taken from ScrmAndroidApp.getInstance() for each instance and used only to load the raw
     * resources.
     */
    private Context context;

    private int dtmf_0, dtmf_1, dtmf_2, dtmf_3, dtmf_4, dtmf_5, dtmf_6, dtmf_7, dtmf_8, dtmf_9, dtmf_pound, dtmf_star;

    private int coin_new, gold_coin;

    private int ring28, ring29, ring30;

    private int ringStream;

    public SoundPoolManageOne() {
        context = ScrmAndroidApp.getInstance();
        // Up to 20 concurrent streams on the system audio stream.
        soundPool = new SoundPool(20, AudioManager.STREAM_SYSTEM, 5);

        // Loading is asynchronous, so sounds played immediately after construction may not be
        // ready yet.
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

    /**
     * 播放keyboard的声音
     */
    public void playKeyboardSound(int result) {

        int dtmf = dtmf_0;
        // Cases 0 to 9 are the digits, 10 is star and 11 is pound; an unmatched code leaves the 0
        // tone selected.
        switch (result) {
            case 0:
                dtmf = dtmf_0;
                break;
            case 1:
                dtmf = dtmf_1;
                break;
            case 2:
                dtmf = dtmf_2;
                break;
            case 3:
                dtmf = dtmf_3;
                break;
            case 4:
                dtmf = dtmf_4;
                break;
            case 5:
                dtmf = dtmf_5;
                break;
            case 6:
                dtmf = dtmf_6;
                break;
            case 7:
                dtmf = dtmf_7;
                break;
            case 8:
                dtmf = dtmf_8;
                break;
            case 9:
                dtmf = dtmf_9;
                break;
            case 10:
                dtmf = dtmf_star;
                break;
            case 11:
                dtmf = dtmf_pound;
                break;
        }

        // Plays once (loop 0) at normal rate with priority 0.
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

        int ringId = ring28;
        // Unmatched values keep the first ringtone.
        switch (ringtone) {
            case 1:
                ringId = ring28;
                break;
            case 2:
                ringId = ring29;
                break;
            case 3:
                ringId = ring30;
                break;
        }

        //播放铃声
        //参数：1、音频ID  2、左声道  3、右声道 4、优先级 5、循环模式(0表示不循环，-1表示一直循环)
        ringStream = soundPool.play(ringId, 0.5f, 0.5f, 0, -1, 1.0f);
    }

    public void pause() {
        if (soundPool != null) {
            // Pauses every active stream in this instance's pool.
            soundPool.autoPause();
        }
    }

    public void stop() {
        if (soundPool != null) {
            // The ringtone's stream ID from play, not a sound ID.
            soundPool.stop(ringStream);
        }
    }

    /**
     * Call this last, once the ringtone is stopped, because the same pool object backs every other
     * method.
     */
    public void realse() {
        if (soundPool != null) {
            soundPool.release();
        }
    }
}
