/*
 * Returns the scroll position divided by 260 as a Float, the same in each branch, so 130 gives 0.5
 * and 520 gives 2.0, with no clamping.
 */
package app.cache;

public final class FractionProvider implements M5.a_2 {
    public final int kind;
    public final androidx.compose.foundation.ScrollState scrollState;

    public FractionProvider(androidx.compose.foundation.ScrollState scrollState, int kind) {
        this.kind = kind;
        this.scrollState = scrollState;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return scrollState.getValue() / 260.0F;
            case 1:
                return scrollState.getValue() / 260.0F;
            default:
                return scrollState.getValue() / 260.0F;
        }
    }
}
