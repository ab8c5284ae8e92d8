/*
 * Wraps a list of entries that carry only a dictValue string; nothing in the class assigns either
 * field, so each reads null unless set reflectively.
 */
package com.calriza.androidscrm.bean;

import java.util.List;

public class GetfindbytypeOneBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String dictValue;

        public String getDictValue() {
            return dictValue;
        }
    }
}
