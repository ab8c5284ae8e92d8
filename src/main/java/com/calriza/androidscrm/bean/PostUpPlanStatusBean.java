/*
 * Holds a plan status as three text fields; id and statusName can be read back, but status has
 * only a setter and no getter.
 */
package com.calriza.androidscrm.bean;

public class PostUpPlanStatusBean {
    private String id;
    private String statusName;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
