package m5

/**
 * A merged group of the app's one-argument callbacks, chosen by [kind]. Kind 8 is the appearance
 * preview's quote tap on its sample bubbles, which does nothing.
 */
class r_2(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            else -> Unit
        }
    }
}
