package unnamed;

/**
 * A load job as ResourceTracker files it: onlyRetrieveFromCache tells whether the job may only read from the
 * memory cache (glide's EngineJob is package-private).
 */
public class EngineJob<R> {
    public final boolean onlyRetrieveFromCache;

    public EngineJob(boolean onlyRetrieveFromCache) {
        this.onlyRetrieveFromCache = onlyRetrieveFromCache;
    }

    public boolean onlyRetrieveFromCache() {
        return onlyRetrieveFromCache;
    }
}
