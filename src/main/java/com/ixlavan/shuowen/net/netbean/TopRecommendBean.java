/*
 * Adds a list of WywArticleBean to the tag fields inherited from WywTagBean; setArticleList stores
 * the given list reference itself.
 */
package com.ixlavan.shuowen.net.netbean;

import java.util.List;

public class TopRecommendBean extends WywTagBean {


    private List<WywArticleBean> articleList;

    public List<WywArticleBean> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<WywArticleBean> articleList) {
        this.articleList = articleList;
    }
}
