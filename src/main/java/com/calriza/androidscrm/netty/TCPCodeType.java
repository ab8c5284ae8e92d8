/*
 * Pairs each server return code with the string the server sends, which getType() returns.
 */
package com.calriza.androidscrm.netty;

/**
 * TCP返回码
 */
public enum TCPCodeType {
    Verify_Fail("-100002"),
    ;

    TCPCodeType(String type) {
        this.type = type;
    }

    private String type;

    public String getType() {
        return type;
    }
}
