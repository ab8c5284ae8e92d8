/*
 * Holds a product id and a quantity as text; both have setters and no getters.
 */
package com.calriza.androidscrm.bean;

public class ProductsBean {
    private String productId;
    private String quantity;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
