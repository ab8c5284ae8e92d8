/*
 * Response whose data wraps a list of customers, each with an avatar, company name, customer name
 * and id, all read-only.
 */
package com.calriza.androidscrm.bean;

import java.util.List;

public class GetcuspublicListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Carries fewer fields than GetCustomerslistBean.DataBean and has no select flag, so the
         * two types cannot be swapped.
         */
        public static class ListBean {
            private String avatar;
            private String companyName;
            private String customerName;
            private int id;

            public String getAvatar() {
                return avatar;
            }

            public String getCompanyName() {
                return companyName;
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
