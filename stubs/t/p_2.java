// Stands for the shrunk name of Compose foundation's BoxKt; a is Box(modifier), e is maybeCachedBoxMeasurePolicy (published for Box's inline body).
package t;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class p_2 {
    private p_2() {
    }

    /** Box(modifier): an empty box, as its compiled form takes it. */
    public static void a(Modifier modifier, Composer composer, int changed) {
        BoxKt.Box(modifier, composer, changed);
    }

    /** The Box measure policy for contentAlignment and propagateMinConstraints. */
    public static MeasurePolicy e(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }
}
