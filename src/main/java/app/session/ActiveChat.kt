package app.session

/**
 * The nick of the chat that is open on screen, or "" when none is: set when a chat screen opens,
 * cleared when it leaves.
 */
object ActiveChat {
    @JvmField
    @Volatile
    var currentNick: String = ""
}
