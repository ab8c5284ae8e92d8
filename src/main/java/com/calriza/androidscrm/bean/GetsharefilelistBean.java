/*
 * Read-only list of shared file entries, each with a creation time, a file name, a suffix and a
 * URL, all stored as strings.
 */
package com.calriza.androidscrm.bean;

import java.util.List;

public class GetsharefilelistBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String createTime;
        private String fileName;
        /**
         * Every field is a String with no setter, so each reads null until it is filled
         * reflectively.
         */
        private String fileSuffix;
        private String fileUrl;

        public String getCreateTime() {
            return createTime;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFileSuffix() {
            return fileSuffix;
        }

        public String getFileUrl() {
            return fileUrl;
        }
    }
}
