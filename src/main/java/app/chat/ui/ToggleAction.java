/*
 * Click handler that updates a pair of states in one of five ways chosen by kind. It can copy a
 * set from source to target, flip a flag while mirroring a rectangle, or toggle a checked flag and
 * reset the rectangle when the flag turns off. Its last way sets source to false and target to
 * true.
 */
package app.chat.ui;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import app.imagecrop.CropScreens;
import kotlin.Unit;
import java.util.Set;

public final class ToggleAction implements Function0 {

    public final int kind;
    public final MutableState source;
    public final MutableState target;

    public ToggleAction(MutableState source, MutableState target, int kind) {
        this.kind = kind;
        this.source = source;
        this.target = target;
    }

    @Override
    public Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = target;
        MutableState mutableState2 = source;
        switch (kind) {

            case 0:
                // Kinds 0 and 1 both copy the source set into the target as it is.
                mutableState.setValue((Set) mutableState2.getValue());
                return unit;
            case 1:
                mutableState.setValue((Set) mutableState2.getValue());
                return unit;
            case 2:
                int bend = CropScreens.NONE;
                // Flips the boolean in source. The cast unboxes it, so a null value throws.
                mutableState2.setValue(!(Boolean) mutableState2.getValue());
                // Entries 0 and 2 swap and are each subtracted from 1, while entries 1 and 3 stay
                // the same, so {0.2, 0.1, 0.7, 0.9} becomes {0.3, 0.1, 0.8, 0.9}.
                float f = 1f;
                // Mirror the rectangle horizontally.
                mutableState.setValue(new float[]{
                        f - ((float[]) mutableState.getValue())[2],
                        ((float[]) mutableState.getValue())[1],
                        f - ((float[]) mutableState.getValue())[0],
                        ((float[]) mutableState.getValue())[3]
                });
                return unit;
            case 3:
                mutableState2.setValue(
                        !CropScreens.readChecked(mutableState2));
                // Reads the flag again after the write, so the reset happens only when the toggle
                // has just turned it off. The rectangle then covers {0, 0, 1, 1}.
                if (!CropScreens.readChecked(mutableState2)) {
                    float f2 = 0f;
                    int one = 1;
                    mutableState.setValue(new float[]{f2, f2, one, one});
                }
                return unit;
            default:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(Boolean.TRUE);
                return unit;
        }
    }

}
