package app.cache;

public final class ToggleContent implements M5.e_2 {
    public final m0.f_2 icon;
    public final boolean selected;
    public final boolean enabled;
    public final Z.q_2 modifier;
    public final M5.a_2 onClick;
    public final int flags;

    public ToggleContent(m0.f_2 icon, boolean selected, boolean enabled, Z.q_2 modifier, M5.a_2 onClick, int flags) {
        this.icon = icon;
        this.selected = selected;
        this.enabled = enabled;
        this.modifier = modifier;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The low bit of flags is always set before the value is handed on.
        int changed = N.d_2.c0(this.flags | 1);
        GroupScreens.ToggleIcon(this.icon, this.selected, this.enabled, this.modifier, this.onClick, (N.p_2) obj, changed);
        return app.profile.ui.D_2.a;
    }
}
