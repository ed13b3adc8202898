/*
 * Calls node.y.c with a press target and spec: 0.95 over 80 ms when pressed, or 1 over 180 ms when
 * released, both with FastOutSlowInEasing. ToggleIndicationNode draws that value as its scale.
 */
package app.ui3

import androidx.compose.animation.core.FastOutSlowInEasing
import n.e_2
import n.c

internal class ScaleDownAnimationJob(
    private val node: ToggleIndicationNode,
    private val pressed: Boolean,
) {

    suspend fun run() {
        node.y.c(
            if (pressed) 0.95f else 1f,
            e_2.r(
                durationMillis = if (pressed) 80 else 180,
                easing = FastOutSlowInEasing
            )
        )
    }
}
