package chats

/** The chat strip's click (kind 2 shows the archive). */
typealias ChatsLambda = app.call.StateSetterAction
