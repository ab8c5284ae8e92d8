/*
 * Carries a customerId plus pageNum and pageSize as strings, so a page number such as 2 must be
 * passed as "2".
 */
package com.calriza.androidscrm.bean;

public class PostCusDateListBean {
    private String customerId;
    private String pageNum;
    private String pageSize;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
