/*
 * Draws a member's display name in a composable slot, using the title when it is non-empty and the
 * nick otherwise. Variant 0 colors it with textSecondary and every other variant with textPrimary.
 * Both skip drawing when the low two bits of flags are 2 and the composer is skipping.
 */
package app.cache;

import kotlin.Unit;
import app.ui3.ColorSchemeTokens;
import com.fenterio.app.data.remote.MemberView;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class MemberTitle implements Function2 {
    public final int variant;
    public final MemberView $member;

    public MemberTitle(MemberView member, int variant) {
        this.variant = variant;
        this.$member = member;
    }

    @Override // BinaryAction
    public final Object invoke(Object composerArg, Object flags) {
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // For example, a title of "" with nick "n1" draws "n1", and a title "t"
                        // draws "t". getTitle() must not return null, since isEmpty is called on
                        // it.
                        K.H2_2.b(this.$member.getTitle().isEmpty() ? this.$member.getNick() : this.$member.getTitle(), null, ColorSchemeTokens.textSecondary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                null, composer, 0, 0, 131066);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The text is chosen exactly as in variant 0; only the color token
                        // differs.
                        K.H2_2.b(this.$member.getTitle().isEmpty() ? this.$member.getNick() : this.$member.getTitle(), null, ColorSchemeTokens.textPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                null, composer, 0, 0, 131066);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
