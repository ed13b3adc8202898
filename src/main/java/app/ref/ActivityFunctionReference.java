package app.ref;

import com.fenterio.app.calls.CallActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * The app's merged bound references to activity methods taking nothing (Kotlin's `activity::name`),
 * picked by kind. Kind 2: CallActivity::askScreen (CallComposeContent kind 0).
 */
public final class ActivityFunctionReference extends FunctionReferenceImpl implements Function0 {
    public final int kind;

    public ActivityFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 2:
                ((CallActivity) receiver).askScreen();
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("ActivityFunctionReference kind " + kind + " is not written yet");
        }
    }
}
