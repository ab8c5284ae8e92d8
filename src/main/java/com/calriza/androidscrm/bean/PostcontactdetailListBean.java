/*
 * Holds a customer id, phone number, date, page number and page size, all as text with setters
 * only. Nothing here parses or checks them, so a date or page value reaches its reader exactly as
 * it was set.
 */
package com.calriza.androidscrm.bean;

public class PostcontactdetailListBean {
    private String customerId;
    private String customerPhoneNumber;
    private String date;
    private String pageNum;
    private String pageSize;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerPhoneNumber(String customerPhoneNumber) {
        this.customerPhoneNumber = customerPhoneNumber;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
