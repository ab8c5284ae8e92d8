/*
 * Plain holder for one country row: five string fields, each with a getter and a setter, and
 * constructors for building the row either whole or field by field.
 */
package com.calriza.androidscrm.db;

/**
 * A country of the dialling-code table (DBCOUNTRY_BEAN), filled from assets/code.json:
 * dialling code without "+", English and Chinese names, ISO code and the index letter.
 */
public class DBCountryBean {
    /**
     * Stored as text, so a code keeps its exact digits and is never converted to a number.
     */
    private String countryCode;
    private String country_us;
    private String country_cn;
    private String iso;
    private String letters;

    /**
     * Arguments are taken in the order countryCode, country_us, country_cn, iso, letters; all are
     * strings, so swapping two of them still compiles and silently stores the wrong values.
     */
    public DBCountryBean(String countryCode, String country_us, String country_cn, String iso, String letters) {
        this.countryCode = countryCode;
        this.country_us = country_us;
        this.country_cn = country_cn;
        this.iso = iso;
        this.letters = letters;
    }

    /**
     * Leaves every field null until the setters run.
     */
    public DBCountryBean() {
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountry_us() {
        return country_us;
    }

    public void setCountry_us(String country_us) {
        this.country_us = country_us;
    }

    public String getCountry_cn() {
        return country_cn;
    }

    public void setCountry_cn(String country_cn) {
        this.country_cn = country_cn;
    }

    public String getIso() {
        return iso;
    }

    public void setIso(String iso) {
        this.iso = iso;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
