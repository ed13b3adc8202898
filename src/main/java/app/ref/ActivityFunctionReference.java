package app.ref;

import com.fenterio.app.calls.CallActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Bound reference to a no-argument method of an activity, as the compiler builds it for
 * `activity::method`; kind picks the method. Kind 2 is CallActivity.askScreen (the call screen's
 * screen-share button), the one the code builds.
 */
public final class ActivityFunctionReference extends FunctionReferenceImpl implements Function0 {
    public final int kind;

    public ActivityFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            default:
                ((CallActivity) this.receiver).askScreen();
                return Unit.INSTANCE;
        }
    }
}
