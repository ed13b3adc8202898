package app.chat.ui

/**
 * A one-argument callback that writes into a float state, chosen by [kind]. Kind 3 is the
 * appearance preview's font slider: each new value is shown at once, and stored only when the
 * slider is let go.
 */
class FloatStateCallback(private val state: N.e0_2, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            else -> state.k(value as Float)
        }
    }
}
