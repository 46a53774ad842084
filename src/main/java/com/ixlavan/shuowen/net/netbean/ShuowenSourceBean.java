/*
 * Plain data holder with one private field per value and a matching getter and setter pair; no
 * method checks, copies or derives anything, so each getter returns exactly what the last setter
 * stored, or null (0 for the int) if nothing was set.
 */
package com.ixlavan.shuowen.net.netbean;

public class ShuowenSourceBean {


    private String zi;
    private String unicode;
    private String letter;
    private String pinyin;
    private String zhuyin;
    /**
     * Primitive int, so a value that was never set reads as 0, and callers cannot tell a missing
     * value from a stored zero.
     */
    private int bihua;
    private String py;
    private String imgId;
    private String imgUrl;

    public String getZi() {
        return zi;
    }

    public void setZi(String zi) {
        this.zi = zi;
    }

    public String getUnicode() {
        return unicode;
    }

    public void setUnicode(String unicode) {
        this.unicode = unicode;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getZhuyin() {
        return zhuyin;
    }

    public void setZhuyin(String zhuyin) {
        this.zhuyin = zhuyin;
    }

    public int getBihua() {
        return bihua;
    }

    public void setBihua(int bihua) {
        this.bihua = bihua;
    }

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
