// Stands for Navigation's NavOptionsBuilder (the shrunk code names it NavGraphBuilder); popUpTo takes its options block as a plain Function1.
package app.nav

import androidx.navigation.NavOptionsBuilder

typealias NavGraphBuilder = NavOptionsBuilder

/** popUpTo(route) { popUpToBuilder(this) }. */
fun NavOptionsBuilder.popUpTo(route: String, popUpToBuilder: (Any?) -> Any?) {
    popUpTo(route) { popUpToBuilder(this) }
}
