package app.chat.ui;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.profile.ui.ProfileScreens;
import app.startup.AppContainer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-invokes one of two composables with the captured arguments. The types of
 * item and content depend on mode.
 */
public final class ScreenWrapper implements Function2 {
    public final int mode;
    public final Object item;
    public final String label;
    public final Function0 onAction;
    public final Object content;
    public final Function1 modifier;
    public final int flags;

    /**
     * Mode 1: item is an AppContainer and content a Function0, passed to nickEditor.
     */
    public ScreenWrapper(AppContainer appContainer, String str, Function0 function0, Function0 function02, Function1 valueInsertLambda, int i) {
        this.mode = 1;
        this.item = appContainer;
        this.label = str;
        this.onAction = function0;
        this.content = function02;
        this.modifier = valueInsertLambda;
        this.flags = i;
    }

    /**
     * Mode 0: item is a UiMessage and content a String, passed to AvatarZoomDialog.
     */
    public ScreenWrapper(UiMessage uiMessage, String str, String str2, Function1 valueInsertLambda, Function0 function0, int i) {
        this.mode = 0;
        this.item = uiMessage;
        this.label = str;
        this.content = str2;
        this.modifier = valueInsertLambda;
        this.onAction = function0;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (this.mode) {
            case 0:
                ComposerImpl composer = (ComposerImpl) o;
                ((Integer) o2).getClass();
                // Or-ing in 1 sets the force bit, so the callee recomposes instead of skipping.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ChatUiKt.AvatarZoomDialog((UiMessage) this.item, this.label, (String) this.content, this.modifier, this.onAction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                ComposerImpl composer2 = (ComposerImpl) o;
                ((Integer) o2).getClass();
                ProfileScreens.nickEditor((AppContainer) this.item, this.label, this.onAction, (Function0) this.content, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
