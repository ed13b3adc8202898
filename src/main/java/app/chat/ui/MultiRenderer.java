/*
 * Calls one of ten composables, chosen by mode, with three captured objects and a changed mask
 * built from count. arg0 is always the leading argument. arg1 and arg2 trade places from branch to
 * branch, for example renderContent takes arg2 then arg1, and AnimatedTextVisibility takes arg1
 * then arg2. The two constructors also store their second and third parameters in opposite fields,
 * so the constructor and the mode together decide which object reaches which parameter. Mode 9 and
 * any unlisted value call topBarWithBack.
 */
package app.chat.ui;

import app.profile.ui.Unit;
import chats.ChatSummary;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import app.cache.GroupScreens;
import groups.PlanType;
import java.util.ArrayList;
import java.util.List;
import lambdas.ComposableLambda;
import lazy.ListScrollState;
import app.maintenance.DevicesScreenKt;
import playback.PlaybackFlows;
import app.ui2.ProfileScreenKt;
import runtime.ComposeUtils;
import runtime.Composer;
import app.startup.AppContainer;
import ui.Modifier;

public final class MultiRenderer implements Function2 {
    public final int mode;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    /**
     * Every branch ORs 1 into count and passes it through ComposeUtils.updateChangedFlags as the
     * changed mask.
     */
    public final int count;

    /**
     * Stores its parameters in order: second into arg1 and third into arg2.
     */
    public MultiRenderer(Object text, Modifier modifier, Function0 isVisible, int count, int mode2) {
        this.mode = mode2;
        this.arg0 = text;
        this.arg1 = modifier;
        this.arg2 = isVisible;
        this.count = count;
    }

    /**
     * Stores its second parameter in arg2 and its third in arg1, the reverse of the other
     * constructor. Example: (list, f1, f0, n, 2) gives arg2 = f1 and arg1 = f0, so mode 2 calls
     * ChatPickerDialog(list, f1, f0).
     */
    public MultiRenderer(Object appContainer, Object valueCallback, Object modifier, int count2, int i) {
        this.mode = i;
        this.arg0 = appContainer;
        this.arg2 = valueCallback;
        this.arg1 = modifier;
        this.count = count2;
    }

    @Override
    public final Object invoke(Object arg, Object changed) {
        switch (mode) {
            case 0:
                Composer composer = (Composer) arg;
                ((Integer) changed).intValue();
                // Here arg2 must be the PeerChatParams and arg1 the Modifier, which matches the
                // order of the second constructor's parameters.
                MessageViewKt.renderContent((UiMessage) arg0, (PeerChatParams) arg2, (Modifier) arg1, composer, ComposeUtils.updateChangedFlags(count | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) arg;
                ((Integer) changed).intValue();
                ChatUiKt.AnimatedTextVisibility((String) arg0, (Modifier) arg1, (Function0) arg2, composer2, ComposeUtils.updateChangedFlags(count | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) arg;
                ((Integer) changed).intValue();
                ChatUiKt.ChatPickerDialog((List) arg0, (Function1) arg2, (Function0) arg1, composer3, ComposeUtils.updateChangedFlags(count | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) arg;
                ((Integer) changed).intValue();
                // arg2 is cast to List and arg1 to Modifier, so a caller of the second constructor
                // passes the list second and the Modifier third.
                ChatScreenKt.ScrollToBottomButton((ListScrollState) arg0, (List) arg2, (Modifier) arg1, composer4, ComposeUtils.updateChangedFlags(count | 1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) arg;
                ((Integer) changed).intValue();
                ChatScreenKt.PinnedMessageBar((String) arg0, (Function0) arg2, (Function0) arg1, composer5, ComposeUtils.updateChangedFlags(count | 1));
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) arg;
                ((Integer) changed).intValue();
                PlaybackFlows.renderItems((List) arg0, (Modifier) arg1, (Function0) arg2, composer6, ComposeUtils.updateChangedFlags(count | 1));
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) arg;
                ((Integer) changed).intValue();
                PlaybackFlows.renderSelection((ChatSummary) arg0, (ArrayList) arg2, (Function1) arg1, composer7, ComposeUtils.updateChangedFlags(count | 1));
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) arg;
                ((Integer) changed).intValue();
                GroupScreens.ChannelLinkStatus((String) arg0, (PlanType) arg2, (Function1) arg1, composer8, ComposeUtils.updateChangedFlags(count | 1));
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) arg;
                ((Integer) changed).intValue();
                ProfileScreenKt.UserProfileScreen((AppContainer) arg0, (String) arg2, (Function0) arg1, composer9, ComposeUtils.updateChangedFlags(count | 1));
                return Unit.INSTANCE;
            default:
                Composer composer10 = (Composer) arg;
                ((Integer) changed).intValue();
                // arg1 must hold a ComposableLambda here, passed last, while arg2 is the Function0
                // passed second.
                DevicesScreenKt.topBarWithBack((String) arg0, (Function0) arg2, (ComposableLambda) arg1, composer10, ComposeUtils.updateChangedFlags(count | 1));
                return Unit.INSTANCE;
        }
    }
}
