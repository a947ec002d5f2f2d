/*
 * Holds static payment settings: a base64-encoded public key, a gateway endpoint string and an
 * enabled flag that starts false; all three fields are mutable statics.
 */
package unnamed;

public class PayConfig {
    public static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB";
    public static String gatewayUrl = "https://mobilegw.alipay.com/mgw.htm";

    public static boolean enabled;
}
