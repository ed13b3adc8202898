// Stands for the shrunk static m of Navigation's NavController, navigate's `$default` form.
package M2

import androidx.navigation.NavController
import androidx.navigation.NavOptions

/** navController.navigate(route, navOptions, navigatorExtras); mask bits 1 and 2 take the null defaults. */
fun NavController.Companion.m(navController: NavController, route: String, navOptions: NavOptions?, mask: Int) =
    navController.navigate(route, if (mask and 2 != 0) null else navOptions)
