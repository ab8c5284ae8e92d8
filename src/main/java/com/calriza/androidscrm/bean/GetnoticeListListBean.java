/*
 * Nests a list of notices under a data object; each notice exposes createTime, noticeContent and
 * noticeTitle as strings, through getters only.
 */
package com.calriza.androidscrm.bean;

import java.util.List;

public class GetnoticeListListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Callers reach the items through getData().getList(), and either step returns null when
         * that level was never filled, so both need a check.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String createTime;
            private String noticeContent;
            private String noticeTitle;

            public String getCreateTime() {
                return createTime;
            }

            public String getNoticeContent() {
                return noticeContent;
            }

            public String getNoticeTitle() {
                return noticeTitle;
            }
        }
    }
}
