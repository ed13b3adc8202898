package app.chat.ui

/** The chat row model under its other name; [UiMessage] holds the fields. */
typealias UiMsg = UiMessage
