package com.ixlavan.shuowen.net.netbean;

/**
 * One news item of the Explore tab; pageUrl is relative to the list's extra base URL.
 */
public class WywNewsBean {
    private String title;
    private String summary;
    private String pageUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }
}
