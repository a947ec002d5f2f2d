package com.selbedex.sdk.http.bean;

/**
 * Payload of calls whose answer carries no data.
 */
public class HTTPEmptyBean {
}
