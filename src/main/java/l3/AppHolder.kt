package l3

/** The session holder, as the chat repository names it. */
typealias AppHolder = app.session.AppHolder
