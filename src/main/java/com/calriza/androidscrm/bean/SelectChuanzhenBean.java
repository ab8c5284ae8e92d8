/*
 * Pairs a countryCode with a country_cn name as plain strings with a getter and setter each. It
 * has the same fields as SelectZuojiBean.
 */
package com.calriza.androidscrm.bean;

public class SelectChuanzhenBean {
    private String countryCode;
    private String country_cn;

    public String getCountry_cn() {
        return country_cn;
    }

    public void setCountry_cn(String country_cn) {
        this.country_cn = country_cn;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
