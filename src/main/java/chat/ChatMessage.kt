package chat

/** A message as the media viewer takes it: its photo ([mediaPath]) and size, with who sent it when. */
data class ChatMessage(
    val id: Long,
    val text: String,
    val outgoing: Boolean,
    val timestamp: Long,
    val type: String,
    val mediaPath: String,
    val mediaWidth: Int,
    val mediaHeight: Int,
)
