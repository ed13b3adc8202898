package media

/**
 * The address of a message's or profile's media: a full URL (or a local file or content URI) as
 * is; a media key from the server under the server's /media/ path. The server is the one
 * ApiClient talks to (the fenterio.api setting).
 */
fun mediaUrl(path: String): String {
    if (path.isEmpty() || path.contains("://") || path.startsWith("/")) return path
    val base = System.getProperty("fenterio.api") ?: "https://chat.example"
    return "$base/media/$path"
}
