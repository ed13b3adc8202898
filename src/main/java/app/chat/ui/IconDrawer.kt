/*
 * Draws animated icons chosen by kind. Kind 0 passes progress and a pulse-based scale to a
 * graphics layer, kind 1 strokes a tick, and any other kind strokes a cross. In the stroked icons,
 * progress gates an extra gradient draw and pulse reveals the two segments one after the other.
 */
package app.chat.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.ui.colors.AccentColors
import app.ui.palette.CrossColors
import f0.b
import f0.d
import g0.*
import i0.E
import i0.d
import i0.g0

class IconDrawer(
    private val progress: Animatable<Float, AnimationVector1D>,
    private val pulse: Animatable<Float, AnimationVector1D>,
    private val kind: Int
) : M5.c_2 {
    override fun b(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val drawScope = p1 as GraphicsLayerScope
                drawScope.u(progress.value)
                // Scale runs from 0.92 at pulse 0 to 1.0 at pulse 1, so pulse 0.5 gives 0.96.
                val scale = 0.92f + 0.08f * pulse.value
                drawScope.h(scale)
                drawScope.i(scale)
                drawScope.a(pulse.value)
            }
            1 -> {
                val drawScope = p1 as DrawScope
                val side = Size.d(drawScope.d())
                val center = f4.a_2.f(side / 2f, Size.b(drawScope.d()) / 2f)
                if (progress.value > 0f) {
                    // Alpha peaks at 0.28 with progress 1 and pulse 0 and drops by up to 30% as
                    // pulse nears 1, so progress 1 with pulse 1 gives 0.196.
                    val alpha = 0.28f * progress.value * (1f - 0.3f * pulse.value)
                    DrawScope.E(drawScope, Z3.f_2.B(listOf(g0.u_2(g0.u_2.c(AccentColors.start, alpha)), g0.u_2(g0.u_2.c(AccentColors.end, 0f))), center, side * 0.5f), side * 0.5f, center)
                }
                // All three tick points are offsets from center scaled by blade. With side 100,
                // blade is 50, so p0 is center+(-21,2), p1pt is center+(-4,18) and p2pt is
                // center+(23,-17).
                val blade = side * 0.5f
                val p0 = f4.a_2.f(f0.c_2.e(center) - blade * 0.42f, f0.c_2.f(center) + blade * 0.04f)
                val p1pt = f4.a_2.f(f0.c_2.e(center) - blade * 0.08f, f0.c_2.f(center) + blade * 0.36f)
                val p2pt = f4.a_2.f(f0.c_2.e(center) + blade * 0.46f, f0.c_2.f(center) - blade * 0.34f)
                val stroke = side * 0.055f
                val brush = g0.E_2(listOf(g0.u_2(AccentColors.start), g0.u_2(AccentColors.end)), p0, p2pt, 0)
                val t = pulse.value
                // Pulse splits the tick: the first segment's fraction reaches 1 at t=0.42, and the
                // second uses the remaining 0.58. For example, t 0.71 gives a full first segment
                // and 0.5 of the second.
                DrawScope.g0(drawScope, brush, p0, c1.d_2.Q(p0, p1pt, (t / 0.42f).coerceAtMost(1f)), stroke, 1, 0.0f, 480)
                if (t > 0.42f) DrawScope.g0(drawScope, brush, p1pt, c1.d_2.Q(p1pt, p2pt, ((t - 0.42f) / (1f - 0.42f)).coerceIn(0f, 1f)), stroke, 1, 0.0f, 480)
            }
            else -> {
                val drawScope = p1 as DrawScope
                val side = Size.d(drawScope.d())
                val center = f4.a_2.f(side / 2f, Size.b(drawScope.d()) / 2f)
                if (progress.value > 0f) {
                    val alpha = 0.26f * progress.value * (1f - 0.3f * pulse.value)
                    DrawScope.E(drawScope, Z3.f_2.B(listOf(g0.u_2(g0.u_2.c(CrossColors.start, alpha)), g0.u_2(g0.u_2.c(CrossColors.end, 0f))), center, side * 0.5f), side * 0.5f, center)
                }
                // With side 100, the corners sit 27 from center on each axis and the stroke is
                // 5.5.
                val arm = side * 0.27f
                val stroke = side * 0.055f
                val tl = f4.a_2.f(f0.c_2.e(center) - arm, f0.c_2.f(center) - arm)
                val br = f4.a_2.f(f0.c_2.e(center) + arm, f0.c_2.f(center) + arm)
                val tr = f4.a_2.f(f0.c_2.e(center) + arm, f0.c_2.f(center) - arm)
                val bl = f4.a_2.f(f0.c_2.e(center) - arm, f0.c_2.f(center) + arm)
                val brush = g0.E_2(listOf(g0.u_2(CrossColors.start), g0.u_2(CrossColors.end)), tl, br, 0)
                val t = pulse.value
                // The cross splits pulse evenly: tl to br completes at t=0.5, then tr to bl
                // advances, so t 0.75 gives half of the second diagonal.
                DrawScope.g0(drawScope, brush, tl, CrossColors.lerpOffset(tl, br, (t / 0.5f).coerceAtMost(1f)), stroke, 1, 0.0f, 480)
                if (t > 0.5f) DrawScope.g0(drawScope, brush, tr, CrossColors.lerpOffset(tr, bl, ((t - 0.5f) / 0.5f).coerceIn(0f, 1f)), stroke, 1, 0.0f, 480)
            }
        }
        return Unit
    }
}
