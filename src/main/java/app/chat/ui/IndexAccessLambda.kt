/*
 * Reads items[idx] the same way for every variant value. An idx below 0, or at or above
 * items.size, throws IndexOutOfBoundsException.
 */
package app.chat.ui

class IndexAccessLambda(
    val variant: Int,
    val items: List<Any?>,
) : Function1<Int, Any?> {
    override operator fun invoke(idx: Int): Any? {
        when (variant) {
            0 -> items[idx]
            1 -> items[idx]
            2 -> items[idx]
            3 -> items[idx]
            4 -> items[idx]
            5 -> items[idx]
            6 -> items[idx]
            else -> items[idx]
        }
        return null
    }
}
