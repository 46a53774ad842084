/*
 * Flat record holding twenty-two values for a single zi entry: three ints (id, zongbihua,
 * buwaibihua) and nineteen strings, each behind a plain getter and setter. No method checks, trims
 * or derives a value, so whatever the last setter stored is returned unchanged and unset strings
 * read as null.
 */
package com.ixlavan.shuowen.net.netbean;

public class ShuowenZiciBean {


    /**
     * Primitive, so an entry whose id was never set reports 0; code that treats 0 as a real id
     * cannot tell the two cases apart.
     */
    private int id;
    private String zi;
    /**
     * The seven fields from swjz through swjzyizheng share the swjz prefix; four of them, swjz,
     * swjzzhu, swjzjizhuan and swjzbaihua, have same-named bit constants in ShuowenZiciFlag, but
     * nothing in this class reads those flags.
     */
    private String swjz;
    private String swjzzhu;
    private String swjzbaihua;
    private String swjzjizhuan;
    private String swjzjudu;
    private String swjztongxun;
    private String swjzyizheng;
    private String jiegou;
    private String bushou;
    /**
     * Both this and buwaibihua are primitive ints, so a value that was never set reads as 0, the
     * same as a stored zero.
     */
    private int zongbihua;
    private int buwaibihua;
    private String style;
    private String wubi;
    private String fanti;
    private String jianti;
    private String sijiao;
    /**
     * py, zhuyin and pinyin are independent fields with separate setters; setting one never
     * updates the others, so they can disagree if filled from different sources.
     */
    private String py;
    private String zhuyin;
    private String pinyin;
    private String kangxi;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getZi() {
        return zi;
    }

    public void setZi(String zi) {
        this.zi = zi;
    }

    public String getSwjz() {
        return swjz;
    }

    public void setSwjz(String swjz) {
        this.swjz = swjz;
    }

    public String getSwjzzhu() {
        return swjzzhu;
    }

    public void setSwjzzhu(String swjzzhu) {
        this.swjzzhu = swjzzhu;
    }

    public String getSwjzbaihua() {
        return swjzbaihua;
    }

    public void setSwjzbaihua(String swjzbaihua) {
        this.swjzbaihua = swjzbaihua;
    }

    public String getSwjzjizhuan() {
        return swjzjizhuan;
    }

    public void setSwjzjizhuan(String swjzjizhuan) {
        this.swjzjizhuan = swjzjizhuan;
    }

    public String getSwjzjudu() {
        return swjzjudu;
    }

    public void setSwjzjudu(String swjzjudu) {
        this.swjzjudu = swjzjudu;
    }

    public String getSwjztongxun() {
        return swjztongxun;
    }

    public void setSwjztongxun(String swjztongxun) {
        this.swjztongxun = swjztongxun;
    }

    public String getSwjzyizheng() {
        return swjzyizheng;
    }

    public void setSwjzyizheng(String swjzyizheng) {
        this.swjzyizheng = swjzyizheng;
    }

    public String getJiegou() {
        return jiegou;
    }

    public void setJiegou(String jiegou) {
        this.jiegou = jiegou;
    }

    public String getBushou() {
        return bushou;
    }

    public void setBushou(String bushou) {
        this.bushou = bushou;
    }

    public int getZongbihua() {
        return zongbihua;
    }

    public void setZongbihua(int zongbihua) {
        this.zongbihua = zongbihua;
    }

    public int getBuwaibihua() {
        return buwaibihua;
    }

    public void setBuwaibihua(int buwaibihua) {
        this.buwaibihua = buwaibihua;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getWubi() {
        return wubi;
    }

    public void setWubi(String wubi) {
        this.wubi = wubi;
    }

    public String getFanti() {
        return fanti;
    }

    public void setFanti(String fanti) {
        this.fanti = fanti;
    }

    public String getJianti() {
        return jianti;
    }

    public void setJianti(String jianti) {
        this.jianti = jianti;
    }

    public String getSijiao() {
        return sijiao;
    }

    public void setSijiao(String sijiao) {
        this.sijiao = sijiao;
    }

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public String getZhuyin() {
        return zhuyin;
    }

    public void setZhuyin(String zhuyin) {
        this.zhuyin = zhuyin;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getKangxi() {
        return kangxi;
    }

    public void setKangxi(String kangxi) {
        this.kangxi = kangxi;
    }
}
