package unnamed;

/**
 * Holds a boolean flag and a byte array in final fields, readable directly or through getters.
 */
public final class PayloadResult {
    public final boolean flag;
    public final byte[] data;

    public PayloadResult(boolean flag, byte[] data) {
        this.flag = flag;
        this.data = data;
    }

    public byte[] getData() {
        return this.data;
    }

    public boolean isFlag() {
        return this.flag;
    }
}
