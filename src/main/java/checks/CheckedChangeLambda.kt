package checks

/** The clear-history dialog's checkbox onCheckedChange (kind 13 stores the value). */
typealias CheckedChangeLambda = app.chat.nav.StateSetter
