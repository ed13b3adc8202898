// Stands for the builder of Navigation's NavArgumentBuilder: the argument builder whose type, defaultValue and nullable the code sets (the builder itself, whose properties hand on to its private NavArgument.Builder).
package app.nav

import androidx.navigation.NavArgumentBuilder

/** The builder whose type, defaultValue and nullable are set. */
val NavArgumentBuilder.builder: NavArgumentBuilder
    get() = this
