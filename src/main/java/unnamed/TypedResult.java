package unnamed;

/**
 * Declares no members; all state and behavior come from BaseValue.
 */
public final class TypedResult<T> extends BaseValue<T> {
}
