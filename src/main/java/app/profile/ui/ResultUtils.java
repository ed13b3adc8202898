package app.profile.ui;

import kotlin.ResultKt;

/**
 * Helpers the compiled coroutine bodies and error paths call on a Result value or a Throwable.
 */
public final class ResultUtils {
    private ResultUtils() {
    }

    /**
     * Rethrows the exception a failed Result holds; any other value (a plain result or Unit) passes.
     */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** The same check under the name the upload and call-poll jobs use. */
    public static void check(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** Logs a failure that the caller then ignores. */
    public static void logError(Throwable error) {
        error.printStackTrace();
    }

    /** Logs a failure of a task that still completes normally. */
    public static void reportFailure(Throwable error) {
        error.printStackTrace();
    }
}
