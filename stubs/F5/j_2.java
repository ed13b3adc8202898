// Stands for the shrunk name of Kotlin's SuspendLambda (kotlin.coroutines.jvm.internal), the base of compiled suspend lambdas; Java can extend it, Kotlin cannot.
package F5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class j_2 extends SuspendLambda {
    @SuppressWarnings("unchecked")
    public j_2(int arity, Continuation<?> completion) {
        super(arity, (Continuation<Object>) completion);
    }
}
