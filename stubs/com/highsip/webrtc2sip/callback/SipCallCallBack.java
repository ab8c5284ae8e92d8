// Stand-in for the HighSIP SDK's SipCallCallBack (com.highsip.webrtc2sip): the answer to sipCall, with
// the room, uid and token of the voice channel.
package com.highsip.webrtc2sip.callback;

import com.highsip.webrtc2sip.model.SipBean;

public interface SipCallCallBack {
    void onSipCall(SipBean bean, String roomId, String uid, String token);
}
