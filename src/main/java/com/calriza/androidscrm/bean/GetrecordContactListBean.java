/*
 * Carries a code and msg plus a data object whose list holds contact records. Each record has an
 * id, a remark, an update time and the customer's phone number. It also has a detail object with a
 * creation time and a method type, and a customer object with an avatar, a name and an id. All
 * fields are read through getters only.
 */
package com.calriza.androidscrm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The envelope and DataBean are not Serializable while ListBean and its two nested classes are, so
 * a single record can be serialized on its own, but serializing the whole response throws
 * NotSerializableException.
 */
public class GetrecordContactListBean {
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

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Serializing a record also writes its contactRecordsDetail and customer objects, so both
         * nested classes implement Serializable as well.
         */
        public static class ListBean implements Serializable {
            private ContactRecordsDetailBean contactRecordsDetail;
            private CustomerBean customer;
            private String customerPhoneNumber;
            /**
             * This id and customer.id are separate ints, and each reads 0 when unset.
             */
            private int id;
            private String remark;
            private String updateTime;

            public ContactRecordsDetailBean getContactRecordsDetail() {
                return contactRecordsDetail;
            }

            public CustomerBean getCustomer() {
                return customer;
            }

            public String getCustomerPhoneNumber() {
                return customerPhoneNumber;
            }

            public int getId() {
                return id;
            }

            public String getRemark() {
                return remark;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public static class ContactRecordsDetailBean implements Serializable {
                private String createTime;
                private String methodType;

                public String getCreateTime() {
                    return createTime;
                }

                public String getMethodType() {
                    return methodType;
                }
            }

            public static class CustomerBean implements Serializable {
                private String avatar;
                private String customerName;
                private int id;

                public String getAvatar() {
                    return avatar;
                }

                public String getCustomerName() {
                    return customerName;
                }

                public int getId() {
                    return id;
                }
            }
        }
    }
}
