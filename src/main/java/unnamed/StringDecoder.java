/*
 * Forwards to StringCodec; decodeBytes first turns the bytes into a string with
 * ByteEncoder.encodeToString, flag 2.
 */
package unnamed;

public class StringDecoder {

    public String decodeBytes(byte[] bytes) {
        return StringCodec.decodeString(ByteEncoder.encodeToString(bytes, 2));
    }

    public String decodeString(String str) {
        return StringCodec.decodeString(str);
    }

    public String decodeText(String str) {
        return StringCodec.decodeText(str);
    }
}
