/*
 * Gathers a plan's title, content, type id, start and end times and the ids of the customers it
 * covers. Every field has only a setter, so reflection is the only way to read it.
 */
package com.calriza.androidscrm.bean;

import java.util.List;

public class PostaddPlanBean {
    private String content;
    private List<String> customerIds;
    private String endTime;
    private String planTypeId;
    private String startTime;
    private String title;

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The caller's list reference itself is stored, so later changes to that list also show here.
     */
    public void setCustomerIds(List<String> customerIds) {
        this.customerIds = customerIds;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPlanTypeId(String planTypeId) {
        this.planTypeId = planTypeId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
