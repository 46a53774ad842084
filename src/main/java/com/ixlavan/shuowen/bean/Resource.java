package com.ixlavan.shuowen.bean;

/**
 * The outcome of one request for a screen: its state, the server's status code and message, and
 * the data, which is set only for status 200.
 */
public class Resource<T> {
    public Status status;
    public int code;
    public String message;
    public T data;

    public String getMessage() {
        return message;
    }
}
