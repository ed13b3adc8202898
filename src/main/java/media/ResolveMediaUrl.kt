package media

/** The address of a message's media, under the name the message views use (mediaUrl). */
fun resolveMediaUrl(path: String): String = mediaUrl(path)
