/*
 * Read-only holder of a result code and a URL; nothing here sets them.
 */
package com.calriza.androidscrm.app;

public class UpLoadImageSuccess {
    private int code;
    private String url;

    public int getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }
}
