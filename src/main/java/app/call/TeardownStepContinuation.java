/*
 * Continuation state for CallSession.createOffer. On resume it saves the result, sets the top bit
 * of label and calls createOffer again with itself so the suspended call can continue.
 */
package app.call;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TeardownStepContinuation extends ContinuationImpl {
    public final CallSession owner;
    public Object result;
    public Object value;
    public int label;

    public TeardownStepContinuation(CallSession owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return owner.createOffer(this);
    }
}
