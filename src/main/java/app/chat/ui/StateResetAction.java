/*
 * Writes a boolean into flagState and then calls the stored function, so the flag change is always
 * in place before the callback runs. Types 0 to 6 write false: types 0, 1, 5 and 6 through
 * setValue, and types 2, 3 and 4 through ChatScreenKt.setFlag.
 */
package app.chat.ui;

import kotlin.Unit;

public final class StateResetAction implements M5.a_2 {
    public final int type;
    /**
     * Despite its name, state holds the callback that each branch calls after the flag is written.
     */
    public final kotlin.jvm.functions.Function0 state;
    public final androidx.compose.runtime.MutableState flagState;

    public StateResetAction(final kotlin.jvm.functions.Function0 action, final androidx.compose.runtime.MutableState flagState, final int type) {
        this.type = type;
        this.state = action;
        this.flagState = flagState;
    }

    @Override
	public final Object invoke() {
        switch (this.type) {
            case 0: {
                this.flagState.setValue(Boolean.FALSE);
                this.state.invoke();
                return Unit.INSTANCE;
            }

            case 1: {
                this.flagState.setValue(Boolean.FALSE);
                this.state.invoke();
                return Unit.INSTANCE;
            }

            case 2: {
                // Here the false value goes through ChatScreenKt.setFlag instead of a direct
                // setValue call.
                ChatScreenKt.setFlag(this.flagState, false);
                this.state.invoke();
                return Unit.INSTANCE;
            }

            case 3: {
                ChatScreenKt.setFlag(this.flagState, false);
                this.state.invoke();
                return Unit.INSTANCE;
            }

            case 4: {
                ChatScreenKt.setFlag(this.flagState, false);
                this.state.invoke();
                return Unit.INSTANCE;
            }

            case 5: {
                this.flagState.setValue(Boolean.FALSE);
                this.state.invoke();
                return Unit.INSTANCE;
            }

            case 6: {
                this.flagState.setValue(Boolean.FALSE);
                this.state.invoke();
                return Unit.INSTANCE;
            }

            // This is the only branch that writes true. It handles type 7 and any code above 6 or
            // below 0.
            default: {
                this.flagState.setValue(Boolean.TRUE);
                this.state.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
