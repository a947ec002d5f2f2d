/*
 * Glide cache key that wraps a non-null object. Equality and hash come from that object, and the
 * disk cache digest uses its toString bytes.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;
import java.security.MessageDigest;

/**
 * A key based on {@link Object#equals(Object)} and {@link Object#hashCode()} of the wrapped object.
 */
public final class ObjectKey implements Key {

    public final Object object;

    public ObjectKey(Object object) {
        this.object = Preconditions.checkNotNull(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Keys that are equal by equals can still digest differently if their toString output
        // differs, so the wrapped object's toString should be stable.
        messageDigest.update(object.toString().getBytes(CHARSET));
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" + "object=" + object + '}';
    }
}
