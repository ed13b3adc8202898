/*
 * Holds six composable lambdas created once in the static initializer. They wrap DialogButtonSlot
 * constants and DialogTextLambda instances, so every composition reuses the same objects.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletonsA {
    public static final ComposableLambdaImpl lambda1;
    public static final ComposableLambdaImpl lambda2;
    public static final ComposableLambdaImpl lambda3;
    public static final ComposableLambdaImpl lambda4;
    public static final ComposableLambdaImpl lambda5;
    public static final ComposableLambdaImpl lambda6;

    static {
        // Each ComposableLambdaImpl takes a fixed integer key for its composition group, false so
        // that it is not tracked for recomposition, and the block it wraps. Sharing one instance
        // means the same reference is passed on every recomposition.
        ComposableLambdaImpl composableLambda = new ComposableLambdaImpl(1400203249, false, DialogButtonSlot.DELETE);
        lambda1 = composableLambda;
        ComposableLambdaImpl composableLambda2 = new ComposableLambdaImpl(-963638413, false, DialogButtonSlot.CANCEL);
        lambda2 = composableLambda2;
        ComposableLambdaImpl composableLambda3 = new ComposableLambdaImpl(-2129661768, false, DialogTextLambda.deleteFriend);
        lambda3 = composableLambda3;
        ComposableLambdaImpl composableLambda4 = new ComposableLambdaImpl(-1668518256, false, DialogButtonSlot.BLOCK);
        lambda4 = composableLambda4;
        ComposableLambdaImpl composableLambda5 = new ComposableLambdaImpl(262607378, false, DialogButtonSlot.CANCEL_OUTLINED);
        lambda5 = composableLambda5;
        ComposableLambdaImpl composableLambda6 = new ComposableLambdaImpl(62146840, false, DialogTextLambda.cannotWrite);
        lambda6 = composableLambda6;
    }
}
