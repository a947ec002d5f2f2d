/*
 * Mutable record of a name given at construction, plus a label, a count and an expiry time set
 * through setters.
 */
package unnamed;

public class TimedValue {
    public long expireTime;
    public String label;
    public int count;
    public String name;

    public TimedValue(String str) {
        this.name = str;
    }

    public void setCount(int i) {
        this.count = i;
    }

    public void setExpireTime(long j) {
        this.expireTime = j;
    }

    public void setLabel(String str) {
        this.label = str;
    }

    /**
     * Uses a strict comparison with System.currentTimeMillis(); expireTime 0, the initial value
     * and what clearExpireTime sets, always counts as expired.
     */
    public boolean isExpired() {
        return this.expireTime < System.currentTimeMillis();
    }

    public void clearExpireTime() {
        this.expireTime = 0;
    }
}
