package unnamed;

/**
 * A load job as ResourceTracker files it: OooOOOo tells whether the job may only read from the
 * memory cache (glide's EngineJob is package-private).
 */
public class OooOO0O<R> {
    public final boolean onlyRetrieveFromCache;

    public OooOO0O(boolean onlyRetrieveFromCache) {
        this.onlyRetrieveFromCache = onlyRetrieveFromCache;
    }

    public boolean OooOOOo() {
        return onlyRetrieveFromCache;
    }
}
