// Stand-in for the HighSIP SDK's OnReceiveMessageListener (com.highsip.webrtc2sip): IM server messages (JSON) for call signalling.
package com.highsip.webrtc2sip.listener;

public interface OnReceiveMessageListener {
    void onReceiveMessage(String json);
}
