package com.ixlavan.shuowen.bean;

/**
 * A server answer whose status is not the one the caller needs.
 */
public class RespException extends Exception {
    private final int status;

    public RespException(int status, String message) {
        super(message);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
