package com.uc.application.infoflow.model.network.bean;

/**
 * The status and message of a server response; 0 is success.
 */
public class Status {
    private int status;
    private String message;

    /**
     * The message stays null; use the two-argument form to carry one.
     */
    public Status(int status) {
        this.status = status;
    }

    public Status(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
