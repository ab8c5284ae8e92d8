/*
 * Holds one dictType string; it has a setter but no getter.
 */
package com.calriza.androidscrm.bean;

public class PostfindbytypeBean {
    private String dictType;

    public void setDictType(String dictType) {
        this.dictType = dictType;
    }
}
