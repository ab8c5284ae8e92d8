/*
 * Carries id, planId and status as strings, each set separately; unset fields stay null.
 */
package com.calriza.androidscrm.bean;

public class PostUpPlanCusStatusBean {
    private String id;
    private String planId;
    private String status;

    public void setId(String id) {
        this.id = id;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
