package c5

/** The app's container under the shrunk name the appearance preview (ContentLambda) reads it by. */
typealias k_2 = app.startup.AppContainer
