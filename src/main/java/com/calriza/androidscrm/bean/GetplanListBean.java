/*
 * Holds a list of plans nested under a data object; each plan carries its id, planTypeId, title,
 * content, start and end times and a status name, all read through getters.
 */
package com.calriza.androidscrm.bean;

import java.util.List;

public class GetplanListBean {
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
            private String content;
            private String endTime;
            /**
             * id and planTypeId are primitives and read 0 when never assigned.
             */
            private int id;
            /**
             * The only field here with a setter, so the status name of a plan can be replaced
             * after the item is filled without touching the other fields.
             */
            private String planStatusName;
            private int planTypeId;
            private String startTime;
            private String title;

            public String getContent() {
                return content;
            }

            public String getEndTime() {
                return endTime;
            }

            public int getId() {
                return id;
            }

            public String getPlanStatusName() {
                return planStatusName;
            }

            public void setPlanStatusName(String planStatusName) {
                this.planStatusName = planStatusName;
            }

            public int getPlanTypeId() {
                return planTypeId;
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
