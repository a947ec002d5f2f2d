/*
 * Serializes a key/value pair into one byte payload and reads it back. The value can be
 * compressed, and when useEncryption is set it is also encrypted under a random sessionKey held by
 * this instance. encode builds the payload through packSegments, which writes each segment as a
 * five-digit zero-padded decimal length followed by its bytes; decode walks the same layout with
 * parseLength. Plain payloads hold the key then the value; encrypted ones hold the key, the
 * derived key bytes, then the encrypted value. Whether the value was compressed travels in the
 * PayloadResult flag, not in the bytes, and decoding must use the same useEncryption and
 * sessionKey as encoding.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Locale;

public final class EncryptedPayloadCodec {
    public boolean useEncryption;
    public String sessionKey;

    public EncryptedPayloadCodec(boolean useEncryption) {
        this.useEncryption = useEncryption;
        // Twenty-four random characters, fixed for the instance; decode decrypts with this same
        // field, so a payload only decodes where sessionKey matches the one that encoded it.
        this.sessionKey = RandomStrings.randomString(24);
    }

    public PayloadResult encode(KeyValuePair pair, boolean shouldCompress, String secret) {
        if (pair == null) return null;
        // Key and value become bytes in the platform default charset, which decode also uses when
        // it rebuilds the strings.
        byte[] keyData = pair.getKey().getBytes();
        byte[] valueData = pair.getValue().getBytes();
        boolean isCompressed = shouldCompress;
        if (isCompressed) {
            try {
                valueData = CompressionUtil.compress(valueData);
            } catch (Exception e) {
                isCompressed = false;
            }
        }
        byte[] payload;
        if (useEncryption) {
            // The middle segment is written for the receiver; decode in this class skips over it
            // rather than reading it.
            byte[] encryptedKey = deriveKeyBytes(sessionKey, PayConfig.publicKey);
            byte[] encryptedValue = encryptBytes(sessionKey, valueData, secret);
            payload = packSegments(keyData, encryptedKey, encryptedValue);
        } else {
            payload = packSegments(keyData, valueData);
        }
        return new PayloadResult(isCompressed, payload);
    }

    public KeyValuePair decode(PayloadResult result, String secret) {
        ByteArrayInputStream stream = null;
        String key = null;
        String value = null;
        try {
            stream = new ByteArrayInputStream(result.getData());
            // Every length prefix is exactly five ASCII digits, so a segment must be under 100000
            // bytes to round-trip; for example, a 42-byte key is prefixed "00042".
            byte[] lenBuf = new byte[5];
            stream.read(lenBuf);
            int keyLen = parseLength(new String(lenBuf));
            byte[] keyBuf = new byte[keyLen];
            stream.read(keyBuf);
            key = new String(keyBuf);

            if (useEncryption) {
                lenBuf = new byte[5];
                stream.read(lenBuf);
                stream.skip(parseLength(new String(lenBuf)));
            }

            lenBuf = new byte[5];
            stream.read(lenBuf);
            int valueLen = parseLength(new String(lenBuf));
            // A zero-length value leaves value null, so the returned pair carries null rather than
            // an empty string.
            if (valueLen > 0) {
                byte[] valBuf = new byte[valueLen];
                stream.read(valBuf);
                byte[] decrypted = valBuf;
                if (useEncryption) {
                    decrypted = decryptBytes(sessionKey, valBuf, secret);
                }
                if (result.isFlag()) {
                    decrypted = CompressionUtil.decompress(decrypted);
                }
                value = new String(decrypted);
            }
        } catch (Exception e) {
            Logger3.logError(e);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception ignore) {
                }
            }
        }

        // Null is returned only when neither part could be read.
        if (key == null && value == null) {
            return null;
        }
        return new KeyValuePair(key, value);
    }

    public static byte[] packSegments(byte[]... segments) {
        // Returns null for no segments, and also, after logging, when writing fails.
        if (segments == null || segments.length == 0) return null;

        ByteArrayOutputStream baos = null;
        DataOutputStream dos = null;
        byte[] result = null;
        try {
            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);
            for (byte[] seg : segments) {
                dos.write(formatLength(seg.length).getBytes());
                dos.write(seg);
            }
            dos.flush();
            result = baos.toByteArray();
        } catch (Exception e) {
            Logger3.logError(e);
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (Exception ignore) {
                }
            }
            if (dos != null) {
                try {
                    dos.close();
                } catch (Exception ignore) {
                }
            }
        }

        return result;
    }

    public static int parseLength(String lengthStr) {
        return Integer.parseInt(lengthStr);
    }

    public static String formatLength(int length) {
        return String.format(Locale.US, "%05d", length);
    }

    public static byte[] deriveKeyBytes(String keyId, String secret) {
        return KeyDeriver.derive(keyId, secret);
    }

    public static byte[] encryptBytes(String keyId, byte[] data, String key) {
        return CipherUtil.encrypt(keyId, data, key);
    }

    public static byte[] decryptBytes(String keyId, byte[] data, String key) {
        return CipherUtil.decrypt(keyId, data, key);
    }
}
