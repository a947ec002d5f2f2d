package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * The session key as the server receives it: encrypted with the server's RSA public key (Base64
 * X.509); null when that fails.
 */
public final class KeyDeriver {
    public static byte[] derive(String sessionKey, String publicKey) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(sessionKey.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            Logger3.logError(e);
            return null;
        }
    }
}
