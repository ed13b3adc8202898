package app.chat2;

import N.b0_2;

import n.d_2;

public final class DragOffsetAction implements M5.e_2 {
    public final d_2 scroll;
    public final float offset;
    public final o0.a_2 bounds;
    public final X5.x_2 animator;
    public final b0_2 expanded;

    public DragOffsetAction(d_2 scroll, float offset, o0.a_2 bounds, X5.x_2 animator, b0_2 expanded) {
        this.scroll = scroll;
        this.offset = offset;
        this.bounds = bounds;
        this.animator = animator;
        this.expanded = expanded;
    }

    @Override // M5.e_2
    public final Object invoke(Object changeArg, Object deltaArg) {
        s0.q_2 animatable = (s0.q_2) changeArg;
        float floatValue = (Float) deltaArg;
        d_2 scroll = this.scroll;
        // The new position is the current value plus the drag delta, kept within [-1.5 * offset,
        // 0]. With offset 100, a sum of -180 becomes -150.
        float clamped = c3.y_2.A(((Number) scroll.d()).floatValue() + floatValue, (-this.offset) * 1.5f, 0.0f);
        b0_2 expanded = this.expanded;
        // Reaching -offset or below expands and calls bounds.a(0) once. Moving back above -offset
        // collapses. Each check acts only on a change of state.
        if (!((Boolean) expanded.getValue()).booleanValue() && clamped <= (-this.offset)) {
            expanded.setValue(Boolean.TRUE);
            ((o0.b_2) this.bounds).a(0);
        }
        if (((Boolean) expanded.getValue()).booleanValue() && clamped > (-this.offset)) {
            expanded.setValue(Boolean.FALSE);
        }
        animatable.a();
        X5.z_2.u(this.animator, null, null, new AnimateToValue(scroll, clamped, null), 3);
        return app.profile.ui.D_2.a;
    }
}
