package app.notify

/** The notifications switch of the notifications card: ActionCallback kind 9, under the name ChatScreenLambda builds it by. */
typealias NotificationToggle = app.media.actions.ActionCallback
