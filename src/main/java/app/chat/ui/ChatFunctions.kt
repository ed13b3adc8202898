/*
 * Callbacks for the chat screens, chosen by an integer kind and run through one invoke that casts
 * its argument to the type that branch needs. They cover offset maths, list keys, enter/exit
 * transition specs, a layer rotation and two draw routines. Some branches build other instances as
 * offset lambdas, so kinds 7, 8, 27 and 28 exist to serve kinds 6 and 26. A wrong kind for an
 * argument fails with a ClassCastException, and unknown kinds return Unit.
 */
package app.chat.ui

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.util.lerp
import app.drawing.BorderStyle
import app.drawing.GradientBorder
import app.state.SharedCounters
import app.theme.ThemeColors
import app.theme.ThemeTransition
import com.fenterio.app.data.remote.ChatView
import com.fenterio.app.data.remote.FoundView
import com.fenterio.app.data.remote.FriendView

/** Small callbacks shared by the chat screens, selected by [kind]. */
@Suppress("UNCHECKED_CAST")
class ChatFunctions(val kind: Int) : (Any?) -> Any? {
    /**
     * Integer division truncates toward zero: with 101, kind 0 gives 50 and kind 1 gives -50.
     */
    override fun invoke(v: Any?): Any? = when (kind) {
        0 -> (v as Int) / 2
        1 -> -(v as Int) / 2
        2 -> (v as UiMessage).serverMessageId
        3 -> Unit
        4 -> Unit
        5 -> (v as ChatView).nick
        // A positive initial offset slides content in from a third of its height below, and a
        // negative target slides it out upward.
        6 -> (fadeIn(tween(220)) + slideInVertically(tween(220), ChatFunctions(7) as (Int) -> Int)) togetherWith
            (fadeOut(tween(140)) + slideOutVertically(tween(140), ChatFunctions(8) as (Int) -> Int))
        7 -> (v as Int) / 3
        8 -> -(v as Int) / 3
        9 -> (v as ChatView).lastRead
        10 -> v
        // Prefixes keep list keys of the different sections apart.
        11 -> "m" + (v as FoundView).id
        12 -> fadeIn(tween(180)) togetherWith fadeOut(tween(120))
        13 -> {
            (v as GraphicsLayerScope).rotationZ = 45f
            Unit
        }
        14 -> {
            val scope = v as CacheDrawScope
            val light = ThemeTransition.light.floatValue
            val glow = ThemeColors.accent().copy(alpha = lerp(0.06f, 0.13f, light))
            val blue = ThemeTransition.blue.floatValue
            // Each colour is lerped first by the light fraction and then by the blue fraction, so
            // both theme animations blend continuously.
            val topColor = lerp(lerp(Color(0xFF0B0B0B), Color(0xFFFFF3E6), light), Color(0xFF0A1426), blue)
            val bottomColor = lerp(lerp(Color(0xFF17130B), Color(0xFFFFE2C2), light), Color(0xFF1A3460), blue)
            val stroke = Stroke(width = 1.7f, cap = StrokeCap.Round, join = StrokeJoin.Round)
            // Forty density units converted to pixels, e.g. 110 px at density 2.75.
            val radius = scope.density * 40
            // The border object is the draw-behind callback, so every colour is computed once per
            // cache pass rather than on each frame.
            scope.onDrawBehind(GradientBorder(topColor, bottomColor, radius, BorderStyle.DEFAULT, glow, stroke))
        }
        15 -> {
            val scope = v as DrawScope
            val width = scope.size.width
            val height = scope.size.height
            // Bookmark-shaped outline with a notch at the bottom.
            val path = Path()
            // For a 100×100 area the path runs (18,6), (82,6), (82,96), then to the notch at
            // (50,72), then to (18,96).
            val left = 0.18f * width
            val top = 0.06f * height
            path.moveTo(left, top)
            val right = 0.82f * width
            path.lineTo(right, top)
            val bottom = 0.96f * height
            path.lineTo(right, bottom)
            path.lineTo(width * 0.5f, height * 0.72f)
            path.lineTo(left, bottom)
            path.close()
            // drawPath with its default style fills the shape in white.
            scope.drawPath(path, Color.White)
            Unit
        }
        16 -> Unit
        17 -> Unit
        18 -> {
            // The value read is discarded, and the branch returns Unit.
            SharedCounters.count
            Unit
        }
        19 -> Unit
        20 -> v
        21 -> fadeIn(tween(160)) togetherWith fadeOut(tween(100))
        22 -> "in" + (v as FriendView).nick
        23 -> "out" + (v as FriendView).nick
        // For the nick "ann" the three keys are "inann", "outann" and "fann", so the same nick
        // never collides across sections.
        24 -> "f" + (v as FriendView).nick
        // Entry waits 40 ms and then scales up from 98 percent while fading in.
        25 -> (fadeIn(tween(220, delayMillis = 40)) + scaleIn(tween(220, delayMillis = 40), initialScale = 0.98f)) togetherWith
            fadeOut(tween(120))
        // These slides use default animation specs and the same third-of-height offsets as kinds 7
        // and 8.
        26 -> (slideInVertically(initialOffsetY = ChatFunctions(27) as (Int) -> Int) + fadeIn(tween(280))) togetherWith
            (slideOutVertically(targetOffsetY = ChatFunctions(28) as (Int) -> Int) + fadeOut(tween(180)))
        27 -> (v as Int) / 3
        28 -> -(v as Int) / 3
        else -> Unit
    }
}
