/*
 * Holds a code, a password and a phone number as strings with setters only, the same fields as
 * PostforgotPasswordBean.
 */
package com.calriza.androidscrm.bean;

public class PostregisterSmsBean {
    private String code;
    private String password;
    private String phoneNumber;

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
