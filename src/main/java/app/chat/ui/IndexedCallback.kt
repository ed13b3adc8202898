package app.chat.ui

/**
 * The app's merged one-argument callbacks, chosen by [kind]. Kind 29 is the appearance preview's
 * reply swipe on a sample bubble: the preview answers nothing.
 */
class IndexedCallback(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            else -> Unit
        }
    }
}
