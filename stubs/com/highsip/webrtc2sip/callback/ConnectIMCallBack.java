// Stand-in for the HighSIP SDK's ConnectIMCallBack (com.highsip.webrtc2sip): IM connection status, 1 = connected.
package com.highsip.webrtc2sip.callback;

public interface ConnectIMCallBack {
    void onConnectStatus(int status);
}
