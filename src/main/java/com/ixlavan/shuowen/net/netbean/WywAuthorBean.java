/*
 * Plain record of eleven values for one author: an int id and ten strings, each behind a getter
 * and setter that store and return values unchanged. Unlike the article, reply and tag beans it
 * has no writeToParcel or CREATOR, so it does not implement Parcelable.
 */
package com.ixlavan.shuowen.net.netbean;

public class WywAuthorBean {


    /**
     * Primitive, so an author whose id was never set reports 0.
     */
    private int id;
    private String xingming;
    private String xingpy;
    private String chenghao;
    private String shengping;
    private String chaodai;
    /**
     * Kept as a string, so no numeric check or arithmetic happens on it here.
     */
    private String nianling;
    private String nianpu;
    private String jieshao;
    private String jianjie;
    private String guoji;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getXingming() {
        return xingming;
    }

    public void setXingming(String xingming) {
        this.xingming = xingming;
    }

    public String getXingpy() {
        return xingpy;
    }

    public void setXingpy(String xingpy) {
        this.xingpy = xingpy;
    }

    public String getChenghao() {
        return chenghao;
    }

    public void setChenghao(String chenghao) {
        this.chenghao = chenghao;
    }

    public String getShengping() {
        return shengping;
    }

    public void setShengping(String shengping) {
        this.shengping = shengping;
    }

    public String getChaodai() {
        return chaodai;
    }

    public void setChaodai(String chaodai) {
        this.chaodai = chaodai;
    }

    public String getNianling() {
        return nianling;
    }

    public void setNianling(String nianling) {
        this.nianling = nianling;
    }

    public String getNianpu() {
        return nianpu;
    }

    public void setNianpu(String nianpu) {
        this.nianpu = nianpu;
    }

    public String getJieshao() {
        return jieshao;
    }

    public void setJieshao(String jieshao) {
        this.jieshao = jieshao;
    }

    public String getJianjie() {
        return jianjie;
    }

    public void setJianjie(String jianjie) {
        this.jianjie = jianjie;
    }

    public String getGuoji() {
        return guoji;
    }

    public void setGuoji(String guoji) {
        this.guoji = guoji;
    }



}
