/*
 * Holds the old and new password strings, with setters but no getters; nothing here compares the
 * two.
 */
package com.calriza.androidscrm.bean;

public class PostupdatePwdBean {
    private String newPassword;
    private String oldPassword;

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }
}
