package app.chat.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.VolumeOffKt;
import androidx.compose.material.icons.automirrored.filled.VolumeUpKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposerImpl;
import app.drawing.LocaleStrings;
import app.ui3.ColorSchemeTokens;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Mode 0 draws a label and any other mode draws an icon. Both follow soundOn, so the two stay in
 * step.
 */
public final class SoundToggleDialog implements Function2 {
    public final int mode;
    public final boolean soundOn;

    public SoundToggleDialog(int i, boolean z) {
        this.mode = i;
        this.soundOn = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composer = (ComposerImpl) obj;
        switch (this.mode) {
            case 0:
                // Skips only when no input changed and the composer allows skipping.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // When soundOn is true the label reads "Включить звук", otherwise "Выключить
                // звук".
                K.H2_2.b(LocaleStrings.translate(this.soundOn ? "Включить звук" : "Выключить звук"), null, ColorSchemeTokens.primaryColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                return Unit.INSTANCE;

            default:
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // True shows VolumeUp and false shows VolumeOff, matching the label choice
                // above.
                K.b0_2.a(this.soundOn ? VolumeUpKt.getVolumeUp(Icons.AutoMirrored.Filled.INSTANCE) : VolumeOffKt.getVolumeOff(Icons.AutoMirrored.Filled.INSTANCE), null, null, ColorSchemeTokens.iconColor(), composer, 48, 4);
                return Unit.INSTANCE;
        }
    }
}
