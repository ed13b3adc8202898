package app.chat.ui;

/**
 * Coroutine body that runs the state call only when at least one of the two messages is non-null.
 * With both null it does nothing and still returns the unit value.
 */
public final class CleanupCoroutine extends F5.j_2 implements M5.e_2 {
    public Object scope;
    public final UiMessage first;
    public final UiMessage second;
    public final e0.o_2 state;

    public CleanupCoroutine(UiMessage first, UiMessage second, e0.o_2 state, D5.d_2 completion) {
        this.first = first;
        this.second = second;
        this.state = state;
        super(2, completion);
    }

    @Override
    public final D5.d_2 create(Object value, D5.d_2 completion) {
        CleanupCoroutine cud = new CleanupCoroutine(this.first, this.second, this.state, completion);
        // The scope handed to create is stored so invokeSuspend can read it from the fresh copy.
        cud.scope = value;
        return cud;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Each invoke builds a new copy and runs it at once with the unit value as its result.
        CleanupCoroutine cud = (CleanupCoroutine) this.create((X5.x_2) value, (D5.d_2) completion);
        app.profile.ui.D_2 u = app.profile.ui.D_2.a;
        cud.invokeSuspend(u);
        return u;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        E5.a_2 suspended = E5.a_2.COROUTINE_SUSPENDED;
        y5.p_2.c(result);
        X5.x_2 sc = (X5.x_2) this.scope;
        if (this.first != null || this.second != null)
        {
            // Failures are swallowed
            try {
                this.state.b();
            }
            catch (Throwable th) {
                y5.p_2.b(th);
            }
        }
        return app.profile.ui.D_2.a;
    }
}
