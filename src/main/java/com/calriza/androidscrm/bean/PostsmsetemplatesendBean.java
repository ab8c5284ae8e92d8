/*
 * Holds a customer id and phone number together with a template id and the template content, all
 * as text. Only setters exist, and the content is stored as given, with no check against the
 * template id.
 */
package com.calriza.androidscrm.bean;

public class PostsmsetemplatesendBean {
    private String customerId;
    private String customerPhoneNumber;
    private String templateContent;
    private String templateId;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerPhoneNumber(String customerPhoneNumber) {
        this.customerPhoneNumber = customerPhoneNumber;
    }

    public void setTemplateContent(String templateContent) {
        this.templateContent = templateContent;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
}
