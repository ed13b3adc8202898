/*
 * A no-argument function whose value is fixed by kind: false for kind 0 and Unit for any other
 * kind, shared as two instances.
 */
package app.state

internal class ConstantProvider(
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any =
        when (kind) {
            0 -> false
            else -> Unit
        }

    companion object {

        val ALWAYS_FALSE = ConstantProvider(0)

        val ALWAYS_UNIT = ConstantProvider(1)
    }
}
