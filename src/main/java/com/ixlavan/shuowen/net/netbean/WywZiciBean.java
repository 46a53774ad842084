/*
 * Plain record of seven values, one int cLayout and six strings, each behind a getter and setter
 * that store and return the value unchanged; unset strings read as null and cLayout as 0.
 */
package com.ixlavan.shuowen.net.netbean;

public class WywZiciBean {


    /**
     * Repeats the pyType field of WywZiciIndex; nothing here keeps the two in step.
     */
    private String pyType;
    private String zi;
    private String py;
    private String content;

    private int cLayout;
    private String ziType;
    private String pinyin;

    public int getcLayout() {
        return cLayout;
    }

    public void setcLayout(int cLayout) {
        this.cLayout = cLayout;
    }

    public String getZiType() {
        return ziType;
    }

    public void setZiType(String ziType) {
        this.ziType = ziType;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getPyType() {
        return pyType;
    }

    public void setPyType(String pyType) {
        this.pyType = pyType;
    }

    public String getZi() {
        return zi;
    }

    public void setZi(String zi) {
        this.zi = zi;
    }

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
