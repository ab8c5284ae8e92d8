/*
 * Holds a list of id strings and stores the list reference passed in.
 */
package com.calriza.androidscrm.bean;

import java.util.List;

public class PostRemoveGroupBean {
    private List<String> ids;

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
