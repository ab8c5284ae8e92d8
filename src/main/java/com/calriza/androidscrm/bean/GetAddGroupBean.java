/*
 * Read-only response with just a result code and a message.
 */
package com.calriza.androidscrm.bean;

public class GetAddGroupBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
