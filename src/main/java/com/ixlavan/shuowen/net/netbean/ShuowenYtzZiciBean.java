/*
 * Holds three strings, zi, label and imgUrl, each with a getter and setter that store and return
 * the reference unchanged; any unset field stays null.
 */
package com.ixlavan.shuowen.net.netbean;

public class ShuowenYtzZiciBean {


    private String zi;
    private String label;
    private String imgUrl;

    public String getZi() {
        return zi;
    }

    public void setZi(String zi) {
        this.zi = zi;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
