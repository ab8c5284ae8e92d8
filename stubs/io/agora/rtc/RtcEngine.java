// Stand-in for the Agora voice engine's RtcEngine (io.agora.rtc, 3.x API); the real one is native code
// that Robolectric can't load. It carries no audio: joinChannel answers onJoinChannelSuccess on the
// main looper, startAudioRecording writes a second of silent AAC at the given path, and the settings
// are accepted and ignored.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class RtcEngine {
    /** One silent AAC-LC frame (mono, 44.1 kHz) with its ADTS header. */
    private static final byte[] SILENT_FRAME = {(byte) 0xFF, (byte) 0xF1, 0x50, 0x40, 0x01, 0x7F, (byte) 0xFC, 0, 0, 0, 0x07};
    private final IRtcEngineEventHandler handler;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        return new RtcEngine(handler);
    }

    public static void destroy() {
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    /** A uid of 0 asks the engine to choose one. */
    public void joinChannel(String token, final String channel, String optionalInfo, int uid) {
        final int joined = uid != 0 ? uid : 1;
        new Handler(Looper.getMainLooper()).post(() -> handler.onJoinChannelSuccess(channel, joined, 0));
    }

    public void startAudioRecording(String filePath, int quality) {
        File file = new File(filePath);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (int i = 0; i < 43; i++) {
                out.write(SILENT_FRAME);
            }
        } catch (IOException e) {
            Log.w("RtcEngine", "recording not written: " + filePath, e);
        }
    }

    public void stopAudioRecording() {
    }

    public void leaveChannel() {
    }

    public void setParameters(String parameters) {
    }

    public void setChannelProfile(int profile) {
    }

    public void setClientRole(int role) {
    }

    public void setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
    }

    public void setEnableSpeakerphone(boolean enabled) {
    }

    public void setAudioProfile(int profile, int scenario) {
    }

    public void muteLocalAudioStream(boolean muted) {
    }

    public void enableAudio() {
    }

    public void disableAudio() {
    }

    public void enableVideo() {
    }

    public void setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
    }

    public void setupLocalVideo(VideoCanvas canvas) {
    }

    public void setupRemoteVideo(VideoCanvas canvas) {
    }
}
