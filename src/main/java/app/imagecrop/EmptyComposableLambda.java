package app.imagecrop;

import app.profile.ui.Unit;

import runtime.Composer;

/**
 * Composable body that draws nothing. The skip branch only tells the composer the group was
 * skipped.
 */
public final class EmptyComposableLambda implements callbacks.BinaryAction {
    public static final EmptyComposableLambda INSTANCE = new EmptyComposableLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if (((((Number) changedArg).intValue() & 3) == 2)
                && composer.isSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
