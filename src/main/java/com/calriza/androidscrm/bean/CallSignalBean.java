/*
 * Serializable set of String fields describing one call: callee, caller, the caller's nick, call
 * type, direction, a SIP flag, room id, token and uid. Every field has a plain getter and setter
 * with no checks, so any field may be null or empty.
 */
package com.calriza.androidscrm.bean;

import java.io.Serializable;

public class CallSignalBean implements Serializable {
    private String callee;
    private String caller;
    private String callerNick;
    private String callType;
    private String direction;
    /**
     * isSip is a String, not a boolean, so callers must compare its text rather than test it.
     */
    private String isSip;
    private String roomID;
    private String token;
    /**
     * uid is held apart from caller and callee; nothing in this class ties it to either.
     */
    private String uid;

    public String getCallee() {
        return callee;
    }

    public void setCallee(String callee) {
        this.callee = callee;
    }

    public String getCaller() {
        return caller;
    }

    public void setCaller(String caller) {
        this.caller = caller;
    }

    public String getCallerNick() {
        return callerNick;
    }

    public void setCallerNick(String callerNick) {
        this.callerNick = callerNick;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getIsSip() {
        return isSip;
    }

    public void setIsSip(String isSip) {
        this.isSip = isSip;
    }

    public String getRoomID() {
        return roomID;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
