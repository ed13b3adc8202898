// Stands for the shrunk members of Compose's DrawScope: its size and Dp-to-px members, drawArc (k0), and the drawRect/drawLine/drawCircle/drawImage/drawPath/drawRoundRect `$default` statics.
package i0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

// Colors, offsets and sizes travel as their packed Long values, as in the shrunk code.

/** size, packed as Compose packs it (width's float bits high, height's low). */
fun DrawScope.d(): Long = (size.width.toRawBits().toLong() shl 32) or (size.height.toRawBits().toLong() and 0xFFFFFFFFL)

/** dp.toPx() for a Dp given as a Float. */
fun DrawScope.B(dp: Float): Float = dp.dp.toPx()

/** dp.toPx() for a Dp given as an Int. */
fun DrawScope.B(dp: Int): Float = dp.dp.toPx()

/**
 * drawRect$default(scope, color, topLeft, size, alpha, style, mask): a set mask bit (1 topLeft,
 * 2 size, 3 alpha, 4 style, 5 colorFilter, 6 blendMode) takes that parameter's default.
 */
fun DrawScope.Companion.f0(
    scope: DrawScope, color: Long, topLeft: Long, size: Long, alpha: Float, style: DrawStyle?, mask: Int,
) {
    val tl = if (mask and 2 != 0) Offset.Zero else unpackOffset(topLeft)
    // drawRect's default size is the scope's size less the top-left offset.
    val sz = if (mask and 4 != 0) Size(scope.size.width - tl.x, scope.size.height - tl.y) else unpackSize(size)
    scope.drawRect(
        color = Color(color.toULong()),
        topLeft = tl,
        size = sz,
        alpha = if (mask and 8 != 0) 1f else alpha,
        style = if (mask and 16 != 0) Fill else style!!,
    )
}

/**
 * drawLine$default(scope, color, start, end, strokeWidth, cap, mask): a set mask bit (3 strokeWidth,
 * 4 cap, 5 pathEffect, 6 alpha, 7 colorFilter, 8 blendMode) takes that parameter's default.
 */
fun DrawScope.Companion.T(
    scope: DrawScope, color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int, mask: Int,
) {
    scope.drawLine(
        color = Color(color.toULong()),
        start = unpackOffset(start),
        end = unpackOffset(end),
        strokeWidth = if (mask and 8 != 0) Stroke.HairlineWidth else strokeWidth,
        cap = if (mask and 16 != 0) Stroke.DefaultCap else strokeCap(cap),
    )
}

/** drawCircle(brush, radius, center) with the other parameters at their defaults. */
fun DrawScope.Companion.E(scope: DrawScope, brush: Brush, radius: Float, center: Long) {
    scope.drawCircle(brush, radius, unpackOffset(center))
}

/**
 * drawLine$default(scope, brush, start, end, strokeWidth, cap, alpha, mask): a set mask bit (3
 * strokeWidth, 4 cap, 5 pathEffect, 6 alpha, 7 colorFilter, 8 blendMode) takes that parameter's default.
 */
fun DrawScope.Companion.g0(
    scope: DrawScope, brush: Brush, start: Long, end: Long, strokeWidth: Float, cap: Int, alpha: Float, mask: Int,
) {
    scope.drawLine(
        brush = brush,
        start = unpackOffset(start),
        end = unpackOffset(end),
        strokeWidth = if (mask and 8 != 0) Stroke.HairlineWidth else strokeWidth,
        cap = if (mask and 16 != 0) Stroke.DefaultCap else strokeCap(cap),
        alpha = if (mask and 64 != 0) 1f else alpha,
    )
}

/**
 * drawImage$default(scope, image, srcOffset, srcSize, dstOffset, dstSize, alpha, style, blend, mask)
 * with IntOffset/IntSize packed (x or width high, y or height low): a set mask bit (1 srcOffset,
 * 2 srcSize, 3 dstOffset, 4 dstSize, 5 alpha, 6 style, 7 colorFilter, 8 blendMode, 9 filterQuality)
 * takes that parameter's default. The shrunk call passes no color filter; blendMode and
 * filterQuality stay at their defaults.
 */
fun DrawScope.Companion.j(
    scope: DrawScope, image: ImageBitmap, srcOffset: Long, srcSize: Long, dstOffset: Long, dstSize: Long,
    alpha: Float, style: DrawStyle?, blendMode: Int, mask: Int,
) {
    val src = if (mask and 2 != 0) IntOffset.Zero else unpackIntOffset(srcOffset)
    val srcSz = if (mask and 4 != 0) IntSize(image.width, image.height) else unpackIntSize(srcSize)
    scope.drawImage(
        image = image,
        srcOffset = src,
        srcSize = srcSz,
        dstOffset = if (mask and 8 != 0) IntOffset.Zero else unpackIntOffset(dstOffset),
        dstSize = if (mask and 16 != 0) srcSz else unpackIntSize(dstSize),
        alpha = if (mask and 32 != 0) 1f else alpha,
        style = if (mask and 64 != 0) Fill else style!!,
    )
}

/**
 * drawArc(color, startAngle, sweepAngle, useCenter = false, topLeft, size, alpha, style, colorFilter,
 * blendMode), the copy with useCenter fixed to false.
 */
fun DrawScope.k0(
    color: Long, startAngle: Float, sweepAngle: Float, topLeft: Long, size: Long, alpha: Float,
    style: DrawStyle, colorFilter: androidx.compose.ui.graphics.ColorFilter?, blendMode: Int,
) {
    drawArc(
        Color(color.toULong()), startAngle, sweepAngle, false, unpackOffset(topLeft), unpackSize(size),
        alpha, style, colorFilter, blendModeOf(blendMode),
    )
}

/** The BlendMode whose packed value is [value] (BlendMode keeps its Int constructor internal); the callers pass 3, SrcOver. */
private fun blendModeOf(value: Int): androidx.compose.ui.graphics.BlendMode = when (value) {
    3 -> androidx.compose.ui.graphics.BlendMode.SrcOver
    else -> throw IllegalArgumentException("BlendMode $value")
}

/**
 * drawPath$default(scope, path, color, style, mask): a set mask bit (2 alpha, 3 style, 4 colorFilter,
 * 5 blendMode) takes that parameter's default.
 */
fun DrawScope.Companion.P(scope: DrawScope, path: androidx.compose.ui.graphics.Path, color: Long, style: DrawStyle?, mask: Int) {
    scope.drawPath(path, Color(color.toULong()), style = if (mask and 8 != 0) Fill else style!!)
}

/**
 * drawRoundRect$default(scope, color, topLeft, size, cornerRadius, style, mask), CornerRadius packed
 * (x's float bits high, y's low): a set mask bit (1 topLeft, 2 size, 3 cornerRadius, 4 style, 5 alpha,
 * 6 colorFilter, 7 blendMode) takes that parameter's default.
 */
fun DrawScope.Companion.x0(scope: DrawScope, color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: DrawStyle?, mask: Int) {
    val tl = if (mask and 2 != 0) Offset.Zero else unpackOffset(topLeft)
    scope.drawRoundRect(
        color = Color(color.toULong()),
        topLeft = tl,
        size = if (mask and 4 != 0) Size(scope.size.width - tl.x, scope.size.height - tl.y) else unpackSize(size),
        cornerRadius = if (mask and 8 != 0) androidx.compose.ui.geometry.CornerRadius.Zero else androidx.compose.ui.geometry.CornerRadius(
            Float.fromBits((cornerRadius ushr 32).toInt()), Float.fromBits(cornerRadius.toInt()),
        ),
        style = if (mask and 16 != 0) Fill else style!!,
    )
}

private fun unpackIntOffset(packed: Long) = IntOffset((packed shr 32).toInt(), packed.toInt())

private fun unpackIntSize(packed: Long) = IntSize((packed shr 32).toInt(), packed.toInt())

// Offset and Size keep their packed constructors internal; these rebuild them from the same bits.
private fun unpackOffset(packed: Long) = Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))

private fun unpackSize(packed: Long) = Size(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))
