/*
 * Carries four strings for an approval action: approveId, approveStatus, message and typeId. Each
 * is set separately and never read back here.
 */
package com.calriza.androidscrm.bean;

public class PostApproveBean {
    private String approveId;
    private String approveStatus;
    private String message;
    private String typeId;

    public void setApproveId(String approveId) {
        this.approveId = approveId;
    }

    public void setApproveStatus(String approveStatus) {
        this.approveStatus = approveStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
