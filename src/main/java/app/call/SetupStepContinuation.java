/*
 * Continuation state for CallSession.createAnswer. invokeSuspend stores the resumed result, sets
 * the top bit of label and calls createAnswer again with this object.
 */
package app.call;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetupStepContinuation extends ContinuationImpl {
    public final CallSession owner;
    public Object result;
    public Object value;
    public int label;

    public SetupStepContinuation(CallSession owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return owner.createAnswer(null, this);
    }
}
