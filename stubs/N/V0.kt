// Stands for the shrunk name of Compose's PathBuilder as the inlined material-icons builders use it: each shrunk call appends the PathNode the real builder would, to the node list k.
package N

import androidx.compose.ui.graphics.vector.PathNode

/** The int the shrunk constructor takes is not used. */
class V0(@Suppress("UNUSED_PARAMETER") unused: Int) {
    /** The nodes, in call order (PathBuilder.nodes). */
    @JvmField
    val k: ArrayList<PathNode> = ArrayList()

    private fun add(node: PathNode): V0 = apply { k.add(node) }

    /** close(). */
    fun i() = add(PathNode.Close)

    /** moveTo(x, y). */
    fun q(x: Float, y: Float) = add(PathNode.MoveTo(x, y))

    /** lineTo(x, y). */
    fun o(x: Float, y: Float) = add(PathNode.LineTo(x, y))

    /** lineToRelative(dx, dy). */
    fun p(dx: Float, dy: Float) = add(PathNode.RelativeLineTo(dx, dy))

    /** horizontalLineTo(x). */
    fun m(x: Float) = add(PathNode.HorizontalTo(x))

    /** horizontalLineToRelative(dx). */
    fun n(dx: Float) = add(PathNode.RelativeHorizontalTo(dx))

    /** verticalLineTo(y). */
    fun u(y: Float) = add(PathNode.VerticalTo(y))

    /** verticalLineToRelative(dy). */
    fun v(dy: Float) = add(PathNode.RelativeVerticalTo(dy))

    /** curveTo(x1, y1, x2, y2, x3, y3). */
    fun j(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = add(PathNode.CurveTo(x1, y1, x2, y2, x3, y3))

    /** curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3). */
    fun k(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) =
        add(PathNode.RelativeCurveTo(dx1, dy1, dx2, dy2, dx3, dy3))

    /** reflectiveCurveTo(x1, y1, x2, y2). */
    fun r(x1: Float, y1: Float, x2: Float, y2: Float) = add(PathNode.ReflectiveCurveTo(x1, y1, x2, y2))

    /** reflectiveCurveToRelative(dx1, dy1, dx2, dy2). */
    fun s(dx1: Float, dy1: Float, dx2: Float, dy2: Float) = add(PathNode.RelativeReflectiveCurveTo(dx1, dy1, dx2, dy2))
}
