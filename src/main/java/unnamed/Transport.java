package unnamed;

/**
 * dispatch reports through Callback, while open returns the ResolverResult for the token.
 */
public abstract class Transport {
    public abstract void dispatch(ScopedToken token, Callback callback);

    public abstract ResolverResult open(ScopedToken token);

    public interface Callback {

        void onResult(int code, NetworkState state, RecordGroup data);
    }
}
