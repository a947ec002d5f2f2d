/*
 * Holds a string value with an int code and an expiry time one day after creation.
 */
package unnamed;

/**
 * 保留值信息, 以及保留时间.
 *
 */
public class CachedValue {
    public long expired;
    public String value;
    public int code;

    public CachedValue(String value, int code) {
        this.value = value;
        this.code = code;
        // 24 * 1000 * 60 * 60 = 86,400,000 ms, so expired is a wall-clock time in milliseconds 24
        // hours ahead.
        expired = System.currentTimeMillis() + (24 * 1000 * 60 * 60);
    }

    @Override
    public String toString() {
        return "ValueData{" +
                "value='" + value + '\'' +
                ", code=" + code +
                ", expired=" + expired +
                '}';
    }
}
