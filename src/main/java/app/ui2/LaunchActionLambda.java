/*
 * No-argument action that passes a coroutine body, built from container and argument, to X5.z_2.u
 * together with scope. Mode 0 toggles a boolean held in state; any other mode first sets state to
 * false and then uses CallInfo.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import app.startup.AppContainer;

public final class LaunchActionLambda implements M5.a_2 {
    public final int mode;
    public final CoroutineScope scope;
    public final MutableState state;
    public final AppContainer container;
    public final String argument;

    public LaunchActionLambda(CoroutineScope scope, MutableState state, AppContainer container, String argument, int mode) {
        this.mode = mode;
        this.scope = scope;
        this.state = state;
        this.container = container;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        CoroutineScope scope = this.scope;
        MutableState state = this.state;
        AppContainer container = this.container;
        String argument = this.argument;
        switch (mode) {
            case 0:
                // The new value is derived from the current one, so true gives false, and it is
                // handed to SetUserFlagAction together with state. state itself is not written in
                // this method.
                boolean newValue = !((Boolean) state.getValue()).booleanValue();
                X5.z_2.u(scope, null, null, new SetUserFlagAction(container, argument, newValue, state, null), 3);
                return Unit.INSTANCE;
            default:
                state.setValue(false);
                X5.z_2.u(scope, null, null, new CallInfo(container, argument, null), 3);
                return Unit.INSTANCE;
        }
    }
}
