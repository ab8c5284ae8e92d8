package com.calriza.androidscrm.bean;

/**
 * A contact number from the device (utils.PhoneUtils), with its index letter for sorting and
 * whether it is picked on the contact screen.
 */
public class PhoneDto {
    private String name;
    private String telPhone;
    private String letters;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
