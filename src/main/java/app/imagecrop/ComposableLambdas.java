/*
 * Holds one shared composable lambda that wraps EmptyComposableLambda, created when the class
 * loads.
 */
package app.imagecrop;

public abstract class ComposableLambdas {
    public static final androidx.compose.runtime.internal.ComposableLambda composableLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-104358270, false, EmptyComposableLambda.INSTANCE);
}
