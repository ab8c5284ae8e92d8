/*
 * Holds a code and msg and a data object with a list of entries. Each entry has an id, a creation
 * time and template content, plus a first customer with an avatar and a name and a second customer
 * with a name only.
 */
package com.calriza.androidscrm.bean;

import java.util.List;

public class GetsmsTwoListBean {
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
            private String createTime;
            private String firstCustomerAvatar;
            /**
             * The first customer has both a name and an avatar, while the second has only a name,
             * so this item offers no avatar for the second party.
             */
            private String firstCustomerName;
            private int id;
            private String secondCustomerName;
            private String templateContent;

            public String getCreateTime() {
                return createTime;
            }

            public String getFirstCustomerAvatar() {
                return firstCustomerAvatar;
            }

            public String getFirstCustomerName() {
                return firstCustomerName;
            }

            public int getId() {
                return id;
            }

            public String getSecondCustomerName() {
                return secondCustomerName;
            }

            public String getTemplateContent() {
                return templateContent;
            }
        }
    }
}
