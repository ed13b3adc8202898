/*
 * Wraps an action so that invoking the wrapper runs the action only when skip is false, and always
 * returns Unit whatever the action returned.
 */
package app.imagecrop;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalCallback implements Function0<Object> {
    public final int kind;
    public final boolean skip;
    public final Function0 action;

    public ConditionalCallback(boolean skip, int kind, Function0 action) {
        this.kind = kind;
        this.skip = skip;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches do the same thing, so the value of kind never changes the outcome; only
        // skip decides whether action runs.
        switch (this.kind) {
            case 0:
                if (!this.skip) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (!this.skip) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
