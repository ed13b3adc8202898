/*
 * Calls GroupScreens.ToggleIcon with the icon, selected and enabled values, modifier and click
 * callback captured at construction, using the composer passed in.
 */
package app.cache;

import kotlin.Unit;

public final class ToggleContent implements M5.e_2 {
    public final androidx.compose.ui.graphics.vector.ImageVector icon;
    public final boolean selected;
    public final boolean enabled;
    public final androidx.compose.ui.Modifier modifier;
    public final M5.a_2 onClick;
    public final int flags;

    public ToggleContent(androidx.compose.ui.graphics.vector.ImageVector icon, boolean selected, boolean enabled, androidx.compose.ui.Modifier modifier, M5.a_2 onClick, int flags) {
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
        // The stored flags get bit 0 set before updateChangedFlags, so 4 becomes 5; onClick must
        // be a Function0 for the cast below to succeed.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        GroupScreens.ToggleIcon(this.icon, this.selected, this.enabled, this.modifier, (kotlin.jvm.functions.Function0) this.onClick, (androidx.compose.runtime.Composer) obj, changed);
        return Unit.INSTANCE;
    }
}
