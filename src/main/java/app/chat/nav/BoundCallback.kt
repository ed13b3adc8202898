package app.chat.nav

/** [callback] with its argument bound: kind 0 hands it [value] (the profile's peer to its chat). */
class BoundCallback(
    private val kind: Int,
    private val value: String,
    private val callback: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback(value)
    }
}
