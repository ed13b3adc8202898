package chats

import androidx.compose.runtime.MutableState

/** Click callbacks of the chat list pieces; [kind] 2 (the chat strip) shows or hides the chat selector held in [holder]. */
class ChatsLambda(
    private val kind: Int,
    private val holder: MutableState<*>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            2 -> {
                val shown = holder as MutableState<Boolean>
                shown.value = !shown.value
            }
        }
    }
}
