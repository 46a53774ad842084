package com.ixlavan.shuowen.net.netbean;

/**
 * A server answer with data: status 200 carries data, -200 means nothing matched.
 */
public class ConvertBasicBean<T> extends CommonResp {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
