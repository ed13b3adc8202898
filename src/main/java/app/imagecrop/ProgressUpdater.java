/*
 * Coroutine body that finishes in one step. create copies the player and the slider state into a
 * fresh instance, and invoke runs invokeSuspend at once.
 */
package app.imagecrop;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.media3.common.PlaybackParameters;

import androidx.media3.exoplayer.ExoPlayer;

import androidx.compose.runtime.MutableFloatState;

/**
 * Sends the current slider value to the player as a new PlaybackParameters.
 */
public final class ProgressUpdater extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ExoPlayer playerHolder;
    public final MutableFloatState progressSlider;

    public ProgressUpdater(ExoPlayer navigator, MutableFloatState effectState, Continuation continuation) {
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
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Object defaultState = PlaybackParameters.DEFAULT;
        int none = CropScreens.NONE;
        float value = this.progressSlider.getValue();
        // The one-argument constructor sets only the speed and leaves pitch at 1, so a slider
        // value of 1.5 plays 50% faster at normal pitch. The constructor requires a value above 0,
        // so the slider must never hold 0 or less.
        PlaybackParameters callState = new PlaybackParameters(value);
        ((ExoPlayer) playerHolder).setPlaybackParameters(callState);
        return Unit.INSTANCE;
    }
}
