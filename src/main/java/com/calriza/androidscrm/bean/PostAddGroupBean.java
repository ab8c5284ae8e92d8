/*
 * Carries one groupName string, set through its only method.
 */
package com.calriza.androidscrm.bean;

public class PostAddGroupBean {
    private String groupName;

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
