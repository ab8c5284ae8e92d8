/*
 * Wraps a code and msg with a data object whose list holds customers, each with an avatar, name,
 * phone number, its own id and a planId.
 */
package com.calriza.androidscrm.bean;

import java.util.List;

public class GetplancustomerBean {
    /**
     * The primitive code reads 0 when unset, while msg and data read null.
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

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String avatar;
            private String customerName;
            /**
             * id and planId are both ints, so an unset value reads 0, not null.
             */
            private int id;
            private String phoneNumber;
            private int planId;

            public String getAvatar() {
                return avatar;
            }

            public String getCustomerName() {
                return customerName;
            }

            public int getId() {
                return id;
            }

            public String getPhoneNumber() {
                return phoneNumber;
            }

            public int getPlanId() {
                return planId;
            }
        }
    }
}
