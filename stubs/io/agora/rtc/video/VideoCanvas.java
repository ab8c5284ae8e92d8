// Stand-in for the Agora engine's VideoCanvas (io.agora.rtc.video, 3.x API): where a video is drawn.
package io.agora.rtc.video;

import android.view.View;

public class VideoCanvas {
    public static final int RENDER_MODE_FIT = 2;

    public VideoCanvas(View view, int renderMode, int uid) {
    }
}
