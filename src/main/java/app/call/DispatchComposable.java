/*
 * Restart lambdas for nine composables in one class. The kind picks the target composable, and
 * first and second are cast to that target's two parameter types before the call. Kinds 0 to 7 map
 * to the call screen, the quick-link list, a playback entry, four screens in MathUtil and a
 * profile list item. Any other kind draws a session card. Each branch sets bit 1 on the captured
 * changed bits and passes them through ComposeUtils.updateChangedFlags.
 */
package app.call;

import M5.c_2;
import N.p_2;
import Z.q_2;

import app.chat.ui.ChatScreenKt;
import app.compose.ComposeUtils;
import app.login.EnterNickState;
import app.login.LoginViewModel;
import app.login.ShowCodeState;
import app.login.SuccessState;
import app.maintenance.DevicesScreenKt;
import app.playback.PlaybackFlows;
import app.ui2.ActionItem;
import app.ui2.ProfileComponents;
import app.util.MathUtil;
import com.fenterio.app.data.remote.SessionView;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DispatchComposable implements Function2 {
    public final int kind;
    public final int changed;
    public final Object first;
    public final Object second;

    /**
     * The constructor takes changed first and kind second, which differs from the field order.
     * Swapping them selects the wrong branch. A kind paired with objects of other types fails with
     * ClassCastException.
     */
    public DispatchComposable(int changed, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        p_2 composer = (p_2) o;
        ((Integer) o1).intValue();
        switch (kind) {
            case 0: {
                int c0 = ComposeUtils.updateChangedFlags(changed | 1);
                CallScreenKt.CallScreen((CallUi) first, (Function0) second, composer, c0);
                return Unit.INSTANCE;
            }
            case 1: {
                int c0 = ComposeUtils.updateChangedFlags(changed | 1);
                ChatScreenKt.QuickLinkList((List) first, (c_2) second, composer, c0);
                return Unit.INSTANCE;
            }
            case 2: {
                int c0 = ComposeUtils.updateChangedFlags(changed | 1);
                PlaybackFlows.renderEntry((String) first, (String) second, composer, c0);
                return Unit.INSTANCE;
            }
            case 3: {
                int c0 = ComposeUtils.updateChangedFlags(changed | 1);
                MathUtil.loginScreen((LoginViewModel) first, (Function0) second, composer, c0);
                return Unit.INSTANCE;
            }
            case 4: {
                int c0 = ComposeUtils.updateChangedFlags(changed | 1);
                MathUtil.showCodeScreen((ShowCodeState) first, (LoginViewModel) second, composer, c0);
                return Unit.INSTANCE;
            }
            case 5: {
                int c0 = ComposeUtils.updateChangedFlags(changed | 1);
                MathUtil.enterNickScreen((EnterNickState) first, (LoginViewModel) second, composer, c0);
                return Unit.INSTANCE;
            }
            case 6: {
                int c0 = ComposeUtils.updateChangedFlags(changed | 1);
                MathUtil.successScreen((SuccessState) first, (Function0) second, composer, c0);
                return Unit.INSTANCE;
            }
            case 7: {
                int c0 = ComposeUtils.updateChangedFlags(changed | 1);
                ProfileComponents.ListItem((ActionItem) first, (q_2) second, composer, c0);
                return Unit.INSTANCE;
            }
            default: {
                int c0 = ComposeUtils.updateChangedFlags(changed | 1);
                DevicesScreenKt.sessionCard((SessionView) first, (Function0) second, composer, c0);
                return Unit.INSTANCE;
            }
        }
    }
}
