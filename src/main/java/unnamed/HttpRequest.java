/*
 * Holds one HTTP request, defaulting a missing method, headers or body. It can pair a stored
 * hostname with a separately stored address.
 */
package unnamed;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

public class HttpRequest {
    public final String url;
    public final String method;
    public final Map<String, String> headers;
    public byte[] body;

    public String hostname;
    public String address;
    public final int timeoutMillis;

    public HttpRequest(String url, String method, Map<String, String> headers, byte[] body, int timeoutMillis) {
        this.url = url;
        if (method == null) {
            method = "GET";
        }
        this.method = method;
        // Null headers and body become an empty map and an empty array, so later code never sees
        // null here.
        this.headers = headers == null ? new HashMap<>() : headers;
        this.body = body == null ? new byte[0] : body;
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * 用 address 解析出的IP与 hostname 组合成 InetAddress，失败时返回 null
     */
    public InetAddress resolveInetAddress() {
        // Returns null unless both hostname and a non-empty address are set.
        if (this.hostname == null || this.address == null || this.address.length() == 0) {
            return null;
        }
        try {
            InetAddress byName = InetAddress.getByName(this.address);
            // The result carries the hostname but uses the bytes of the resolved address. Any
            // failure in resolution returns null.
            return InetAddress.getByAddress(this.hostname, byName.getAddress());
        } catch (Exception e) {
            return null;
        }
    }

}
