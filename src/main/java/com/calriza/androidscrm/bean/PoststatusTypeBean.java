/*
 * Holds one dictType string, like PostfindbytypeBean, with no getter.
 */
package com.calriza.androidscrm.bean;

public class PoststatusTypeBean {
    private String dictType;

    public void setDictType(String dictType) {
        this.dictType = dictType;
    }
}
