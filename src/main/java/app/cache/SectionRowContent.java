/*
 * Calls one of two GroupScreens composables with the captured arguments: kind 0 calls
 * CreateGroupScreen and any other kind calls CreateChannelScreen. Each gets the passed composer
 * and flags from updateChangedFlags(flags | 1).
 */
package app.cache;

import app.startup.AppContainer;
import kotlin.Unit;

public final class SectionRowContent implements M5.e_2 {
    public final int kind;
    public final AppContainer modifier;
    public final M5.a_2 action;
    public final M5.c_2 content;
    public final int flags;

    public SectionRowContent(AppContainer modifier, M5.a_2 action, M5.c_2 content, int flags, int kind) {
this.kind = kind;
        this.modifier = modifier;
        this.action = action;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        int which = kind;
        switch(which) {
            case 0:
                ((Number) changed).intValue();
                // The casts need action to be a Function0 and content a Function1; any other type
                // throws ClassCastException here.
                GroupScreens.CreateGroupScreen(this.modifier, (kotlin.jvm.functions.Function0) this.action, (kotlin.jvm.functions.Function1) this.content, (androidx.compose.runtime.Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                ((Number) changed).intValue();
        // Bit 0 is ORed into the stored flags before conversion, so a stored 4 becomes 5.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        GroupScreens.CreateChannelScreen(this.modifier, (kotlin.jvm.functions.Function0) this.action, (kotlin.jvm.functions.Function1) this.content, (androidx.compose.runtime.Composer) composer, flags);
                return Unit.INSTANCE;

        }
       
    }
}
