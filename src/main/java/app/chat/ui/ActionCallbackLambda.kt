/*
 * Adapts a no-argument action to a one-argument callback. For kind 1 the argument is cast to
 * MenuItem and clicked before the action runs.
 */
package app.chat.ui

class ActionCallbackLambda(
    private val action: () -> kotlin.Unit,
    private val kind: Int,
) : (Any?) -> Any? {
override fun invoke(o: Any?): Any? {
    when (kind) {
        0 -> { action() }
        1 -> { (o as MenuItem).onClick(); action() }
        2 -> { action() }
        else -> { action() }
    }
    return Unit
}
}
