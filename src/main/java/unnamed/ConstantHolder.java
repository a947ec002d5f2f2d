/*
 * Wraps one non-null object as a Glide Resource: get returns it, the size is a fixed 1, the class
 * is the object's runtime class, and recycle releases nothing.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public class ConstantHolder<T> implements Resource<T> {
    public final T value;

    public ConstantHolder(T value) {
        this.value = Preconditions.checkNotNull(value);
    }

    @Override
    public final T get() {
        return value;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public Class<T> getResourceClass() {
        return (Class<T>) value.getClass();
    }

    @Override
    public void recycle() {

    }
}
