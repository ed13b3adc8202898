package c5

/** The app's settings store under the shrunk name the appearance preview (ContentLambda) reads it by. */
typealias k_2 = app.settings.SettingsStore
