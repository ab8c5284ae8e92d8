/*
 * Read-only wrapper around a list of entries, each carrying a dictValue string, a remark string
 * and a changeable select flag.
 */
package com.calriza.androidscrm.bean;

import java.util.List;

public class GetfindbytypeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String dictValue;
        private String remark;
        /**
         * Starts false for every new entry and is the only field with a setter, so callers can
         * flip it per entry.
         */
        private boolean select;

        public String getDictValue() {
            return dictValue;
        }

        public String getRemark() {
            return remark;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
