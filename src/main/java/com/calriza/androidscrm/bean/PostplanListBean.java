/*
 * Holds a date, a page number and a page size as text; all three have setters only and are stored
 * unchecked.
 */
package com.calriza.androidscrm.bean;

public class PostplanListBean {
    private String date;
    private String pageNum;
    private String pageSize;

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
