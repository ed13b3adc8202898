/*
 * Coroutine body that applies the mute setting to the ExoPlayer. It sets volume 0 when
 * CropScreens.readEnabled(muteState) is true and full volume 1 otherwise, with no values in
 * between. It finishes in one step without suspending. Each launch gets a fresh copy through
 * create, and invoke runs invokeSuspend directly.
 */
package app.imagecrop;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.media3.exoplayer.ExoPlayer;

import androidx.compose.runtime.MutableState;

public final class MuteAlphaUpdater extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ExoPlayer playerHolder;
    public final MutableState muteState;

    public MuteAlphaUpdater(ExoPlayer navigator, MutableState muteState, Continuation continuation) {
        super(2, continuation);
        this.playerHolder = navigator;
        this.muteState = muteState;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new MuteAlphaUpdater(this.playerHolder, this.muteState, continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        MuteAlphaUpdater task = (MuteAlphaUpdater) create((CoroutineScope) receiver, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ((ExoPlayer) playerHolder).setVolume(CropScreens.readEnabled(this.muteState) ? 0.0f : 1.0f);
        return Unit.INSTANCE;
    }
}
