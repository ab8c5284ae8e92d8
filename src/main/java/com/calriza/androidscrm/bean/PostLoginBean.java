/*
 * Holds six login strings: code, password, terminal, type, username and uuid. Each is set through
 * its own setter, and none can be read through a getter here.
 */
package com.calriza.androidscrm.bean;

public class PostLoginBean {
    private String code;
    private String password;
    private String terminal;
    private String type;
    private String username;
    /**
     * uuid and code have independent setters; nothing here makes sure both are set together.
     */
    private String uuid;

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
