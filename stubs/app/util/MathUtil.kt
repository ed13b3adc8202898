// Stands for Kotlin stdlib's coerceIn(min, max) for Float under an invented holder.
package app.util

object MathUtil {
    @JvmStatic fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}
