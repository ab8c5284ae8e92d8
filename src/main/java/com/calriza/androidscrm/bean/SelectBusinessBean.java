/*
 * Pairs a list of GetsystemuserlistBean users with an int type; both fields have a getter and a
 * setter, and the list is kept by reference.
 */
package com.calriza.androidscrm.bean;

import java.util.List;

public class SelectBusinessBean {
    private List<GetsystemuserlistBean.DataBean.UsersBean> datasOne;
    private int type;

    public List<GetsystemuserlistBean.DataBean.UsersBean> getDatasOne() {
        return datasOne;
    }

    public void setDatasOne(List<GetsystemuserlistBean.DataBean.UsersBean> datasOne) {
        this.datasOne = datasOne;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
