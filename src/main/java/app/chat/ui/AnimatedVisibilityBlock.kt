/*
 * Supplies two function objects for Compose: a graphics-layer block that fades, lifts and scales a
 * chat item from an appear animation, and a disposable effect that sets the view's keep-screen-on
 * flag while playback runs. Both read their inputs only when they are invoked.
 */
package app.chat.ui

import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

/** Анимация появления сообщения. */
class ChatItemAppearLayer(
    private val hidden: Boolean,
    private val appear: Animatable<Float, AnimationVector1D>,
    private val item: ChatItem
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(scope: GraphicsLayerScope) {
        // Alpha is clamped to 0..1 because appear.value itself is not clamped. When hidden is true
        // the item is fully transparent, whatever the animation progress.
        scope.alpha = if (hidden) 0f else appear.value.coerceIn(0f, 1f)
        // At appear.value 0 the item sits 36 dp lower, and at 1 the offset is zero.
        scope.translationY = scope.density * 36 * (1f - appear.value)
        // Maps 0..1 to a scale of 0.92..1.0, so 0.5 gives 0.96.
        val scale = appear.value * 0.08f + 0.92f
        scope.scaleX = scale
        scope.scaleY = scale
        // Своё сообщение вырастает из правого нижнего угла, чужое — из левого.
        scope.transformOrigin = TransformOrigin(if (item.isMine) 1f else 0f, 1f)
    }
}

/** Не даёт экрану погаснуть, пока идёт воспроизведение. */
class KeepScreenOnEffect(
    private val view: View,
    private val enabled: Boolean,
    private val playing: MutableState<Boolean>
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // The screen is kept on only while enabled and playing are both true.
        val keepOn = playing.value && enabled
        view.keepScreenOn = keepOn
        // On dispose the flag is always reset to false.
        return scope.onDispose { view.keepScreenOn = false }
    }
}
