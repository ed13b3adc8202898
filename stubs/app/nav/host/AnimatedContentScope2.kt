// Stands for Compose animation's AnimatedContentTransitionScope over Navigation's back stack entries, as NavHost hands it to its transitions.
package app.nav.host

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

typealias AnimatedContentScope2 = AnimatedContentTransitionScope<NavBackStackEntry>
