package app.imagecrop;

public abstract class ComposableLambdas {
    /**
     * Shared instance that wraps the empty body under one fixed key.
     */
    public static final composables.ComposableLambda composableLambda = new composables.ComposableLambda(-104358270, EmptyComposableLambda.INSTANCE, false);
}
