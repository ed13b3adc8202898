/*
 * Writes one value into a single MutableState, chosen by kind: false, true or null, a flip of the
 * current Boolean, or a call to a GroupScreens or CropScreens helper with the state. Many kinds
 * perform the same write. Kinds with the same write differ only in whether they also read
 * GroupScreens.entries.
 */
package app.chat2;

import androidx.compose.runtime.MutableState;

import app.cache.GroupScreens;

import app.imagecrop.CropScreens;

import java.util.List;
import kotlin.Unit;

public final class ResetStateAction implements M5.a_2 {
    public final int kind;
    public final MutableState state;

    public ResetStateAction(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override // M5.a_2
    public final Object invoke() {
        kotlin.Unit unit = Unit.INSTANCE;
        MutableState state = this.state;
        switch (this.kind) {
            case 0:
                // Kinds 0, 8 and 10 to 14 all store false; kinds 1, 3, 6, 7 and 9 store null, and
                // kind 2 stores true.
                state.setValue(Boolean.FALSE);
                return unit;
            case 1:
                state.setValue(null);
                return unit;
            case 2:
                state.setValue(Boolean.TRUE);
                return unit;
            case 3:
                state.setValue(null);
                return unit;
            case 4:
                // The state must hold a Boolean here, because null or another type throws on the
                // cast or unboxing; for example, true becomes false.
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return unit;
            case 5:
                // Reads the state through CropScreens.isSet and stores the opposite of that
                // result.
                state.setValue(Boolean.valueOf(!CropScreens.isSet(state)));
                return unit;
            case 6:
                state.setValue(null);
                return unit;
            case 7:
                state.setValue(null);
                return unit;
            case 8:
                state.setValue(Boolean.FALSE);
                return unit;
            case 9:
                state.setValue(null);
                return unit;
            case 10:
                state.setValue(Boolean.FALSE);
                return unit;
            case 11:
                state.setValue(Boolean.FALSE);
                return unit;
            case 12:
                state.setValue(Boolean.FALSE);
                return unit;
            case 13:
                state.setValue(Boolean.FALSE);
                return unit;
            case 14:
                state.setValue(Boolean.FALSE);
                return unit;
            case 15:
                // Kinds 15 and 22 both call setFlag with false, and kind 25 calls it with true;
                // kinds 16 and 23 call setToggle with false.
                GroupScreens.setFlag(state, false);
                return unit;
            case 16:
                GroupScreens.setToggle(state, false);
                return unit;
            // Kinds 17 to 21 read entries and then store false.
            case 17: {
                // the value is unused; the read only touches GroupScreens
                List entries = GroupScreens.entries;
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 18: {
                List entries = GroupScreens.entries;
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 19: {
                List entries = GroupScreens.entries;
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 20: {
                List entries = GroupScreens.entries;
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 21: {
                List entries = GroupScreens.entries;
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 22:
                GroupScreens.setFlag(state, false);
                return unit;
            case 23:
                GroupScreens.setToggle(state, false);
                return unit;
            case 24: {
                List entries = GroupScreens.entries;
                // This is the only branch that reads entries and then stores null.
                state.setValue(null);
                return unit;
            }
            case 25:
                GroupScreens.setFlag(state, true);
                return unit;
            case 26: {
                List entries = GroupScreens.entries;
                state.setValue(Boolean.TRUE);
                return unit;
            }
            case 27: {
                List entries = GroupScreens.entries;
                state.setValue(Boolean.TRUE);
                return unit;
            }
            case 28: {
                List entries = GroupScreens.entries;
                state.setValue(Boolean.TRUE);
                return unit;
            }
            // Kinds 26 to 28 and every value outside 0 to 28, negatives included, land here or in
            // identical branches and store true.
            default: {
                List entries = GroupScreens.entries;
                state.setValue(Boolean.TRUE);
                return unit;
            }
        }
    }
}
