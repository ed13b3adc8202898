/*
 * Restart lambda for ProfileComponents.ProfileHeader. It captures every argument of one call, and
 * when invoked with a new composer it calls ProfileHeader again with the same values. The second
 * argument of invoke is ignored.
 */
package app.ui2;

import java.util.List;
import kotlin.Unit;

public final class ScreenContentLambda implements M5.e_2 {
    public final float fraction;
    public final M5.a_2 onFirst;
    public final String text3;
    public final M5.a_2 onThird;
    /**
     * changed, changed1 and defaults are the flag words from the original call. defaults is passed
     * back unchanged, so parameters that used defaults keep doing so.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;
    public final String text1;
    public final String text2;
    public final long value;
    public final M5.a_2 onSecond;
    public final androidx.compose.runtime.internal.ComposableLambda content;
    public final List items;
    public final M5.e_2 onItem;
    public final boolean enabled;

    public ScreenContentLambda(M5.a_2 onFirst, float fraction, String text1, String text2, long value, M5.a_2 onSecond, androidx.compose.runtime.internal.ComposableLambda content, List items, M5.e_2 onItem, boolean enabled, String text3, M5.a_2 onThird, int changed, int changed1, int defaults) {
        this.onFirst = onFirst;
        this.fraction = fraction;
        this.text1 = text1;
        this.text2 = text2;
        this.value = value;
        this.onSecond = onSecond;
        this.content = content;
        this.items = items;
        this.onItem = onItem;
        this.enabled = enabled;
        this.text3 = text3;
        this.onThird = onThird;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        M5.a_2 onFirst = this.onFirst;
        float fraction = this.fraction;
        String text1 = this.text1;
        String text2 = this.text2;
        long value = this.value;
        M5.a_2 onSecond = this.onSecond;
        androidx.compose.runtime.internal.ComposableLambda content = this.content;
        List items = this.items;
        M5.e_2 onItem = this.onItem;
        boolean enabled = this.enabled;
        String text3 = this.text3;
        M5.a_2 onThird = this.onThird;
        // The M5 callbacks and content are cast to Kotlin Function0 and Function2, so the captured
        // objects must implement those interfaces or a ClassCastException is thrown. ORing 1 into
        // changed sets the lowest bit, which Compose's generated code reads as a request to run
        // the body instead of skipping it. updateChangedFlags adjusts both flag words before they
        // are reused.
        ProfileComponents.ProfileHeader((kotlin.jvm.functions.Function0) onFirst, fraction, text1, text2, value, (kotlin.jvm.functions.Function0) onSecond, (kotlin.jvm.functions.Function2) content, items, (kotlin.jvm.functions.Function2) onItem, enabled, text3, (kotlin.jvm.functions.Function0) onThird, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
