/*
 * Composable body that emits nothing, shared through INSTANCE. When the changed bits show no
 * change and the composer can skip, it skips to the group end; on every path it returns Unit.
 */
package app.imagecrop;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class EmptyComposableLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public static final EmptyComposableLambda INSTANCE = new EmptyComposableLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if (((((Number) changedArg).intValue() & 3) == 2)
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
