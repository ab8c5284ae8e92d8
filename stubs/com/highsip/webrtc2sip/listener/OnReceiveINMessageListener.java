// Stand-in for the HighSIP SDK's OnReceiveINMessageListener (com.highsip.webrtc2sip): IM server messages (JSON) for the incoming-call screen.
package com.highsip.webrtc2sip.listener;

public interface OnReceiveINMessageListener {
    void onReceiveMessage(String json);
}
