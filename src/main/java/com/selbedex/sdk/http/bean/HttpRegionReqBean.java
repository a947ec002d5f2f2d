package com.selbedex.sdk.http.bean;

/**
 * Region request: idType 1 = logged-in uid, 2 = guest device id, 4 = third-party id token,
 * 5 = phone number; id is the matching value.
 */
public class HttpRegionReqBean {
    public int idType;
    public String id;
}
