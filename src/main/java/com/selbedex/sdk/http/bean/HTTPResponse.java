package com.selbedex.sdk.http.bean;

/**
 * Envelope of every server answer: code 0 means success, msg is the server's message and data the
 * payload of the call.
 */
public class HTTPResponse<T> {
    public int code;
    public String msg;
    public T data;
}
