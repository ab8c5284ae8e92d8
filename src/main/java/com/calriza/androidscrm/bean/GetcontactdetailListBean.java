/*
 * Response with a code, a message and a list of contact records. Each record has a creation time,
 * id, remark and a times value.
 */
package com.calriza.androidscrm.bean;

import java.util.List;

public class GetcontactdetailListBean {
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
            private int id;
            private String remark;
            /**
             * times is a long while createTime is a String. Its unit is not given here, so a
             * caller must know it before converting.
             */
            private long times;

            public String getCreateTime() {
                return createTime;
            }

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
    }
}
