/*
 * Holds an id and a remark as text, with setters and no getters.
 */
package com.calriza.androidscrm.bean;

public class PostupdateConDetailBean {
    private String id;
    private String remark;

    public void setId(String id) {
        this.id = id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
