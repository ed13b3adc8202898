// Stands for the static form of Navigation's NavController that the compiled code calls: navigate's `$default` form.
package navigation

import androidx.navigation.NavOptions

/** navController.navigate(route, navOptions, navigatorExtras); mask bits 1 and 2 take the null defaults. */
fun androidx.navigation.NavController.Companion.navigate(navController: androidx.navigation.NavController, route: String, navOptions: NavOptions?, mask: Int) =
    navController.navigate(route, if (mask and 2 != 0) null else navOptions)
