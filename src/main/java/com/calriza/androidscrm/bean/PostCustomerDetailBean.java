/*
 * Holds one customer id, kept in field id behind customerId-named accessors.
 */
package com.calriza.androidscrm.bean;

public class PostCustomerDetailBean {
    private String id;

    public String getCustomerId() {
        return id;
    }

    public void setCustomerId(String customerid) {
        this.id = customerid;
    }
}
