package com.selbedex.sdk.http.bean;

/**
 * Answer of the region service: the user's region and the API domain that serves it.
 */
public class HttpRegionBean {
    public String region;
    public String domain;
}
