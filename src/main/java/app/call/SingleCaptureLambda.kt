package app.call

import app.chat.ui.UiMessage

/** A lambda over one captured value; [kind] picks what it does with it. */
class SingleCaptureLambda(val kind: Int, val captured: Any?) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = when (kind) {
        // The media viewer's page key: the key of the message on page it.
        13 -> ((captured as List<*>)[it as Int] as UiMessage).key
        else -> throw IllegalArgumentException("kind $kind")
    }
}
