package app.cache;

public final class RunTaskCoroutine extends F5.j_2 implements M5.e_2 {
    public Object scope;

    public final e0.o_2 task;

    public RunTaskCoroutine(e0.o_2 task, D5.d_2 continuation) {
        super(2, continuation);
        this.task = task;
    }

    @Override
    public final D5.d_2 create(Object obj, D5.d_2 continuation) {
        RunTaskCoroutine coroutine = new RunTaskCoroutine(this.task, continuation);
        // The scope argument is kept on the new instance rather than on this one.
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RunTaskCoroutine) create((X5.x_2) obj, (D5.d_2) obj2)).invokeSuspend(app.profile.ui.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        E5.a_2 suspended = E5.a_2.COROUTINE_SUSPENDED;
        y5.p_2.c(obj);
        X5.x_2 coroutineScope = (X5.x_2) this.scope;
        // Failures of the task are swallowed
        try {
            this.task.b();
        } catch (Throwable th) {
            // Catching Throwable means errors as well as exceptions end here. The unit value is
            // returned either way, so callers cannot tell a failed task from a finished one.
            y5.p_2.b(th);
        }
        return app.profile.ui.D_2.a;
    }
}
