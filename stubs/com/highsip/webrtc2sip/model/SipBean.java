// Stand-in for the HighSIP SDK's SipBean (com.highsip.webrtc2sip): the answer to sipCall; errcode "0"
// is success.
package com.highsip.webrtc2sip.model;

public class SipBean {
    private final String caller, callee, callType, isSip, direction, roomID;

    public SipBean(String caller, String callee, String callType, String isSip, String direction, String roomID) {
        this.caller = caller;
        this.callee = callee;
        this.callType = callType;
        this.isSip = isSip;
        this.direction = direction;
        this.roomID = roomID;
    }

    public String getErrcode() {
        return "0";
    }

    public String getErrmsg() {
        return "";
    }

    public String getCode() {
        return "0";
    }

    public String getMsg() {
        return "";
    }

    public String getCaller() {
        return caller;
    }

    public String getCallee() {
        return callee;
    }

    public String getCallType() {
        return callType;
    }

    public String getIsSip() {
        return isSip;
    }

    public String getDirection() {
        return direction;
    }

    public String getRoomID() {
        return roomID;
    }
}
