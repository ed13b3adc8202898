package app.cache;

public final class OpenSheetAction implements M5.a_2 {
    public final int kind;
    public final d.i_2 host;

    public OpenSheetAction(d.i_2 host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public Object invoke() {
        // Kind 0 sends a request typed g.c_2, and every other kind sends g.b_2.
        switch (kind) {
            case 0:
                invoke$lambda$1(this.host);
                return app.profile.ui.D_2.a;
            default:
                invoke$lambda$0(this.host);
                return app.profile.ui.D_2.a;
        }
    }

    /**
     * A new request object is built on every call, so no request is shared between invocations.
     */
    private static final void invoke$lambda$0(d.i_2 $host) {
        g.b_2 type = g.b_2.a;
        f.j_2 request = new f.j_2();
        request.a = type;
        $host.e0(request);
    }

    private static final void invoke$lambda$1(d.i_2 $host) {
        g.c_2 type = g.c_2.a;
        f.j_2 request = new f.j_2();
        request.a = type;
        $host.e0(request);
    }
}
