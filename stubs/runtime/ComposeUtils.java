// Stands for Compose runtime's RecomposeScopeImplKt under an invented name: updateChangedFlags, as restart lambdas call it (Kotlin cannot reach it; Java can).
package runtime;

public final class ComposeUtils {
    private ComposeUtils() {
    }

    /** updateChangedFlags(flags): the changed bits a restarted call passes on. */
    public static int updateChangedFlags(int flags) {
        return androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
