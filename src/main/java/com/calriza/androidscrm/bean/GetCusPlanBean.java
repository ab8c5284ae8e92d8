/*
 * Response with a code, a message and a data object wrapping a list of plans. Each plan has a
 * title, content, start time and end time, all Strings, so the class does no date parsing.
 */
package com.calriza.androidscrm.bean;

import java.util.List;

public class GetCusPlanBean {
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
         * Read-only entry. Start and end are not compared, so nothing here ensures that a plan
         * ends after it starts.
         */
        public static class ListBean {
            private String content;
            private String endTime;
            private String startTime;
            private String title;

            public String getContent() {
                return content;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
