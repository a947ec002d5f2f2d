/*
 * Gives subclasses public header, flags and payload fields and one abstract encode step that may
 * throw UnsupportedEncodingException.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public abstract class ByteCodec {
    public byte    header;
    public byte    flags;
    public byte[]  payload;
    
    public abstract void encode() throws UnsupportedEncodingException;
}
