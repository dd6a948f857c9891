/*
 * Carries an integer status and a message, fixed at construction because no setters exist.
 */
package com.huawei.hianalytics.model;

public class StatusInfo {
    private int status;
    private String message;

    /**
     * Leaves status at 0 and message null.
     */
    public StatusInfo() {
    }

    public StatusInfo(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public int getStatus() {
        return this.status;
    }

    public String getMessage() {
        return this.message;
    }
}
