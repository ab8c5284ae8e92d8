/*
 * Holds the fields of a contact record: customer id and phone, follow-up method, room id,
 * sales-side SIP and salesperson phone. All are strings with plain getters and setters, and each
 * stays null until it is set. No value's format is checked.
 */
package com.calriza.androidscrm.bean;

public class PostContactReconrdBean {

    /**
     * 客户id
     */
    private String customerId;
    /**
     * 客户电话
     */
    private String customerPhoneNumber;
    /**
     * 跟进方式
     */
    private String methodType;
    /**
     * Room id for the record; unlike its neighbours it has no description. It is stored as given.
     */
    private String roomId;
    /**
     * 销售端sip
     */
    private String sip;
    /**
     * 销售电话
     */
    private String userPhoneNumber;

    /**
     * methodType is a free string rather than an enum, so any value is accepted.
     */
    public String getMethodType() {
        return methodType;
    }

    public void setMethodType(String methodType) {
        this.methodType = methodType;
    }

    public String getSip() {
        return sip;
    }

    public void setSip(String sip) {
        this.sip = sip;
    }

    public String getCustomerPhoneNumber() {
        return customerPhoneNumber;
    }

    public void setCustomerPhoneNumber(String customerPhoneNumber) {
        this.customerPhoneNumber = customerPhoneNumber;
    }

    public String getUserPhoneNumber() {
        return userPhoneNumber;
    }

    public void setUserPhoneNumber(String userPhoneNumber) {
        this.userPhoneNumber = userPhoneNumber;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
