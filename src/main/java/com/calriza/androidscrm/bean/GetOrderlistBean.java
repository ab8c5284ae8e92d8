/*
 * Response whose data wraps a list of orders, each with an amount, creation time, id, status and
 * title.
 */
package com.calriza.androidscrm.bean;

import java.util.List;

public class GetOrderlistBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * amount is a double, so even a whole value prints with a decimal point, e.g. 12 shows
             * as 12.0.
             */
            private double amount;
            private String createTime;
            private int id;
            /**
             * status is a free String, not an enum.
             */
            private String status;
            private String title;

            public double getAmount() {
                return amount;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getId() {
                return id;
            }

            public String getStatus() {
                return status;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
