package app.imagecrop;

import M5.a_2;

public final class ConditionalCallback implements a_2 {
    public final int kind;
    public final boolean skip;
    public final a_2 action;

    public ConditionalCallback(boolean skip, int kind, a_2 action) {
        this.kind = kind;
        this.skip = skip;
        this.action = action;
    }

    @Override // M5.a_2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                if (!this.skip) {
                    this.action.invoke();
                }
                return app.profile.ui.D_2.a;
            default:
                if (!this.skip) {
                    this.action.invoke();
                }
                return app.profile.ui.D_2.a;
        }
    }
}
