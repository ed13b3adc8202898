package app.chat.ui;

import androidx.compose.animation.core.Animatable;
import app.chat2.FadeToZeroKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Starts an animation on the Animatable in the given scope and returns at once. Mode 0 resets
 * offset, 1 resets alpha, and any other mode fades.
 */
public final class LaunchAction implements Function0 {
    public final int mode;
    public final CoroutineScope scope;
    public final Animatable repository;

    public LaunchAction(CoroutineScope coroutineScope, Animatable animatable, int i) {
        this.mode = i;
        this.scope = coroutineScope;
        this.repository = animatable;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                X5.z_2.u(this.scope, null, null, (s, c) -> new ResetOffsetAnimation(this.repository).invoke((Continuation) c), 3);
                return Unit.INSTANCE;

            case 1:
                X5.z_2.u(this.scope, null, null, (s, c) -> new ResetAlphaAnimation(this.repository).invoke((Continuation) c), 3);
                return Unit.INSTANCE;

            // Any mode other than 0 or 1 lands here.
            default:
                X5.z_2.u(this.scope, null, null, (s, c) -> FadeToZeroKt.fadeToZero(this.repository, (Continuation) c), 3);
                return Unit.INSTANCE;
        }
    }
}
