package k5

import app.model.UiSettings

/** The chat's look settings under the shrunk name the appearance preview (ContentLambda) reads them by. */
typealias a_2 = UiSettings

/** showPattern. */
val UiSettings.f: Boolean get() = showPattern
