/*
 * Stores a customer id, a dynamic type id and a remark as text; having no getters, the fields can
 * be read only through reflection.
 */
package com.calriza.androidscrm.bean;

public class PostaadddynamicBean {
    private String customerId;
    private String dynamicTypeId;
    private String remark;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setDynamicTypeId(String dynamicTypeId) {
        this.dynamicTypeId = dynamicTypeId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
