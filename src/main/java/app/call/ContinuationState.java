package app.call;

import a6.b0_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for CallManager.awaitEngineTask; on resume it keeps the result and re-enters that
 * method with itself.
 */
public final class ContinuationState extends ContinuationImpl {
    public Object result;
    public int label;

    public ContinuationState(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark the continuation as resumed so the suspended call continues from its saved label
        label |= 0x80000000;
        b0_2 callState = CallManager.callState;
        return CallManager.awaitEngineTask(this);
    }
}
