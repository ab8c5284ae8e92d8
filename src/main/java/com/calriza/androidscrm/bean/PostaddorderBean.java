/*
 * Gathers an order: its customer, title, discount, payment way, signing parties and time, the
 * approver ids, and the product lines as ProductsBean items. Every field is text or a list and has
 * only a setter, so reflection is the only way to read it back.
 */
package com.calriza.androidscrm.bean;

import java.util.List;

public class PostaddorderBean {
    private List<String> approve;
    private String customerId;
    private String discount;
    private String id;
    private String payWay;
    /**
     * The list reference is kept, not copied; a null or empty list is stored as given.
     */
    private List<ProductsBean> products;
    private String signCompany;
    private String signCustomer;
    private String signTime;
    private String title;

    public void setApprove(List<String> approve) {
        this.approve = approve;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    public void setSignCompany(String signCompany) {
        this.signCompany = signCompany;
    }

    public void setSignCustomer(String signCustomer) {
        this.signCustomer = signCustomer;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
