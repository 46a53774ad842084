/*
 * Groups a pyType string with a list of WywZiciBean; setZis keeps the given list reference, and an
 * unset list reads as null.
 */
package com.ixlavan.shuowen.net.netbean;

import java.util.List;

public class WywZiciIndex {


    private String pyType;
    private List<WywZiciBean> zis;

    public String getPyType() {
        return pyType;
    }

    public void setPyType(String pyType) {
        this.pyType = pyType;
    }

    public List<WywZiciBean> getZis() {
        return zis;
    }

    public void setZis(List<WywZiciBean> zis) {
        this.zis = zis;
    }


}
