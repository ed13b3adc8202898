package app.chat.ui

import com.fenterio.app.data.remote.ReplyView

// A quoted message (ReplyView) under the names the message views read.

/** The quoted message is the signed-in user's own. */
val ReplyView.isMine: Boolean get() = mine

/** The quoted message's author as shown. */
val ReplyView.authorName: String get() = fromTitle

/** The quoted message was deleted. */
val ReplyView.isDeleted: Boolean get() = gone

/** The quoted message's kind ("photo", "video", "voice", "file", ... or "" for text). */
val ReplyView.type: String get() = kind

/** The quoted message's text. */
val ReplyView.text: String get() = body
