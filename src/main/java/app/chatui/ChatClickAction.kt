package app.chatui

/** A chat row's click, bound to its chat: the first commit's ChatIdCallback, which hands the chat's nick on. */
typealias ChatClickAction = app.chat.ui.ChatIdCallback
