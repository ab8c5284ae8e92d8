/*
 * Holds one date string, unparsed, with a getter and a setter.
 */
package com.calriza.androidscrm.bean;

public class SelectStaDateBean {
    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
