package unnamed;

/**
 * Turns a Java value into a value JSON can hold.
 */
public interface Serializer {
    Object serialize(Object value);
}
