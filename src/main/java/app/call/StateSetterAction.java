/*
 * Each handler pairs an action code with the one MutableState it writes, and invoke returns Unit
 * in every case. Several codes write the same value (null, TRUE or FALSE), so they differ only in
 * which state the caller pairs them with. Some branches first read a static list from ChatUiKt or
 * ChatScreenKt, which only loads that class. Others store a localized message or a ListFilter
 * value, or go through ChatScreenKt.setFlag.
 */
package app.call;

import app.chat.ui.ChatScreenKt;
import app.chat.ui.ChatUiKt;
import app.chat2.ListFilter;
import androidx.compose.runtime.MutableState;
import app.drawing.LocaleStrings;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Small handlers over one MutableState, chosen by action code; each writes a fixed value, clears
 * it to null, or flips a Boolean.
 */
public final class StateSetterAction implements Function0 {
    public final int action;
    public final MutableState state;

    public StateSetterAction(int action, MutableState state) {
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState state = this.state;
        switch (action) {
            case 0:
                state.setValue(Boolean.TRUE);
                return unit;
            case 1:
                state.setValue(null);
                return unit;
            case 2:
                state.setValue(Boolean.TRUE);
                return unit;
            case 3:
                state.setValue(Boolean.FALSE);
                return unit;
            case 4:
                List emojis = ChatUiKt.reactionEmojis;
                // Flips the stored Boolean. The value is unboxed, so the state must already hold
                // TRUE or FALSE, and a null throws.
                state.setValue(!(Boolean) state.getValue());
                return unit;
            case 5:
                state.setValue(null);
                return unit;
            case 6:
                // Stores the localized notice that sending media in this group is restricted.
                state.setValue(LocaleStrings.translate("Отправка медиа в этой группе ограничена"));
                return unit;
            case 7:
                state.setValue(null);
                return unit;
            case 8:
                state.setValue(null);
                return unit;
            case 9:
                state.setValue(null);
                return unit;
            case 10:
                state.setValue(null);
                return unit;
            case 11:
                state.setValue(null);
                return unit;
            case 12:
                state.setValue(Boolean.FALSE);
                return unit;
            case 13:
                state.setValue(Boolean.FALSE);
                return unit;
            case 14:
                state.setValue(null);
                return unit;
            case 15:
                // Stores the localized saved-to-favourites notice. Code 16 stores the localized
                // subscription-failed notice instead.
                state.setValue(LocaleStrings.translate("Сохранено в Избранное"));
                return unit;
            case 16:
                state.setValue(LocaleStrings.translate("Не удалось подписаться"));
                return unit;
            case 17:
                // Codes 17 and 18 do not write to the state directly. They pass true or false to
                // ChatScreenKt.setFlag along with this state.
                ChatScreenKt.setFlag(state, true);
                return unit;
            case 18:
                ChatScreenKt.setFlag(state, false);
                return unit;
            case 19: {
                List links = ChatScreenKt.quickLinks;
                state.setValue(Boolean.TRUE);
                return unit;
            }
            case 20: {
                List links = ChatScreenKt.quickLinks;
                state.setValue(Boolean.TRUE);
                return unit;
            }
            case 21: {
                List links = ChatScreenKt.quickLinks;
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 22: {
                List links = ChatScreenKt.quickLinks;
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 23: {
                List links = ChatScreenKt.quickLinks;
                // Same unboxing rule as code 4: a null state value fails here.
                state.setValue(!(Boolean) state.getValue());
                return unit;
            }
            case 24:
                state.setValue(null);
                return unit;
            case 25:
                state.setValue(null);
                return unit;
            case 26:
                state.setValue(Boolean.FALSE);
                return unit;
            case 27:
                // Resets the filter state to ListFilter.All.
                state.setValue(ListFilter.All);
                return unit;
            case 28:
                state.setValue(Boolean.FALSE);
                return unit;
            default:
                // Any code outside 0 to 28, including a negative one, stores TRUE.
                state.setValue(Boolean.TRUE);
                return unit;
        }
    }
}
