package unnamed;

import kotlin.Result;

/**
 * Checks once, at class initialisation, whether android.os.Build can be loaded.
 */
public final class BuildAvailability {
    public static final boolean buildAvailable;

    static {
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            result = Result.constructor_impl(Class.forName("android.os.Build"));
        } catch (Throwable th) {
            Result.Companion companion = Result.Companion;
            result = Result.constructor_impl(FailureFactory.createFailure(th));
        }
        buildAvailable = Result.isSuccess_impl(result);
    }

    public static final boolean isBuildAvailable() {
        return buildAvailable;
    }
}
