package app.imagecrop;

import app.profile.ui.ResultUtils;
import app.profile.ui.Unit;

import concurrency.CoroutineScope;

import continuations.SuspendLambda;

import coroutines.Continuation;

import intrinsics.CoroutineState;

import player.Navigator;
import player.NavigatorImpl;

import runtime.MutableState2;

/**
 * Applies the mute state to the player's volume.
 */
public final class MuteAlphaUpdater extends SuspendLambda implements callbacks.BinaryAction {
    public final Navigator playerHolder;
    public final MutableState2 muteState;

    public MuteAlphaUpdater(Navigator navigator, MutableState2 muteState, Continuation continuation) {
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
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        ((NavigatorImpl) playerHolder).setVolume(CropScreens.readEnabled(this.muteState) ? 0.0f : 1.0f);
        return Unit.INSTANCE;
    }
}
