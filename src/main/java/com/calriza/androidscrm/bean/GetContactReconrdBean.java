/*
 * Response with a result code whose data carries only the id of a contact record detail.
 */
package com.calriza.androidscrm.bean;

public class GetContactReconrdBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int contactRecordsDetailId;

        public int getContactRecordsDetailId() {
            return contactRecordsDetailId;
        }
    }
}
