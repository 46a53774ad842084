/*
 * Pairs an extra string with a list of ShuowenYtzZiciBean items; setContent keeps the passed list
 * reference itself, so later edits to that list show through getContent.
 */
package com.ixlavan.shuowen.net.netbean;

import java.util.List;

public class ShuowenYtzZiciWrapper {


    private String extra;
    private List<ShuowenYtzZiciBean> content;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public List<ShuowenYtzZiciBean> getContent() {
        return content;
    }

    public void setContent(List<ShuowenYtzZiciBean> content) {
        this.content = content;
    }
}
