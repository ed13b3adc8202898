package app.imagecrop;

import app.profile.ui.Unit;

import runtime.EffectState;

/**
 * Click action that writes the fixed sliderValue into sliderState each time it runs.
 */
public final class SetSliderValueAction implements callbacks.Function0 {
    public final float sliderValue;
    public final EffectState sliderState;

    public SetSliderValueAction(float sliderValue, EffectState sliderState) {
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
