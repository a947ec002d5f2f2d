package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Triple DES (CBC, PKCS5 padding) with the 24-character session key; the initialisation vector
 * is the first 8 bytes of the secret, zero-padded (all zero without a secret). Null on failure.
 */
public final class CipherUtil {
    public static byte[] encrypt(String sessionKey, byte[] data, String secret) {
        return run(Cipher.ENCRYPT_MODE, sessionKey, data, secret);
    }

    public static byte[] decrypt(String sessionKey, byte[] data, String secret) {
        return run(Cipher.DECRYPT_MODE, sessionKey, data, secret);
    }

    public static byte[] run(int mode, String sessionKey, byte[] data, String secret) {
        try {
            byte[] iv = Arrays.copyOf(secret == null ? new byte[0] : secret.getBytes(StandardCharsets.UTF_8), 8);
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(sessionKey.getBytes(StandardCharsets.UTF_8), "DESede"),
                    new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (Exception e) {
            Logger3.logError(e);
            return null;
        }
    }
}
