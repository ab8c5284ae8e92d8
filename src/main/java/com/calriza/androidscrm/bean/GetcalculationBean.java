/*
 * Holds a result made of a numeric code, a message and a DataBean with fifteen int fields. Those
 * fields count new and total customers, calls, emails, SMS, contacts, new and completed plans,
 * deals, call and SMS targets, field work, WeChat and completed orders, and also hold an order
 * amount. Each field has only a plain getter and setter and no other logic, so the values are
 * exactly what the filler set. int fields start at 0, and data starts null.
 */
package com.calriza.androidscrm.bean;

public class GetcalculationBean {
/**
 * This class gives no meaning to the code value and does not check it.
 */
private int code;
private String msg;
/**
 * Null until setData is called, so a caller chaining getData().getX() must handle that case.
 */
private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an enclosing GetcalculationBean instance.
     */
    public static class DataBean {
private int newCustomerCount;
private int customerCount;
private int callPhoneCount;
private int sendEmailCount;
private int sendSmsCount;
private int contactCount;
/**
 * Completed and new plan counts are stored separately, and this class computes nothing from them.
 */
private int completePlanCount;
private int newPlanCount;
private int dealCount;
/**
 * The call and SMS target counts sit apart from callPhoneCount and sendSmsCount, and nothing here
 * compares them.
 */
private int callTargetCount;
private int smsTargetCount;
private int fieldWorkCount;
private int wechatCount;
private int completeOrderCount;
/**
 * Being an int, the order amount holds whole numbers only, from -2147483648 up to 2147483647.
 */
private int orderAmount;

        public int getNewCustomerCount() {
            return newCustomerCount;
        }

        public void setNewCustomerCount(int newCustomerCount) {
            this.newCustomerCount = newCustomerCount;
        }

        public int getCustomerCount() {
            return customerCount;
        }

        public void setCustomerCount(int customerCount) {
            this.customerCount = customerCount;
        }

        public int getCallPhoneCount() {
            return callPhoneCount;
        }

        public void setCallPhoneCount(int callPhoneCount) {
            this.callPhoneCount = callPhoneCount;
        }

        public int getSendEmailCount() {
            return sendEmailCount;
        }

        public void setSendEmailCount(int sendEmailCount) {
            this.sendEmailCount = sendEmailCount;
        }

        public int getSendSmsCount() {
            return sendSmsCount;
        }

        public void setSendSmsCount(int sendSmsCount) {
            this.sendSmsCount = sendSmsCount;
        }

        public int getContactCount() {
            return contactCount;
        }

        public void setContactCount(int contactCount) {
            this.contactCount = contactCount;
        }

        public int getCompletePlanCount() {
            return completePlanCount;
        }

        public void setCompletePlanCount(int completePlanCount) {
            this.completePlanCount = completePlanCount;
        }

        public int getNewPlanCount() {
            return newPlanCount;
        }

        public void setNewPlanCount(int newPlanCount) {
            this.newPlanCount = newPlanCount;
        }

        public int getDealCount() {
            return dealCount;
        }

        public void setDealCount(int dealCount) {
            this.dealCount = dealCount;
        }

        public int getCallTargetCount() {
            return callTargetCount;
        }

        public void setCallTargetCount(int callTargetCount) {
            this.callTargetCount = callTargetCount;
        }

        public int getSmsTargetCount() {
            return smsTargetCount;
        }

        public void setSmsTargetCount(int smsTargetCount) {
            this.smsTargetCount = smsTargetCount;
        }

        public int getFieldWorkCount() {
            return fieldWorkCount;
        }

        public void setFieldWorkCount(int fieldWorkCount) {
            this.fieldWorkCount = fieldWorkCount;
        }

        public int getWechatCount() {
            return wechatCount;
        }

        public void setWechatCount(int wechatCount) {
            this.wechatCount = wechatCount;
        }

        public int getCompleteOrderCount() {
            return completeOrderCount;
        }

        public void setCompleteOrderCount(int completeOrderCount) {
            this.completeOrderCount = completeOrderCount;
        }

        public int getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(int orderAmount) {
            this.orderAmount = orderAmount;
        }
    }
}
