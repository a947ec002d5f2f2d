/*
 * Fixed-capacity stack of reusable objects: acquire() pops the most recently stored object, and
 * offer() and fill() push while there is room. There is no duplicate check, so the same object can
 * be stored twice.
 */
package unnamed;

public class ObjectPool3<T> implements ObjectPool2<T> {
    public final Object[] pool;
    public int size;

    public ObjectPool3(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.pool = new Object[maxSize];
    }

    @Override // unnamed.ObjectPool2
    public T acquire() {
        int count = this.size;
        if (count <= 0) {
            return null;
        }
        T instance = (T) this.pool[count - 1];
        // The slot is cleared so the pool no longer holds the handed-out object.
        this.pool[count - 1] = null;
        this.size = count - 1;
        return instance;
    }

    @Override // unnamed.ObjectPool2
    public boolean offer(T obj) {
        int count = this.size;
        Object[] slots = this.pool;
        // A full pool refuses the object and returns false, and size stays unchanged.
        if (count >= slots.length) {
            return false;
        }
        slots[count] = obj;
        this.size = count + 1;
        return true;
    }

    @Override // unnamed.ObjectPool2
    public void fill(T[] arr, int size) {
        // Only the first size elements are taken, clamped to the array length; a zero or negative
        // size adds nothing, and elements beyond capacity are dropped.
        if (size > arr.length) {
            size = arr.length;
        }
        for (int i = 0; i < size; i++) {
            T instance = arr[i];
            int count = this.size;
            Object[] slots = this.pool;
            if (count < slots.length) {
                slots[count] = instance;
                this.size = count + 1;
            }
        }
    }
}
