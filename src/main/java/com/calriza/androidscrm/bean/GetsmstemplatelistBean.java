/*
 * Holds a code, a msg and a list of named groups, each group holding a list of templates with an
 * id, a name and content.
 */
package com.calriza.androidscrm.bean;

import java.util.List;

public class GetsmstemplatelistBean {
    private int code;
    private List<DataBean> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * Both a group and each template inside it have a name field, so getName() on DataBean and
         * on ListBean return values from different levels.
         */
        private String name;

        public List<ListBean> getList() {
            return list;
        }

        public String getName() {
            return name;
        }

        public static class ListBean {
            private String content;
            private int id;
            private String name;

            public String getContent() {
                return content;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
