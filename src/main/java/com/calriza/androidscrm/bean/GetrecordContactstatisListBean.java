/*
 * Holds a list of per-customer contact statistics under a data object; each entry has a creation
 * time, the customer's phone number, a nested customer name and a times count.
 */
package com.calriza.androidscrm.bean;

import java.util.List;

public class GetrecordContactstatisListBean {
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
            private String createTime;
            private CustomerBean customer;
            private String customerPhoneNumber;
            /**
             * A long count that reads 0 when unset. The customer object next to it can be null, so
             * getCustomer().getCustomerName() needs a null check first.
             */
            private long times;

            public String getCreateTime() {
                return createTime;
            }

            public CustomerBean getCustomer() {
                return customer;
            }

            public String getCustomerPhoneNumber() {
                return customerPhoneNumber;
            }

            public long getTimes() {
                return times;
            }

            public static class CustomerBean {
                private String customerName;

                public String getCustomerName() {
                    return customerName;
                }
            }
        }
    }
}
