/*
 * Base collection whose size always returns the subclass's getCount, since size is final; the
 * Kotlin marker maps it to Kotlin's read-only Collection.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.AbstractCollection;
import java.util.Collection;

public abstract class CountedCollection<E> extends AbstractCollection<E> implements Collection<E>, KMappedMarker {
    public abstract int getCount();

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        return getCount();
    }
}
