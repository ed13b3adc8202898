/*
 * Composable content that places the player view in a box of the given width and height. When
 * visibleState is checked, it also draws the crop overlay on top. The view factory is remembered
 * against the ExoPlayer, while the graphics-layer block built from progressState and alphaState is
 * remembered only once. The overlay receives the Dp values unswapped, along with matrixState's
 * current array and a setter that writes edits back into matrixState.
 */
package app.imagecrop;

import app.call.UiLambda;
import app.chat.nav.StateSetter;
import app.chat.ui.ViewFactory;
import kotlin.Unit;

import androidx.media3.exoplayer.ExoPlayer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableIntState;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.unit.Dp;

public final class VideoFrameLayout implements M5.g_2 {
    public final ExoPlayer viewHolder;
    public final boolean isPortrait;
    public final boolean isLooping;
    public final MutableIntState progressState;
    public final MutableState alphaState;
    public final MutableState visibleState;
    public final MutableState matrixState;

    public VideoFrameLayout(ExoPlayer viewHolder, boolean isPortrait, boolean isLooping, MutableIntState progressState, MutableState alphaState, MutableState visibleState, MutableState matrixState) {
        this.viewHolder = viewHolder;
        this.isPortrait = isPortrait;
        this.isLooping = isLooping;
        this.progressState = progressState;
        this.alphaState = alphaState;
        this.visibleState = visibleState;
        this.matrixState = matrixState;
    }

    @Override
    public final Object i(Object firstArg, Object secondArg, Object composerArg, Object changedArg) {
        float first = ((Dp) firstArg).getValue();
        float second = ((Dp) secondArg).getValue();
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        int changed;
        // When the caller left a parameter's bits at 0, the composer decides: 4 means changed and
        // 2 means unchanged. The second parameter uses 32 and 16 the same way.
        if ((intValue & 6) == 0) {
            changed = (composer.changed(first) ? 4 : 2) | intValue;
        } else {
            changed = intValue;
        }
        if ((intValue & 48) == 0) {
            changed |= composer.changed(second) ? 32 : 16;
        }
        // The body is skipped only when the masked flags give 146 and the composer allows
        // skipping.
        if ((changed & 147) == 146) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        Composer composer2 = composer;
        composer2.startReplaceGroup(1644899891);
        ExoPlayer navigator = viewHolder;
        boolean navigatorChanged = composer2.changed(navigator);
        Object rememberedFactory = composer2.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        // A different ExoPlayer forces a new ViewFactory; otherwise the first one is reused across
        // recompositions.
        if (navigatorChanged || rememberedFactory == empty) {
            rememberedFactory = new ViewFactory(navigator, 6);
            composer2.updateRememberedValue(rememberedFactory);
        }
        M5.c_2 factory = (M5.c_2) rememberedFactory;
        composer2.endReplaceGroup();
        Modifier emptyModifier = Modifier.Companion;
        // width and height swap in portrait orientation
        Modifier sizedModifier = androidx.compose.foundation.layout.c_2.k(emptyModifier, isPortrait ? second : first, isPortrait ? first : second);
        composer2.startReplaceGroup(1644904960);
        Object rememberedLayer = composer2.rememberedValue();
        if (rememberedLayer == empty) {
            rememberedLayer = new UiLambda(progressState, 13, alphaState);
            composer2.updateRememberedValue(rememberedLayer);
        }
        kotlin.jvm.functions.Function1 layerBlock = (kotlin.jvm.functions.Function1) rememberedLayer;
        composer2.endReplaceGroup();
        androidx.compose.ui.viewinterop.a_2.b(factory, androidx.compose.ui.graphics.a_2.a(sizedModifier, layerBlock), null, composer, 0);
        // The overlay is composed only while visibleState reads as checked.
        if (CropScreens.readChecked(visibleState)) {
            MutableState matrixState = this.matrixState;
            float[] matrix = (float[]) matrixState.getValue();
            composer2.startReplaceGroup(1644909579);
            Object rememberedSetter = composer2.rememberedValue();
            if (rememberedSetter == empty) {
                rememberedSetter = new StateSetter(20, matrixState);
                composer2.updateRememberedValue(rememberedSetter);
            }
            kotlin.jvm.functions.Function1 onMatrixChange = (kotlin.jvm.functions.Function1) rememberedSetter;
            composer2.endReplaceGroup();
            // The changed bits for first and second are moved six places left and masked with 896
            // and 7168, so each lands in its own field of the flags passed to cropOverlay.
            int shifted = changed << 6;
            CropScreens.cropOverlay(matrix, isLooping, first, second, onMatrixChange, composer, shifted & 896 | 24576 | (shifted & 7168));
        }
        return Unit.INSTANCE;
    }
}
