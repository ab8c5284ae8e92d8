// Stand-in for the HighSIP SDK's OnLoginStatusCallBack (com.highsip.webrtc2sip): IM login result, "0" = logged in.
package com.highsip.webrtc2sip.callback;

public interface OnLoginStatusCallBack {
    void onLoginStatus(String code, String reason);
}
