/*
 * Carries a single id, held as a String, set through its only method.
 */
package com.calriza.androidscrm.bean;

public class PostPlanDetailBean {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
