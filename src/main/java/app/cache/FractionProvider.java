package app.cache;

public final class FractionProvider implements M5.a_2 {
    public final int kind;
    public final app.ui.F0_2 scrollState;

    public FractionProvider(app.ui.F0_2 scrollState, int kind) {
        this.kind = kind;
        this.scrollState = scrollState;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                // All kinds give the same result. A value of 130 yields 0.5F, 260 yields 1.0F, and
                // anything larger exceeds 1.
                return scrollState.a.i() / 260.0F;
            case 1:
                return scrollState.a.i() / 260.0F;
            default:
                return scrollState.a.i() / 260.0F;
        }
    }
}
