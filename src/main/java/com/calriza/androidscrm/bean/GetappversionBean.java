/*
 * Version check response: a code, plus data holding a download link, title, update type and
 * version.
 */
package com.calriza.androidscrm.bean;

public class GetappversionBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String downloadUrl;
        private String title;
        /**
         * updateType is an int whose meanings are not defined here. version is a String, so a
         * plain string compare puts "1.10" before "1.9".
         */
        private int updateType;
        private String version;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getTitle() {
            return title;
        }

        public int getUpdateType() {
            return updateType;
        }

        public String getVersion() {
            return version;
        }
    }
}
