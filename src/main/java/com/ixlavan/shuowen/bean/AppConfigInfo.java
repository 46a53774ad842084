/*
 * Holds a status code, a message and a nested data object carrying one integer key.
 */
package com.ixlavan.shuowen.bean;

public class AppConfigInfo {

    public int status;
    public String message;
    public Data data;

    public static class Data {

        public int key;
    }
}
