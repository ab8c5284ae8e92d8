// Stand-in for the HighSIP SDK's EnumKey (com.highsip.webrtc2sip): the call message tags, each named
// as it appears in a message's "msgtag".
package com.highsip.webrtc2sip.common;

public class EnumKey {
    public enum MsgTag {
        sip_ringing, sip_ringing_res, sip_connected, sip_connected_res, sip_cancel, sip_cancel_res,
        sip_rejected, sip_rejected_res, sip_no_response, sip_disconnected, sip_disconnected_res
    }
}
