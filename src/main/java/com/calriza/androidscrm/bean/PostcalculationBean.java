/*
 * Holds a count type and a date as plain strings, both null until set, and checks the format of
 * neither.
 */
package com.calriza.androidscrm.bean;

public class PostcalculationBean {
    private String countType;
    private String date;

    public String getCountType() {
        return countType;
    }

    public void setCountType(String countType) {
        this.countType = countType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
