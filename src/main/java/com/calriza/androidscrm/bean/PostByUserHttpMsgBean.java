/*
 * Holds a userName, password and type as strings, each set through a setter; nothing in the class
 * reads them back.
 */
package com.calriza.androidscrm.bean;

public class PostByUserHttpMsgBean {
    private String password;
    private String type;
    private String userName;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
