package foreground

/**
 * Whether MainActivity is resumed; notification code reads it.
 */
object Preconditions {
    @Volatile
    @JvmStatic
    var isInForeground: Boolean = false
}
