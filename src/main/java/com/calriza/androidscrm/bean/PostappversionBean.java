/*
 * Holds one app type string, with a setter but no getter.
 */
package com.calriza.androidscrm.bean;

public class PostappversionBean {
    private String appType;

    public void setAppType(String appType) {
        this.appType = appType;
    }
}
