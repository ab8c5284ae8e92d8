/*
 * Read-only list of entries pairing a dictLabel with a dictValue, both strings that read null when
 * unset.
 */
package com.calriza.androidscrm.bean;

import java.util.List;

public class GetstatusTypeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String dictLabel;
        private String dictValue;

        public String getDictLabel() {
            return dictLabel;
        }

        public String getDictValue() {
            return dictValue;
        }
    }
}
