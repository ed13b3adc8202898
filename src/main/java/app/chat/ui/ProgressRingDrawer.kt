/*
 * Builds two paths on each call: a rounded bubble with its top-right corner cut on a diagonal, and
 * a flap filling that cut, each handed to DrawScope.P. When showRing is set, two k0 calls follow
 * with sizes and coordinates derived from w; the second one's sweep comes from progressState.
 */
package app.chat.ui

import androidx.compose.ui.graphics.Path
import g0.*
import i0.*
import f0.*
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope

class ProgressRingDrawer(
    val color: Long,
    val showRing: Boolean,
    val progress: Float,
    val progressState: State<Any?>,
) : M5.c_2 {
    override fun b(receiver: Any?): Any? {
        val scope = receiver as DrawScope
        val w=Size.d(scope.d()); val h=Size.b(scope.d())
        // tail is 30% of w; e.g. w=200 gives a diagonal from (140,0) to (200,60).
        val tail=w*0.3f; val r=scope.B(10f)
        val bubble=Path(); bubble.moveTo(r,0f); bubble.lineTo(w-tail,0f); bubble.lineTo(w,tail); bubble.lineTo(w,h-r)
        bubble.quadraticTo(w,h,w-r,h); bubble.lineTo(r,h); bubble.quadraticTo(0f,h,0f,h-r); bubble.lineTo(0f,r)
        bubble.quadraticTo(0f,0f,r,0f); bubble.close()
        DrawScope.P(scope,bubble,color,null,60)
        // The flap runs from (w-tail,0) down toward (w-tail,tail), curves by scope.B(3f), then
        // goes to (w,tail).
        val folded=Path(); folded.moveTo(w-tail,0f)
        folded.lineTo(w-tail,tail-scope.B(3f)); folded.quadraticTo(w-tail,tail,scope.B(3f)+(w-tail),tail)
        folded.lineTo(w,tail); folded.close()
        val baseColor=g0.u_2.c
        // The flap uses baseColor with 0.35 applied, not the bubble's color field.
        DrawScope.P(scope,folded,g0.u_2.c(baseColor,0.35f),null,60)
        if (showRing) {
            DrawScope.x0(scope,g0.u_2.c(g0.u_2.b,0.35f),0L,0L,
                c3.y_2.h(r,r), null,246)
            // dia = 0.44w; e.g. w=200 gives 88, and (w-dia, h-dia) puts a dia-sized box flush with
            // the bottom-right corner.
            val c=w*0.22f; val dia=c*2f
            val ringSize=l3.f_2.g(dia, dia)
            val trackSw=scope.B(2.5f); val sw=scope.B(2.5f)
            scope.k0(g0.u_2.c(baseColor,0.25f),0f,360f,f4.a_2.f(w-dia,h-dia), ringSize, 1f,
                i0.h_2(trackSw,0f,0,0,30),null,3)
            // progressState.value must be a Number or the cast throws; values below 0.03 are
            // raised to it, so 0.5 gives 180 and 0 gives 10.8, while a negative progress field
            // gives a fixed 90.
            scope.k0(baseColor,-90f,if (progress>=0f)(progressState.value as Number).toFloat().coerceAtLeast(0.03f)*360f else 90f,
                f4.a_2.f(w-dia,h-dia), ringSize, 1f,
                i0.h_2(sw,0f,1,0,26),null,3)
        }
        return Unit
    }
}
