/*
 * Builds one EmptyConstraints at class load and exposes it alone and as the sole element of a
 * one-slot array, so both fields share that object.
 */
package app.binder;

public abstract class ConstraintDefaults {
    public static final app.common.EmptyConstraints instance;
    public static final app.common.EmptyConstraints[] instances;

    static {
        app.common.EmptyConstraints emptyConstraints = new app.common.EmptyConstraints();
        instance = emptyConstraints;
        instances = new app.common.EmptyConstraints[]{emptyConstraints};
    }
}
