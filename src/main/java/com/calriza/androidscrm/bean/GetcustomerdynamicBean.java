/*
 * Response with a code and a list of customer activity entries. Each entry has a type id and a
 * type name, a creation time, a date and a remark. It also has two nested parts, either of which
 * stays null if not set: a contact record with id, remark and times, and a plan with title and
 * content.
 */
package com.calriza.androidscrm.bean;

import java.util.List;

public class GetcustomerdynamicBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private ContactRecordsBean contactRecords;
        private String createTime;
        private String date;
        /**
         * The type id and type name come separately. Nothing here checks that they agree, or ties
         * the type to which nested part is filled in.
         */
        private int dynamicTypeId;
        private String dynamicTypeName;
        private PlanBean plan;
        private String remark;

        public ContactRecordsBean getContactRecords() {
            return contactRecords;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDate() {
            return date;
        }

        /**
         * date is the only writable field of an entry, so it can be filled in or changed after the
         * entry is built.
         */
        public void setDate(String date) {
            this.date = date;
        }

        public int getDynamicTypeId() {
            return dynamicTypeId;
        }

        public String getDynamicTypeName() {
            return dynamicTypeName;
        }

        public PlanBean getPlan() {
            return plan;
        }

        public String getRemark() {
            return remark;
        }

        public static class ContactRecordsBean {
            private int id;
            private String remark;
            /**
             * times is a long, as it is in GetcontactdetailListBean.ListBean.
             */
            private long times;

            public int getId() {
                return id;
            }

            public String getRemark() {
                return remark;
            }

            public long getTimes() {
                return times;
            }
        }

        public static class PlanBean {
            private String content;
            private String title;

            public String getContent() {
                return content;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
