package text

/** Nicks as links and handles show them. */
object Usernames {
    /** [raw] without spaces around it and without a leading "@". */
    @JvmStatic
    fun clean(raw: String): String = raw.trim().removePrefix("@")
}
