/*
 * Carries pageNum and pageSize as strings; each stays null if its setter is never called.
 */
package com.calriza.androidscrm.bean;

public class PostOrderlistBean {
    private String pageNum;
    private String pageSize;

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
