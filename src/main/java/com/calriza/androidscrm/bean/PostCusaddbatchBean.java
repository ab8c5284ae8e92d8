/*
 * Holds a list of customers to add at once, each with a name, a phone number and a progressId as
 * strings.
 */
package com.calriza.androidscrm.bean;

import java.util.List;

public class PostCusaddbatchBean {
    private List<AddCustomerBean> customerList;

    /**
     * Keeps the passed list reference, so entries added to that list afterwards are included as
     * well.
     */
    public void setCustomerList(List<AddCustomerBean> customerList) {
        this.customerList = customerList;
    }

    public static class AddCustomerBean {
        private String customerName;
        private String phoneNumber;
        private String progressId;

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setProgressId(String progressId) {
            this.progressId = progressId;
        }
    }
}
