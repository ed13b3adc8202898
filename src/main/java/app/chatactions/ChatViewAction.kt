package app.chatactions

/** Home's clear-history confirm (kind 4: closes the dialog and clears the history, for both when chosen). */
internal typealias ChatViewAction = app.chat.nav.ActionRunner
