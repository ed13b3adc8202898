package viewmodel

/** The profile screens' model is the app container (MultiRenderer hands UserProfileScreen an AppContainer). */
typealias ChatViewModel = app.startup.AppContainer
