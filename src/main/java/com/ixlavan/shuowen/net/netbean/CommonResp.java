package com.ixlavan.shuowen.net.netbean;

/**
 * A server answer without data: status 200 means success, and message says why not.
 */
public class CommonResp {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
