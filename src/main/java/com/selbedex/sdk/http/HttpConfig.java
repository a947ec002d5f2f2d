package com.selbedex.sdk.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import unnamed.ApiHosts;
import unnamed.DeviceParams;

/**
 * Shared HTTP setup: the client, the ticket, the headers every request carries and the URLs of
 * the API and of the region service.
 */
public class HttpConfig {
    /**
     * System property holding the region service's base URL; by default a service on this machine.
     */
    public static final String REGION_URL_PROPERTY = "selbedex.region.url";
    public static final String DEFAULT_REGION_URL = "http://127.0.0.1:8090/";

    private static OkHttpClient client;
    private static String ticket = "";
    private static Headers headers;

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * Ticket saved at the last login, set at start-up.
     */
    public static synchronized void setTicket(String newTicket) {
        ticket = newTicket == null ? "" : newTicket;
        headers = null;
    }

    /**
     * New ticket after a login (or "" after a logout); the next request carries it.
     */
    public static void updateTicket(String newTicket) {
        setTicket(newTicket);
    }

    /**
     * Drops the cached headers so the next request reads the device values again.
     */
    public static synchronized void resetHeaders() {
        headers = null;
    }

    /**
     * Device id, model, channel, user id and the ticket (UserTicket), built once and kept until
     * resetHeaders or a new ticket; a missing value is sent as "".
     */
    public static synchronized Headers getHeaders() {
        if (headers == null) {
            Headers.Builder builder = new Headers.Builder();
            Map<String, String> params = DeviceParams.getParams();
            params.put("UserTicket", ticket);
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.set(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            headers = builder.build();
        }
        return headers;
    }

    /**
     * Base URL of the API, ending in "/"; "" while no host is known. A bare domain gets https.
     */
    public static String getApiHost() {
        String host = ApiHosts.getHost();
        if (host == null || host.trim().isEmpty()) {
            return "";
        }
        host = host.trim();
        if (!host.contains("://")) {
            host = "https://" + host;
        }
        return host.endsWith("/") ? host : host + "/";
    }

    /**
     * Full URL of an API path; a full URL is kept as it is. Without a host the path comes back
     * unchanged, so callers see it does not start with "http".
     */
    public static String buildApiUrl(String path) {
        if (path == null) {
            path = "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String host = getApiHost();
        if (host.isEmpty()) {
            return path;
        }
        return host + (path.startsWith("/") ? path.substring(1) : path);
    }

    /**
     * Adds the params as an encoded query to url; a null or empty map leaves it unchanged.
     */
    public static String appendParams(String url, Map<String, Object> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        char sep = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, Object> e : params.entrySet()) {
            sb.append(sep).append(encode(e.getKey())).append('=')
                    .append(encode(e.getValue() == null ? "" : String.valueOf(e.getValue())));
            sep = '&';
        }
        return sb.toString();
    }

    /**
     * Base URL of the region service, from the system property REGION_URL_PROPERTY.
     */
    public static String getRegionUrl() {
        String url = System.getProperty(REGION_URL_PROPERTY, DEFAULT_REGION_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
