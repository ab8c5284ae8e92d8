/*
 * Response whose data wraps a list of approval items. Each item names the applicant and has an
 * approval id, a status string, a target id, and a nested order with amount, creation time,
 * customer name and order id.
 */
package com.calriza.androidscrm.bean;

import java.util.List;

public class GetapprovelistBean {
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
            private String applyUserName;
            private int approveId;
            private String approveStatus;
            /**
             * Stays null unless something sets it, since nothing here creates an order.
             */
            private OrderBean order;
            /**
             * targetId is an int while OrderBean.orderId is a String, so the two cannot be
             * compared directly.
             */
            private int targetId;

            public String getApplyUserName() {
                return applyUserName;
            }

            public int getApproveId() {
                return approveId;
            }

            public String getApproveStatus() {
                return approveStatus;
            }

            public OrderBean getOrder() {
                return order;
            }

            public int getTargetId() {
                return targetId;
            }

            /**
             * amount is a double, while createTime and orderId are kept as Strings.
             */
            public static class OrderBean {
                private double amount;
                private String createTime;
                private String customerName;
                private String orderId;

                public double getAmount() {
                    return amount;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getCustomerName() {
                    return customerName;
                }

                public String getOrderId() {
                    return orderId;
                }
            }
        }
    }
}
