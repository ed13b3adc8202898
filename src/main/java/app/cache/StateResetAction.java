/*
 * Writes one fixed value into a single MutableState, chosen by variant. The value is Boolean.TRUE,
 * Boolean.FALSE, null or one of three TabKind constants. Nothing is read first, so repeated calls
 * leave the same state. The field is named $title, but it receives whatever the variant picks, so
 * the holder behind it must accept the type its variant stores.
 */
package app.cache;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import friends.TabKind;
import androidx.compose.runtime.MutableState;

import java.util.List;

public final class StateResetAction implements Function0 {
    public final int variant;
    public final MutableState $title;

    public StateResetAction(int variant, MutableState title) {
        this.variant = variant;
        this.$title = title;
    }

    @Override // Action
    public final Object invoke() {
        Unit done = Unit.INSTANCE;
        MutableState title = this.$title;
        // TRUE goes to 0, 1, 9 to 12, 24 to 28 and any unlisted value. FALSE goes to 3, 13 to 15
        // and 17 to 21. Null goes to 2, 4, 5, 16, 22 and 23, and TabKind constants go to 6 to 8.
        switch (this.variant) {
            case 0:
                {
                    List list = GroupScreens.emptyList;
                    title.setValue(Boolean.TRUE);
                    return done;
                }
            case 1:
                {
                    List list = GroupScreens.emptyList;
                    title.setValue(Boolean.TRUE);
                    return done;
                }
            case 2:
                {
                    List list = GroupScreens.emptyList;
                    // Variant 2 stores null rather than a Boolean, so readers of this state must
                    // handle null as well as true and false.
                    title.setValue(null);
                    return done;
                }
            case 3:
                {
                    List list = GroupScreens.emptyList;
                    title.setValue(Boolean.FALSE);
                    return done;
                }
            case 4:
                title.setValue(null);
                return done;
            case 5:
                title.setValue(null);
                return done;
            case 6:
                // Variants 6, 7 and 8 store TabKind.Friends, TabKind.Profile and TabKind.Settings
                // respectively.
                title.setValue(TabKind.Friends);
                return done;
            case 7:
                title.setValue(TabKind.Profile);
                return done;
            case 8:
                title.setValue(TabKind.Settings);
                return done;
            case 9:
                title.setValue(Boolean.TRUE);
                return done;
            case 10:
                title.setValue(Boolean.TRUE);
                return done;
            case 11:
                title.setValue(Boolean.TRUE);
                return done;
            case 12:
                title.setValue(Boolean.TRUE);
                return done;
            case 13:
                title.setValue(Boolean.FALSE);
                return done;
            case 14:
                title.setValue(Boolean.FALSE);
                return done;
            case 15:
                title.setValue(Boolean.FALSE);
                return done;
            case 16:
                // Variant 16 stores null, matching variants 2, 4, 5, 22 and 23.
                title.setValue(null);
                return done;
            case 17:
                title.setValue(Boolean.FALSE);
                return done;
            case 18:
                title.setValue(Boolean.FALSE);
                return done;
            case 19:
                title.setValue(Boolean.FALSE);
                return done;
            case 20:
                title.setValue(Boolean.FALSE);
                return done;
            case 21:
                title.setValue(Boolean.FALSE);
                return done;
            case 22:
                title.setValue(null);
                return done;
            case 23:
                title.setValue(null);
                return done;
            case 24:
                title.setValue(Boolean.TRUE);
                return done;
            case 25:
                title.setValue(Boolean.TRUE);
                return done;
            case 26:
                title.setValue(Boolean.TRUE);
                return done;
            case 27:
                title.setValue(Boolean.TRUE);
                return done;
            case 28:
                title.setValue(Boolean.TRUE);
                return done;
            // Any variant not listed, such as 29 or -1, lands here and stores TRUE, the same as 24
            // to 28.
            default:
                title.setValue(Boolean.TRUE);
                return done;
        }
    }
}
