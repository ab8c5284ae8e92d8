/*
 * Read-only model of one order: an envelope with a numeric code, a msg string and a data object
 * holding the order's totals, customer and signing fields, its line items, its approvers and its
 * approval history. Every class in the tree implements Serializable, so an instance can be written
 * by Java serialization as one object graph as long as the stored lists are serializable too. Only
 * the line-item class offers setters; everything else is read through getters.
 */
package com.calriza.androidscrm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization succeeds only while every reachable non-null field value is serializable,
 * which is why each nested class implements Serializable as well; a field of a non-serializable
 * type would make writeObject throw NotSerializableException once it holds a value.
 */
public class GetorderDetailBean implements Serializable {
    /**
     * A primitive, so it reads 0 when never assigned, and callers cannot tell an absent code from
     * a real 0.
     */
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

    public static class DataBean implements Serializable {
        /**
         * amount and discount are doubles, so sums of them can carry binary rounding error; for
         * example, 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double amount;
        /**
         * The three list fields are declared as List, which is not itself Serializable;
         * serializing works only when the list object actually stored is a serializable
         * implementation such as ArrayList.
         */
        private List<ApproveBean> approve;
        private List<ApproveHistotiesBean> approveHistoties;
        private String createTime;
        private int customerId;
        private String customerName;
        private String deptName;
        private List<DetailsBean> details;
        private double discount;
        private int id;
        private String nickName;
        private String orderId;
        private String payWay;
        private String signCompany;
        private String signCustomer;
        private String status;
        private String title;

        public double getAmount() {
            return amount;
        }

        public List<ApproveBean> getApprove() {
            return approve;
        }

        public List<ApproveHistotiesBean> getApproveHistoties() {
            return approveHistoties;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getDeptName() {
            return deptName;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public double getDiscount() {
            return discount;
        }

        public int getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPayWay() {
            return payWay;
        }

        public String getSignCompany() {
            return signCompany;
        }

        public String getSignCustomer() {
            return signCustomer;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public static class ApproveBean implements Serializable {
            private String avatar;
            private String nickName;
            private int userId;
            private String userName;

            public String getAvatar() {
                return avatar;
            }

            public String getNickName() {
                return nickName;
            }

            public int getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }
        }

        public static class ApproveHistotiesBean implements Serializable {
            private String approveMessage;
            private String approveStatus;
            private String assignUserNickName;
            private String createTime;

            public String getApproveMessage() {
                return approveMessage;
            }

            public String getApproveStatus() {
                return approveStatus;
            }

            public String getAssignUserNickName() {
                return assignUserNickName;
            }

            public String getCreateTime() {
                return createTime;
            }
        }

        /**
         * The only nested class with setters, so id, price, productName and quantity can change
         * after it is filled. subTotal has no setter and is never recomputed: changing price 2.5
         * and quantity 4 to quantity 5 still leaves subTotal at whatever value it held before.
         */
        public static class DetailsBean implements Serializable {
            private int id;
            private double price;
            private String productName;
            private int quantity;
            private double subTotal;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public double getSubTotal() {
                return subTotal;
            }
        }
    }
}
