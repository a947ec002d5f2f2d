/*
 * Parses a colon-separated token into a prefix, a scope name and a return URL read from a
 * Base64-encoded JSON part, and derives a lookup key from prefix plus scope. parse returns null
 * for any input it rejects rather than throwing.
 */
package unnamed;

import com.qiniu.android.utils.UrlSafeBase64;

import org.json.JSONObject;

public final class ScopedToken {
    public String returnUrl;
    public final String token;
    public final String prefix;
    public final String scope;

    public ScopedToken(String returnUrl, String token, String prefix, String scope) {
        this.returnUrl = returnUrl;
        this.token = token;
        this.prefix = prefix;
        this.scope = scope;
    }

    public static ScopedToken parse(String tokenString) {
        if (tokenString == null) {
            return null;
        }
        String[] parts;
        try {
            parts = tokenString.split(":");
        } catch (Exception e) {
            return null;
        }
        // Exactly three parts are required: "a:b:c" passes, while "a:b" or "a:b:c:d" returns null.
        if (parts.length != 3) {
            return null;
        }
        byte[] decoded = UrlSafeBase64.decode(parts[2]);
        JSONObject json;
        try {
            json = new JSONObject(new String(decoded));
        } catch (Exception e) {
            return null;
        }
        // optString gives "" and optInt gives 0 for a missing key, so a token without a scope or a
        // deadline is rejected.
        String scopeValue = json.optString("scope");
        if (scopeValue.equals("")) {
            return null;
        } else {
            String[] scopeParts = new String[2];
            try {
                scopeParts = scopeValue.split(":");
            } catch (Exception e) {
                // keep the default array
            }

            // Only the text before the first colon is kept, e.g. scope "photos:cat.jpg" gives
            // "photos".
            String scopeName = scopeParts.length > 0 ? scopeParts[0] : "";
            if (json.optInt("deadline") == 0) {
                return null;
            }
            return new ScopedToken(json.optString("returnUrl"), tokenString, parts[0], scopeName);
        }
    }

    /**
     * Null parts are skipped, e.g. prefix "ak" and scope "photos" give "akphotos".
     */
    public String getKey() {
        String key = "";
        if (prefix != null) {
            key += prefix;
        }
        if (scope != null) {
            key += scope;
        }
        return key;
    }


    public boolean isValid() {
        return this.prefix != null && !this.prefix.isEmpty() && this.scope != null && !this.scope.isEmpty();
    }

    @Override
    public String toString() {
        return token;
    }
}
