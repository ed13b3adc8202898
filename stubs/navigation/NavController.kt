// Stands for the static forms of Navigation's NavController that the compiled code calls: navigate's `$default` form and popBackStack.
package navigation

import androidx.navigation.NavOptions

/** navController.navigate(route, navOptions, navigatorExtras); mask bits 1 and 2 take the null defaults. */
fun androidx.navigation.NavController.Companion.navigate(navController: androidx.navigation.NavController, route: String, navOptions: NavOptions?, mask: Int) =
    navController.navigate(route, if (mask and 2 != 0) null else navOptions)

/** navController.popBackStack(). */
fun androidx.navigation.NavController.Companion.popBackStack(navController: androidx.navigation.NavController) = navController.popBackStack()
