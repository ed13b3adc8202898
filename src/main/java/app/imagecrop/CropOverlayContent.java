/*
 * Restart lambda that calls CropScreens.cropOverlay again with the matrix, visibility, offsets and
 * callback it captured.
 */
package app.imagecrop;

import kotlin.Unit;

import runtime.ComposeUtils;
import androidx.compose.runtime.Composer;

public final class CropOverlayContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
        public final float[] matrix;
        public final boolean isVisible;
        public final float startOffset;
        public final float endOffset;
        public final kotlin.jvm.functions.Function1 content;
        public final int changed;

        public CropOverlayContent(float[] matrix, boolean isVisible, float startOffset, float endOffset, kotlin.jvm.functions.Function1 content, int changed) {
            this.matrix = matrix;
            this.isVisible = isVisible;
            this.startOffset = startOffset;
            this.endOffset = endOffset;
            this.content = content;
            this.changed = changed;
        }

        @Override
        public final Object invoke(Object composerArg, Object changedArg) {
            Composer composer = (Composer) composerArg;
            // The incoming changedArg is ignored. The flags are rebuilt from the captured changed
            // value with its lowest bit set, then passed through ComposeUtils.updateChangedFlags.
            int changedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
            float endOffset = this.endOffset;
            kotlin.jvm.functions.Function1 content = this.content;
            CropScreens.cropOverlay(matrix, isVisible, startOffset, endOffset, content, composer, changedFlags);
            return Unit.INSTANCE;
        }
    }
