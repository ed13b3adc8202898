package app.cache;

import app.profile.ui.VoidResult;
import app.ui3.ColorSchemeTokens;
import com.fenterio.app.data.remote.MemberView;
import functions.BinaryAction;
import material.TextComponent;
import runtime.ComposerHandle;

/**
 * Both variants show member.displayName. Variant 0 uses the secondary text colour, and any other
 * variant uses the primary colour.
 */
public final class MemberTitle implements BinaryAction {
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
                    ComposerHandle composer = (ComposerHandle) composerArg;
                    // The skip rule matches the other drawers: low two bits equal to 2 and
                    // canSkip() true.
                    if ((((Number) flags).intValue() & 3) == 2 && composer.canSkip()) {
                        composer.skipCurrentGroup();
                    } else {
                        TextComponent.Text(this.$member.displayName, null, ColorSchemeTokens.textSecondary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                null, composer, 0, 0, 131066);
                    }
                    return VoidResult.INSTANCE;
                }
            default:
                {
                    ComposerHandle composer = (ComposerHandle) composerArg;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.canSkip()) {
                        composer.skipCurrentGroup();
                    } else {
                        TextComponent.Text(this.$member.displayName, null, ColorSchemeTokens.textPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                null, composer, 0, 0, 131066);
                    }
                    return VoidResult.INSTANCE;
                }
        }
    }
}
