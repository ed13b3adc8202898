package v5

/**
 * A merged group of the app's one-argument callbacks, chosen by [kind]. Kinds 0 to 3 are the
 * appearance preview's toggle, photo, retry and link callbacks on its sample bubbles; the preview
 * answers none of them.
 */
class g_2(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            else -> Unit
        }
    }
}
