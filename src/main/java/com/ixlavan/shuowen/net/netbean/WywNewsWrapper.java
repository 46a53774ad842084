/*
 * Pairs an extra string with a list of WywNewsBean items, storing the passed list reference as is;
 * an unset content reads as null, not an empty list.
 */
package com.ixlavan.shuowen.net.netbean;

import java.util.List;

public class WywNewsWrapper {


    private String extra;
    private List<WywNewsBean> content;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public List<WywNewsBean> getContent() {
        return content;
    }

    public void setContent(List<WywNewsBean> content) {
        this.content = content;
    }

}
