package app.chat.ui

/**
 * The chat's do-nothing callbacks of one argument, picked by [kind]: 3 is a gesture handler the
 * video player leaves empty, 4 the progress of a video being saved (the label shows no percent).
 */
class ChatCallbacks(val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {}
}
