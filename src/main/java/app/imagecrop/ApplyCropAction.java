/*
 * Builds a VideoEdit from the current editor state and hands it to onApply. The trim start and end
 * are fractions from cropRange, multiplied by the value held in positionState. The crop rectangle
 * comes from cropRect only while isCropActive reads as checked. When every setting is neutral, the
 * callback receives null instead of an edit.
 */
package app.imagecrop;

import app.media.actions.VideoEdit;
import kotlin.Unit;

import kotlin.ranges.ClosedFloatingPointRange;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableIntState;

public final class ApplyCropAction implements kotlin.jvm.functions.Function0<Object> {
    public final kotlin.jvm.functions.Function1 onApply;
    public final boolean hasRotation;
    public final long duration;
    public final MutableLongState positionState;
    public final MutableState cropRange;
    public final MutableFloatState widthSlider;
    public final MutableIntState heightSlider;
    public final MutableState flipHorizontal;
    public final MutableState isCropActive;
    public final MutableState cropRect;
    public final MutableState isAutoFit;

    public ApplyCropAction(kotlin.jvm.functions.Function1 onApply, boolean hasRotation, long duration, MutableLongState positionState, MutableState cropRange, MutableFloatState widthSlider, MutableIntState heightSlider, MutableState flipHorizontal, MutableState isCropActive, MutableState cropRect, MutableState isAutoFit) {
        this.onApply = onApply;
        this.hasRotation = hasRotation;
        this.duration = duration;
        this.positionState = positionState;
        this.cropRange = cropRange;
        this.widthSlider = widthSlider;
        this.heightSlider = heightSlider;
        this.flipHorizontal = flipHorizontal;
        this.isCropActive = isCropActive;
        this.cropRect = cropRect;
        this.isAutoFit = isAutoFit;
    }

    @Override
    public final Object invoke() {
        MutableLongState positionState = this.positionState;
        long totalPosition = positionState.getValue();
        State cropRange = this.cropRange;
        long startPosition;
        // A zero stored length leaves start at 0, because there is nothing to scale. Example: a
        // start fraction of 0.25 with 8000 stored gives 2000.
        if (totalPosition > 0L) {
            startPosition = (long) (((Float) ((ClosedFloatingPointRange) cropRange.getValue()).getStart()) * positionState.getValue());
        } else {
            startPosition = 0L;
        }
        long endPosition;
        // An end fraction of 0.999 or more means "up to the end" and is stored as 0, so a range
        // ending at 1.0 adds no end cut. Example: an end of 0.5 with 8000 stored gives 4000.
        if (positionState.getValue() > 0L && ((Float) ((ClosedFloatingPointRange) cropRange.getValue()).getEndInclusive()) < 0.999f) {
            endPosition = (long) (((Float) ((ClosedFloatingPointRange) cropRange.getValue()).getEndInclusive()) * positionState.getValue());
        } else {
            endPosition = 0L;
        }
        float widthValue = widthSlider.getValue();
        int heightValue = heightSlider.getValue();
        boolean flipped = (Boolean) flipHorizontal.getValue();
        // Without an active crop, the full frame 0,0,1,1 is used.
        final float[] arr_v = CropScreens.readChecked(isCropActive) ? (float[]) this.cropRect.getValue() : new float[]{0.0f, 0.0f, 1.0f, 1.0f};
        boolean autoFit = (Boolean) isAutoFit.getValue();
        VideoEdit videoEdit = new VideoEdit(startPosition, endPosition, widthValue, heightValue, flipped, arr_v, autoFit);
        // an edit that changes nothing is reported as null
        if (startPosition == 0L && endPosition == 0L && widthValue == 1.0f && heightValue % 360 == 0 && !flipped && !videoEdit.getHasCrop() && !autoFit && !this.hasRotation && this.duration == 0L) {
            // heightValue only has to be a multiple of 360, so 0, 360 and 720 all pass. The
            // constructor-supplied hasRotation and a non-zero duration also keep the edit
            // non-null.
            videoEdit = null;
        }
        // onApply runs on every invocation, with either the edit or null.
        this.onApply.invoke(videoEdit);
        return Unit.INSTANCE;
    }
}
