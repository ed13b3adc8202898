/*
 * Each invocation writes the fixed sliderValue captured at construction into sliderState and
 * returns Unit. Repeated calls change nothing further.
 */
package app.imagecrop;

import kotlin.Unit;

import androidx.compose.runtime.MutableFloatState;

public final class SetSliderValueAction implements M5.a_2 {
    public final float sliderValue;
    public final MutableFloatState sliderState;

    public SetSliderValueAction(float sliderValue, MutableFloatState sliderState) {
        this.sliderValue = sliderValue;
        this.sliderState = sliderState;
    }

    @Override
    public final Object invoke() {
        int none = CropScreens.NONE;
        this.sliderState.setValue(sliderValue);
        return Unit.INSTANCE;
    }
}
