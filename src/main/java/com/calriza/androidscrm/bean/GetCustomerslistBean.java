/*
 * Response with a code, a message and a list of customer summaries: avatar, company, name, group,
 * id, phone, progress, latest contact and a select flag.
 */
package com.calriza.androidscrm.bean;

import java.util.List;

public class GetCustomerslistBean {
    private int code;
    private List<DataBean> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * groupName, id and select have setters, so an entry can be changed after it is built; every
     * other field is read-only.
     */
    public static class DataBean {
        private String avatar;
        private String companyName;
        private String customerName;
        private String groupName;
        private int id;
        private String phoneNumber;
        private String progressName;
        /**
         * recentContcat is a String, so its format is whatever the data holds; nothing here parses
         * it as a date.
         */
        private String recentContcat;
        /**
         * Defaults to false until setSelect is called.
         */
        private boolean select;

        public String getAvatar() {
            return avatar;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getProgressName() {
            return progressName;
        }

        public String getRecentContcat() {
            return recentContcat;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
