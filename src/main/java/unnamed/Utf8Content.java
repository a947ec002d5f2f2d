/*
 * Encodes the string as UTF-8 into the ByteCodec fields: header becomes 1, payload the bytes, and
 * flags the byte count.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class Utf8Content extends ByteCodec {
    public final String text;

    public Utf8Content(String str) {
        this.text = str;
    }

    @Override
    public void encode() throws UnsupportedEncodingException {
        this.header = (byte)1;
        byte[] bytes = this.text.getBytes("UTF-8");
        this.payload = bytes;
        // The byte cast keeps only the low 8 bits, so a 200-byte payload stores -56.
        this.flags = (byte)bytes.length;
    }
}
