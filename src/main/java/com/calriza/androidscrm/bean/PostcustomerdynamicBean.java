/*
 * Holds a customer id and a creation time as text; both have setters but no getters.
 */
package com.calriza.androidscrm.bean;

public class PostcustomerdynamicBean {
    private String createTime;
    private String customerId;

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
