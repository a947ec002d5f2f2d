package unnamed;

/**
 * Adds no members; it fixes BaseValue's type argument to Observable2 of T or a subtype.
 */
public final class ObservableResult<T> extends BaseValue<Observable2<? extends T>> {
}
