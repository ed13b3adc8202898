package app.imagecrop

import androidx.compose.runtime.MutableState

/**
 * The crop overlay's change callback. Kind 0 stores each new crop rect in [cropRect]; [size] is
 * the image size state the overlay was built with.
 */
class CropStateCallback(
    @JvmField val cropRect: MutableState<*>,
    @JvmField val size: MutableState<*>,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        (cropRect as MutableState<Any?>).value = value
        return Unit
    }
}
