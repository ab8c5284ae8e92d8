/*
 * Carries a single dictType string, set through its only setter.
 */
package com.calriza.androidscrm.bean;

public class PostFromBean {
    private String dictType;

    public void setDictType(String dictType) {
        this.dictType = dictType;
    }
}
