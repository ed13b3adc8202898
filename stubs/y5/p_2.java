// Stands for the shrunk name of Kotlin's ResultKt: b is createFailure, c is throwOnFailure.
package y5;

import kotlin.ResultKt;

public final class p_2 {
    private p_2() {
    }

    /** createFailure(exception): the failure value a Result holds. */
    public static Object b(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /** throwOnFailure(result): rethrows the exception of a failed Result value. */
    public static void c(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
