package app.chat2

/** Which chats the chat list shows; the archive row belongs to All only. */
enum class ListFilter { All }
