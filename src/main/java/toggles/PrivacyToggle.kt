package toggles

/** The "hide last seen" switch of the privacy card: ActionCallback's last kind (10), under the name SettingsScreenLambda builds it by. */
typealias PrivacyToggle = app.media.actions.ActionCallback
