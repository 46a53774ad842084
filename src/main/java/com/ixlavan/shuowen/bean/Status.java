/*
 * Three load states, each with a fixed integer id from 0 to 2.
 */
package com.ixlavan.shuowen.bean;

public enum Status {
    // 成功
    SUCCESS(0),
    // 错误
    FAILED(1),
    // 加载
    LOADING(2);

    public final int id;

    Status(int id) {
        this.id = id;
    }
}
