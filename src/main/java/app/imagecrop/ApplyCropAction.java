package app.imagecrop;

import app.media.actions.VideoEdit;
import app.profile.ui.Unit;

import ranges.FloatRange;

import runtime.EffectState;
import runtime.LongState;
import runtime.MutableState2;
import runtime.ReadableState;
import runtime.StateCounter;

/**
 * Builds a VideoEdit from the current trim, speed, rotation, flip and crop state and passes it to
 * onApply.
 */
public final class ApplyCropAction implements callbacks.Function0 {
    public final callbacks.ValueCallback onApply;
    public final boolean hasRotation;
    public final long duration;
    public final LongState positionState;
    public final MutableState2 cropRange;
    public final EffectState widthSlider;
    public final StateCounter heightSlider;
    public final MutableState2 flipHorizontal;
    public final MutableState2 isCropActive;
    public final MutableState2 cropRect;
    public final MutableState2 isAutoFit;

    public ApplyCropAction(callbacks.ValueCallback onApply, boolean hasRotation, long duration, LongState positionState, MutableState2 cropRange, EffectState widthSlider, StateCounter heightSlider, MutableState2 flipHorizontal, MutableState2 isCropActive, MutableState2 cropRect, MutableState2 isAutoFit) {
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
        LongState positionState = this.positionState;
        long totalPosition = positionState.getValue();
        ReadableState cropRange = this.cropRange;
        long startPosition;
        if (totalPosition > 0L) {
            // The start is the range start times the duration. For example, 0.25 of 10000 ms gives
            // 2500. With no known duration it stays 0.
            startPosition = (long) (((FloatRange) cropRange.getValue()).start * positionState.getValue());
        } else {
            startPosition = 0L;
        }
        long endPosition;
        // An end fraction of 0.999 or more counts as no end trim and becomes 0. For example, 0.5
        // of 10000 ms gives 5000.
        if (positionState.getValue() > 0L && ((FloatRange) cropRange.getValue()).end < 0.999f) {
            endPosition = (long) (((FloatRange) cropRange.getValue()).end * positionState.getValue());
        } else {
            endPosition = 0L;
        }
        float widthValue = widthSlider.getValue();
        int heightValue = heightSlider.getValue();
        boolean flipped = (Boolean) flipHorizontal.getValue();
        // When crop is off, the full frame {0, 0, 1, 1} is used.
        final float[] arr_v = CropScreens.readChecked(isCropActive) ? (float[]) this.cropRect.getValue() : new float[]{0.0f, 0.0f, 1.0f, 1.0f};
        boolean autoFit = (Boolean) isAutoFit.getValue();
        VideoEdit videoEdit = new VideoEdit(startPosition, endPosition, widthValue, heightValue, flipped, arr_v, autoFit);
        // an edit that changes nothing is reported as null
        if (startPosition == 0L && endPosition == 0L && widthValue == 1.0f && heightValue % 360 == 0 && !flipped && !videoEdit.hasCrop() && !autoFit && !this.hasRotation && this.duration == 0L) {
            videoEdit = null;
        }
        this.onApply.invoke(videoEdit);
        return Unit.INSTANCE;
    }
}
