// Stands for Compose foundation's RowScope weight(1f) (RowScopeInstance.weight(Modifier, 1f, fill = true)) under an invented holder.
package app.util;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

public final class FillModifierFactory {
    private FillModifierFactory() {
    }

    /** Modifier.weight(1f) in a Row. */
    public static Modifier fillRemaining() {
        return RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true);
    }
}
