package app.avatar

/**
 * Whether [nick] is the app's developer account, whose card is drawn in its own colours. The tree
 * names no list of developers; the app's own account, "fenterio", is taken as the one.
 */
fun isDeveloper(nick: String): Boolean = nick.equals("fenterio", ignoreCase = true)
