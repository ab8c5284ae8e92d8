/*
 * Holds a data object whose rows list holds message records, each with content, creation time,
 * customer phone number and direction, all as strings.
 */
package com.calriza.androidscrm.bean;

import java.util.List;

public class GetsmsrecordsListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Here the list is named rows rather than list as in the sibling beans, so it is read with
         * getRows().
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private String content;
            private String createTime;
            private String customerPhoneNumber;
            private String direction;

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCustomerPhoneNumber() {
                return customerPhoneNumber;
            }

            public String getDirection() {
                return direction;
            }
        }
    }
}
