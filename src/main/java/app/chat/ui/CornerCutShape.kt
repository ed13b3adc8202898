/*
 * Builds a closed outline into the given path in one of two layouts, chosen by cutTopLeft, using
 * coordinates derived from the size values w and h and the radius fields. In each layout
 * cutBottomRight then picks one of two bottom-corner variants. The path must be an AndroidPath, or
 * the cast throws.
 */
package app.chat.ui

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection
import f0.a
import f0.b
import f0.d
import g0.c
import g0.f
import g0.g
import g0.i

private class CornerCutShape(
    val cutTopLeft: Boolean,
    val radiusStart: Float, val radiusEnd: Float,
    val cutBottomRight: Boolean,
    val bottomRadius: Float, val bottomInset: Float,
) : (Path, Size, LayoutDirection) -> Unit {
    override fun invoke(path: Path, size: Size, layoutDirection: LayoutDirection) { val p=path as AndroidPath
        val w=Size.d(size.a); val h=Size.b(size.a)
        if (cutTopLeft) {
            // split = w - radiusStart is the x used for the right side; e.g. w=200 and
            // radiusStart=40 give 160.
            val split=w-radiusStart
            p.g(radiusEnd,0f); p.f(split-radiusEnd,0f); p.i(split,0f,split,radiusEnd)
            // With cutBottomRight the last bottom point goes out to x=w; otherwise it is pulled
            // back to split - bottomInset.
            if (cutBottomRight) { p.f(split,h-bottomRadius); p.i(split,h,w,h) } else { p.f(split,h-bottomInset); p.i(split,h,split-bottomInset,h) }
            p.f(radiusEnd,h); p.i(0f,h,0f,h-radiusEnd); p.f(0f,radiusEnd); p.i(0f,0f,radiusEnd,0f)
        } else {
            // start = radiusStart + radiusEnd is where the top edge begins; e.g. 40 and 12 give
            // x=52.
            val start=radiusStart+radiusEnd
            p.g(start,0f); p.f(w-radiusEnd,0f); p.i(w,0f,w,radiusEnd)
            p.f(w,h-radiusEnd); p.i(w,h,w-radiusEnd,h)
            // With cutBottomRight the bottom runs to x=0; otherwise it stops at radiusStart +
            // bottomInset.
            if (cutBottomRight) { p.f(0f,h); p.i(radiusStart,h,radiusStart,h-bottomRadius) } else { p.f(radiusStart+bottomInset,h); p.i(radiusStart,h,radiusStart,h-bottomInset) }
            p.f(radiusStart,radiusEnd); p.i(radiusStart,0f,start,0f)
        }
        p.c()
    }
}
