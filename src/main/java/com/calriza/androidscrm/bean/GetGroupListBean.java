/*
 * Response with a code, a message and a list of groups, each with a name, id, limit, total and two
 * flags.
 */
package com.calriza.androidscrm.bean;

import java.util.List;

public class GetGroupListBean {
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
     * groupName, select, total and load can be set. load has no getter, so nothing in this class
     * reads it back.
     */
    public static class DataBean {
        private String groupName;
        private int id;
        /**
         * limit and total are separate ints, and nothing checks that total stays within limit.
         */
        private int limit;
        private boolean select;
        private int total;
        private boolean load;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public int getId() {
            return id;
        }

        public int getLimit() {
            return limit;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setLoad(boolean load) {
            this.load = load;
        }
    }
}
