/*
 * Plays one audio source at a time through a single MediaPlayer held in static fields and reached
 * through the instance that getInstance creates on first use. Callers set a path with setMediaPath
 * and then call playerSound, which resets and prepares synchronously before starting. pause and
 * resume toggle pauseStatus, and setMediaPath stops a paused track before switching. release frees
 * the player and drops the instance, so the next getInstance builds a new player, while the static
 * listeners set earlier stay in place.
 */
package com.calriza.androidscrm.utils;

import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.IOException;

/**
 * 只能播放一首歌
 * 如果重新开始任务,依然能暂停上次的任务
 */
public class MediaManage {

    private final static String TAG = MediaManage.class.getSimpleName();
    private static MediaPlayer mediaPlayer;
    private static String mediaPath;
    private static MediaManage instance;
    private static boolean pauseStatus = false;
    private static MediaPlayer.OnPreparedListener preparedListener;//缓存完成，准备播放
    private static MediaPlayer.OnCompletionListener completionListener;//播放完成

    /**
     * The listener is stored statically and is only handed to the player on the next playerSound
     * call, so it survives release and applies to later instances.
     */
    public void setCompletionListener(MediaPlayer.OnCompletionListener completionListener) {
        MediaManage.completionListener = completionListener;
    }

    public void setPreparedListener(MediaPlayer.OnPreparedListener preparedListener) {
        MediaManage.preparedListener = preparedListener;
    }

    /**
     * Creation is guarded by the class lock, so concurrent first calls share one instance and one
     * player.
     */
    public static MediaManage getInstance() {
        synchronized (MediaManage.class) {
            if (instance == null) {
                instance = new MediaManage();
            }
        }
        return instance;
    }

    private MediaManage() {
        LogUtils.d(TAG, "MediaManage");
        mediaPlayer = new MediaPlayer();
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public static boolean isPauseStatus() {
        return pauseStatus;
    }

    public static String getMediaPath() {
        return mediaPath;
    }

    public void setMediaPath(String path) {
        LogUtils.d(TAG, "setMediaPath = " + path);
        // Switching to a second path needs a reset, because a MediaPlayer accepts setDataSource
        // only while idle.
        if (!TextUtils.isEmpty(mediaPath)) {
            mediaPlayer.reset();
            //如果设置多条地址，必须reset
        }
        if (pauseStatus) {
            pauseStatus = false;
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
        mediaPath = path;
        try {
            // An IOException is only printed. mediaPath has already been updated, so playerSound
            // will still try this path and set it as the source again.
            mediaPlayer.setDataSource(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void playerSound() {
        LogUtils.d(TAG, "playerSound = " + mediaPath);
        if (TextUtils.isEmpty(mediaPath)) {
            return;
        }
        try {
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mediaPlayer.reset();
                    return false;
                }
            });
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            // prepare() is skipped while a track is playing, so calling this during playback does
            // nothing. A completed, paused or failed player is set back to the path first, as
            // prepare() needs a player that holds its data source and has not started.
            if (!mediaPlayer.isPlaying()) {
                LogUtils.d(TAG, "mediaPlayer.prepare()");
                mediaPlayer.reset();
                mediaPlayer.setDataSource(mediaPath);
                pauseStatus = false;
                mediaPlayer.prepare();
                mediaPlayer.start();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //暂停播放
    public void pause() {
        LogUtils.d(TAG, "pause");
        // pauseStatus is set only when something was actually playing, and resume checks that
        // flag.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            pauseStatus = true;
        }
    }

    //恢复播放(pauseStatus = false)
    public void resume() {
        LogUtils.d(TAG, "resume");
        if (mediaPlayer != null && pauseStatus) {
            mediaPlayer.start();
            pauseStatus = false;
        }
    }

    //退出播放
    public void stop() {
        LogUtils.d(TAG, "stop");
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    //退出播放，释放对象
    public void release() {
        LogUtils.d(TAG, "release");
        // Both the player and the instance are cleared; mediaPath and the listeners are not.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (instance != null) {
            instance = null;
        }
    }
}
