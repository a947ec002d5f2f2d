package unnamed;

/**
 * Adds no members of its own to ResultCallback<Object>.
 */
public final class ObjectCallbackImpl implements ResultCallback<Object> {
}
