/*
 * Holds a code and msg and a data object carrying a list of recipients, each with a name and phone
 * number, plus a sendStatus string and a total count.
 */
package com.calriza.androidscrm.bean;

import java.util.List;

public class GetsmsDetialListBean {
    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private List<ListBean> list;
        private String sendStatus;
        /**
         * Nothing in this class ties total to getList().size(), so the two can differ; total reads
         * 0 when unset.
         */
        private int total;

        public List<ListBean> getList() {
            return list;
        }

        public String getSendStatus() {
            return sendStatus;
        }

        public int getTotal() {
            return total;
        }

        public static class ListBean {
            private String customerName;
            private String phoneNumber;

            public String getCustomerName() {
                return customerName;
            }

            public String getPhoneNumber() {
                return phoneNumber;
            }
        }
    }
}
