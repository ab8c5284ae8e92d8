/*
 * Holds a customer id, plan id, status, page number and page size, all as text. Each field has a
 * setter and no getter, and no value is parsed or checked when it is set.
 */
package com.calriza.androidscrm.bean;

public class PostplancustomerBean {
    private String customerId;
    private String pageNum;
    private String pageSize;
    private String planId;
    private String status;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
