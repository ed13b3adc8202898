// Stands for the shrunk name of Compose foundation's BoxKt; e is maybeCachedBoxMeasurePolicy (published for Box's inline body).
package t;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class p_2 {
    private p_2() {
    }

    /** The Box measure policy for contentAlignment and propagateMinConstraints. */
    public static MeasurePolicy e(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }
}
