/*
 * Writes one fixed value into state, chosen by mode, and returns Unit.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import app.maintenance.DevicesScreenKt;
import kotlin.Unit;

public final class ResetStateAction implements M5.a_2 {
    public final int mode;
    public final MutableState state;

    public ResetStateAction(int mode, MutableState state) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        MutableState state = this.state;
        kotlin.Unit unit = Unit.INSTANCE;
        // Modes 0, 1, 3, 6, 7 and 10 write false; 4 and 9 write true; 2 and 5 write null. Modes 8,
        // 11 and 12, and every other value including negatives, write an empty string. The caller
        // must pair each mode with a state of matching type, because the value is stored without
        // any check.
        switch (mode) {
            case 0:
                state.setValue(false);
                return unit;
            case 1:
                state.setValue(false);
                return unit;
            case 2:
                state.setValue(null);
                return unit;
            case 3:
                state.setValue(false);
                return unit;
            case 4: {
                int none = DevicesScreenKt.NONE;
                state.setValue(true);
                return unit;
            }
            case 5: {
                int none = DevicesScreenKt.NONE;
                state.setValue(null);
                return unit;
            }
            case 6: {
                int none = DevicesScreenKt.NONE;
                state.setValue(false);
                return unit;
            }
            case 7:
                state.setValue(false);
                return unit;
            case 8:
                state.setValue("");
                return unit;
            case 9:
                state.setValue(true);
                return unit;
            case 10:
                state.setValue(false);
                return unit;
            case 11:
                state.setValue("");
                return unit;
            case 12:
                state.setValue("");
                return unit;
            default:
                state.setValue("");
                return unit;
        }
    }
}
