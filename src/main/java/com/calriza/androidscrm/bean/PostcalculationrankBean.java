/*
 * Holds only a count type string; unlike PostcalculationBean it has no date.
 */
package com.calriza.androidscrm.bean;

public class PostcalculationrankBean {
    private String countType;

    public String getCountType() {
        return countType;
    }

    public void setCountType(String countType) {
        this.countType = countType;
    }
}
