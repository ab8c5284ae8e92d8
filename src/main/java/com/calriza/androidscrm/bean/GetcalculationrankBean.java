/*
 * Response whose data holds four lists of rank entries: customer total, new customers, orders and
 * phone. Each entry holds a double amount and an int rank. The four entry types have the same two
 * fields but are separate classes, so a list of one type cannot be passed where another is
 * expected. Code shared across the four must handle each type on its own.
 */
package com.calriza.androidscrm.bean;

import java.util.List;

public class GetcalculationrankBean {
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

    /**
     * Each of the four lists stays null if it was never set.
     */
    public static class DataBean {
        private List<CustomerTotalBean> customerTotal;
        private List<NewCustomerBean> newCustomer;
        private List<OrderBean> order;
        private List<PhoneBean> phone;

        public List<CustomerTotalBean> getCustomerTotal() {
            return customerTotal;
        }

        public List<NewCustomerBean> getNewCustomer() {
            return newCustomer;
        }

        public List<OrderBean> getOrder() {
            return order;
        }

        public List<PhoneBean> getPhone() {
            return phone;
        }

        /**
         * amount is a double, so a whole value prints as e.g. 3.0 rather than 3.
         */
        public static class CustomerTotalBean {
            private double amount;
            /**
             * rank defaults to 0 if it was never set.
             */
            private int rank;

            public double getAmount() {
                return amount;
            }

            public int getRank() {
                return rank;
            }
        }

        public static class NewCustomerBean {
            private double amount;
            private int rank;

            public double getAmount() {
                return amount;
            }

            public int getRank() {
                return rank;
            }
        }

        public static class OrderBean {
            private double amount;
            private int rank;

            public double getAmount() {
                return amount;
            }

            public int getRank() {
                return rank;
            }
        }

        public static class PhoneBean {
            private double amount;
            private int rank;

            public double getAmount() {
                return amount;
            }

            public int getRank() {
                return rank;
            }
        }
    }
}
