/*
 * Continuation state for CallSession.setRemoteDescription. After it records the result and sets
 * the top bit of label, it calls setRemoteDescription again with a null first argument and itself.
 */
package app.call;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ToggleStepContinuation extends ContinuationImpl {
    public final CallSession owner;
    public Object result;
    public CallSession target;
    public int label;

    public ToggleStepContinuation(CallSession owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return owner.setRemoteDescription(null, this);
    }
}
