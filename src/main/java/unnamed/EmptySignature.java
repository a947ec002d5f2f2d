package unnamed;

import java.security.MessageDigest;

/**
 * A shared key that adds no bytes to the digest, so it leaves a hash unchanged.
 */
public final class EmptySignature implements SignatureKey {
    public static final EmptySignature INSTANCE = new EmptySignature();

    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    @Override
    public void update(MessageDigest messageDigest) {
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
