/*
 * Holds a group's id and name plus a list of UpdateGroupBean entries, each pairing an id with a
 * sort value. All fields, nested ones included, have setters only.
 */
package com.calriza.androidscrm.bean;

import java.util.List;

public class PostupdateGroupBean {
    private String groupName;
    private String id;
    private List<UpdateGroupBean> list;

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setList(List<UpdateGroupBean> list) {
        this.list = list;
    }

    public static class UpdateGroupBean {
        private String id;
        /**
         * The sort value is text, so nothing here orders the entries, checks the values or rejects
         * duplicates.
         */
        private String sort;

        public void setId(String id) {
            this.id = id;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }
    }
}
