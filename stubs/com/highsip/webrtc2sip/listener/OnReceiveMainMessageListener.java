// Stand-in for the HighSIP SDK's OnReceiveMainMessageListener (com.highsip.webrtc2sip): IM server messages (JSON) for the main screen.
package com.highsip.webrtc2sip.listener;

public interface OnReceiveMainMessageListener {
    void onReceiveMessage(String json);
}
