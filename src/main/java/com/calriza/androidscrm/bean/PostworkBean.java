/*
 * Holds a type plus a page number and page size as text; each has a setter but no getter.
 */
package com.calriza.androidscrm.bean;

public class PostworkBean {
    private String type;
    private String pageNum;
    private String pageSize;

    public void setType(String type) {
        this.type = type;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
