/*
 * Base for mutable lists that sends size() to getSize() and remove(int) to removeAt(). Both are
 * final, so subclasses implement only the abstract forms, together with add and set.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMutableList;
import java.util.AbstractList;
import java.util.List;

public abstract class MutableListBase<E> extends AbstractList<E> implements List<E>, KMutableList {

    public abstract int getSize();

    @Override
    public abstract void add(int i, E e);

    public abstract E removeAt(int i);

    @Override
    public abstract E set(int i, E e);

    @Override
    public final E remove(int i) {
        return removeAt(i);
    }
    @Override
    public final int size() {
        return getSize();
    }
}
