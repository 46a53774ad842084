package com.ixlavan.shuowen.utils;

/**
 * Hosts whose pages the in-app web views may load.
 */
public class AppConstants {
    public static final String[] ALLOWED_HOSTS = {"docs-portal.example"};
}
