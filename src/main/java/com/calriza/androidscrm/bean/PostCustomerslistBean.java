/*
 * Carries filter values for a customer list (name, groupId, isAll and progressId), all as strings;
 * unset ones stay null.
 */
package com.calriza.androidscrm.bean;

public class PostCustomerslistBean {
    private String customerName;
    private String groupId;
    private String isAll;
    private String progressId;

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setIsAll(String isAll) {
        this.isAll = isAll;
    }

    public void setProgressId(String progressId) {
        this.progressId = progressId;
    }
}
