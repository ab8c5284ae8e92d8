package com.calriza.androidscrm.bean;

public class GetsharefilelistBean {
    public static class DataBean {
        private String createTime;
        private String fileName;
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
