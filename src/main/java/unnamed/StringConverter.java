/*
 * Converts a value by returning AesUtils.decryptString's result for it.
 */
package unnamed;

public class StringConverter {
    public StringConverter() {
    }

    public String convert(String value) {
        return AesUtils.decryptString(value);
    }
}
