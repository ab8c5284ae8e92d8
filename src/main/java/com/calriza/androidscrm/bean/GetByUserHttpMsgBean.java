/*
 * Response with a code, a message and a list of server entries, each with a name, domain and port.
 * The port is kept as a String, not a number.
 */
package com.calriza.androidscrm.bean;

import java.util.List;

public class GetByUserHttpMsgBean {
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
     * select is the only writable field and is false until setSelect is called; name, domain and
     * port stay read-only.
     */
    public static class DataBean {
        private String domain;
        private String name;
        private String port;
        private boolean select;

        public String getDomain() {
            return domain;
        }

        public String getName() {
            return name;
        }

        public String getPort() {
            return port;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
