// Stands for the shrunk name of Kotlin's RestrictedSuspendLambda (kotlin.coroutines.jvm.internal), the base of compiled suspend lambdas on a @RestrictsSuspension receiver (AwaitPointerEventScope); Java can extend it, Kotlin cannot.
package F5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda;

public abstract class i_2 extends RestrictedSuspendLambda {
    @SuppressWarnings("unchecked")
    public i_2(int arity, Continuation<?> completion) {
        super(arity, (Continuation<Object>) completion);
    }
}
