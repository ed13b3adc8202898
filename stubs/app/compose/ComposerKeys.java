// Stands for Compose runtime's Composer.Empty, the marker an unset remembered slot holds, under an invented holder.
package app.compose;

import androidx.compose.runtime.Composer;

public final class ComposerKeys {
    private ComposerKeys() {
    }

    /** Composer.Empty. */
    public static final Object EMPTY = Composer.Companion.getEmpty();
}
