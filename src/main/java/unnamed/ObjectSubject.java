package unnamed;

/**
 * This class has no members of its own and implements bs for Object values.
 */
public final class ObjectSubject implements bs<Object> {

}
