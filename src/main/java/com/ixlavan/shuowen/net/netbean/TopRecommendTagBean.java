/*
 * Groups a name with a list of WywTagBean entries; both setters store the passed reference
 * unchanged, and an unset list reads as null rather than empty.
 */
package com.ixlavan.shuowen.net.netbean;

import java.util.List;

public class TopRecommendTagBean {


    private String name;
    private List<WywTagBean> wywTagList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<WywTagBean> getWywTagList() {
        return wywTagList;
    }

    public void setWywTagList(List<WywTagBean> wywTagList) {
        this.wywTagList = wywTagList;
    }

}
