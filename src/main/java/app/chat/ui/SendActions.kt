package app.chat.ui

/** Click callbacks of the composer's buttons; [kind] 0 is the send button, which hands on to [callback]. */
class SendActions(
    private val callback: () -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> callback()
        }
    }
}
