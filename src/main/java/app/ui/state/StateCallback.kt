package app.ui.state

/** A checkbox's onCheckedChange (kind 3 stores the value). */
typealias StateCallback = app.chat.nav.StateSetter
