package com.ixlavan.shuowen.utils;

/**
 * Hosts whose pages the in-app web views may load.
 */
public class AppConstants2 {
    public static final String[] ALLOWED_HOSTS = {"docs-portal.example"};
}
