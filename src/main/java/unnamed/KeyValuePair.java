/*
 * Holds a fixed pair of strings: both fields are final and set once by the constructor, and the
 * getters return them unchanged.
 */
package unnamed;

/**
 * A key and its value.
 */
public class KeyValuePair {
    public final String key;
    public final String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
