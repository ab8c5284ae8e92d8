/*
 * Login response holding a result code, message, autoCode, token and user id, all read-only.
 */
package com.calriza.androidscrm.bean;

public class GetLoginBean {
    private String autoCode;
    private int code;
    private String msg;
    private String token;
    private int userid;

    public String getAutoCode() {
        return autoCode;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }

    public int getUserid() {
        return userid;
    }
}
