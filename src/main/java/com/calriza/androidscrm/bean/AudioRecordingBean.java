/*
 * Serializable holder for one recording's file name, path, time and size. fileSize can be set but
 * has no getter, so only the name, path and time can be read back.
 */
package com.calriza.androidscrm.bean;

import java.io.Serializable;

public class AudioRecordingBean implements Serializable {
    private String fileName;
    private String filePath;
    /**
     * Stored as a plain int; this class fixes no unit for it.
     */
    private int fileTime;
    private int fileSize;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getFileTime() {
        return fileTime;
    }

    public void setFileTime(int fileTime) {
        this.fileTime = fileTime;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }
}
