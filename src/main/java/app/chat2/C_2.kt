package app.chat2

/** The chat list's view model under the shrunk name the chat menu sheet (ContentLambda kind 1) reads it by. */
typealias C_2 = ChatViewModel
