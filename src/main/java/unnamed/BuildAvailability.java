/*
 * Checks once, during class initialization, whether android.os.Build can be loaded. Any Throwable
 * becomes a failure result, and the success flag is cached for isBuildAvailable.
 */
package unnamed;

import kotlin.Result;

public final class BuildAvailability {
    public static final boolean buildAvailable;

    static {
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            result = Class.forName("android.os.Build");
        } catch (Throwable th) {
            Result.Companion companion = Result.Companion;
            result = FailureFactory.createFailure(th);
        }
        buildAvailable = FailureFactory.isSuccess(result);
    }

    public static final boolean isBuildAvailable() {
        return buildAvailable;
    }
}
