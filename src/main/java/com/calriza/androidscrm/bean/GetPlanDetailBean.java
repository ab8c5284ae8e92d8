/*
 * Response with a code, a message and one plan's title, content, start and end time and status
 * name.
 */
package com.calriza.androidscrm.bean;

public class GetPlanDetailBean {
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
     * All five fields are read-only Strings. The status comes as a name rather than an id.
     */
    public static class DataBean {
        private String content;
        private String endTime;
        private String planStatusName;
        private String startTime;
        private String title;

        public String getContent() {
            return content;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getPlanStatusName() {
            return planStatusName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getTitle() {
            return title;
        }
    }
}
