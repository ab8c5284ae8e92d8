// Stand-in for the Agora engine's VideoEncoderConfiguration (io.agora.rtc.video, 3.x API): the video
// size, frame rate and orientation asked for.
package io.agora.rtc.video;

public class VideoEncoderConfiguration {
    public static final VideoDimensions VD_640x360 = new VideoDimensions();

    public enum FRAME_RATE {FRAME_RATE_FPS_15}

    public enum ORIENTATION_MODE {ORIENTATION_MODE_FIXED_LANDSCAPE}

    public static class VideoDimensions {
    }

    public VideoEncoderConfiguration(VideoDimensions dimensions, FRAME_RATE frameRate, int bitrate, ORIENTATION_MODE orientationMode) {
    }
}
