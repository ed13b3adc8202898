/*
 * Calls GroupScreens.GroupDetailScreen for kind 0 or ProfileScreens.profileScreen for kind 1. Each
 * gets the captured container, title and callbacks, the passed composer cast to N.p_2, and a flags
 * value from N.d_2.c0(flags | 1).
 */
package app.cache;

import app.profile.ui.ProfileScreens;
import app.startup.AppContainer;
import kotlin.Unit;

public final class SettingsSectionContent implements M5.e_2 {
    public final int kind;
    public final AppContainer contentSlot;

    public final String title;
    public final M5.a_2 onBack;

    public final M5.a_2 onAction;
    public final M5.c_2 trailingSlot;

    public final M5.c_2 onResult;
    public final int flags;

    /**
     * Java picks the overload by argument types: with an M5.a_2 fourth and an M5.c_2 fifth this
     * one runs and sets kind 1, selecting profileScreen.
     */
    public SettingsSectionContent(AppContainer contentSlot, String title, M5.a_2 onBack, M5.a_2 onAction, M5.c_2 onResult, M5.c_2 trailingSlot, int flags) {
this.kind = 1;
        this.contentSlot= contentSlot;
        this.title = title;
        this.onBack = onBack;
        this.onAction = onAction;
        this.onResult = onResult;
        this.trailingSlot = trailingSlot;
        this.flags = flags;
    }
    /**
     * With the M5.c_2 fourth and the M5.a_2 fifth, this overload sets kind 0, selecting
     * GroupDetailScreen; both store the same fields.
     */
    public SettingsSectionContent(AppContainer contentSlot, String title, M5.a_2 onBack, M5.c_2 onResult, M5.a_2 onAction, M5.c_2 trailingSlot, int flags) {
        this.kind = 0;
        this.contentSlot= contentSlot;
        this.title = title;
        this.onBack = onBack;
        this.onAction = onAction;
        this.onResult = onResult;
        this.trailingSlot = trailingSlot;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) 
    {
        switch(kind) {
            case 0: {
                ((Number) changedArg).intValue();
                int changed = N.d_2.c0(this.flags | 1);
                AppContainer modifier = this.contentSlot;
                String title = this.title;
                // The locals flags, off and kind hold onAction, onResult and trailingSlot and
                // shadow the fields of those names, while onBack is read from the field directly.
                M5.a_2 flags = this.onAction;
                M5.c_2 off = this.onResult;
                M5.c_2 kind = this.trailingSlot;
                GroupScreens.GroupDetailScreen(changed, onBack, flags, off, kind, (N.p_2) composerArg, modifier, title);
                return Unit.INSTANCE;
            }
            default: {
            ((Number) changedArg).intValue();
        int changed = N.d_2.c0(this.flags | 1);
        AppContainer modifier = this.contentSlot;
        String title = this.title;
        M5.a_2 flags = this.onAction;
        M5.c_2 off = this.onResult;
        M5.c_2 kind = this.trailingSlot;
        // Same argument order as the GroupDetailScreen call, with changed first and title last.
        ProfileScreens.profileScreen(changed, onBack, flags, off, kind, (N.p_2) composerArg, modifier, title);
                return Unit.INSTANCE;
            }

        }
        
    }
}
