// Stands for popUpTo of Navigation's NavOptionsBuilder (the shrunk code names the builder NavGraphBuilder), which takes its options block as a plain Function1.
package app.nav

import androidx.navigation.NavOptionsBuilder

/** popUpTo(route) { popUpToBuilder(this) }. */
fun NavOptionsBuilder.popUpTo(route: String, popUpToBuilder: (Any?) -> Any?) {
    popUpTo(route) { popUpToBuilder(this) }
}
