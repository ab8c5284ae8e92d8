/*
 * Holds an id plus a page number and page size, all as text; each has a setter but no getter.
 */
package com.calriza.androidscrm.bean;

public class PostsmsDetialListBean {
    private String id;
    private String pageNum;
    private String pageSize;

    public void setId(String id) {
        this.id = id;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
