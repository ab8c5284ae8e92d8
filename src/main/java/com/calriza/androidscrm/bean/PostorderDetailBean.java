/*
 * Holds one id string, with a setter but no getter.
 */
package com.calriza.androidscrm.bean;

public class PostorderDetailBean {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
