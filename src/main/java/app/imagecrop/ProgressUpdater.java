package app.imagecrop;

import app.profile.ui.ResultUtils;
import app.profile.ui.Unit;

import concurrency.CoroutineScope;

import continuations.SuspendLambda;

import coroutines.Continuation;

import intrinsics.CoroutineState;

import playback.CallState;

import player.Navigator;
import player.NavigatorImpl;

import runtime.EffectState;

/**
 * Sends the current slider value to the player as a new CallState.
 */
public final class ProgressUpdater extends SuspendLambda implements callbacks.BinaryAction {
    public final Navigator playerHolder;
    public final EffectState progressSlider;

    public ProgressUpdater(Navigator navigator, EffectState effectState, Continuation continuation) {
        super(2, continuation);
        this.playerHolder = navigator;
        this.progressSlider = effectState;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new ProgressUpdater(this.playerHolder, this.progressSlider, continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        ProgressUpdater task = (ProgressUpdater) create((CoroutineScope) receiver, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        Object defaultState = CallState.DEFAULT;
        int none = CropScreens.NONE;
        // The slider is read once per run, so later slider moves take effect only when the task
        // runs again.
        float value = this.progressSlider.getValue();
        CallState callState = new CallState(value);
        ((NavigatorImpl) playerHolder).updateState(callState);
        return Unit.INSTANCE;
    }
}
