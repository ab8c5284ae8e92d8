package com.calriza.androidscrm.bean;

public class GetOrderlistBean {
    public static class DataBean {
        public static class ListBean {
            private double amount;
            private String createTime;
            private int id;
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
