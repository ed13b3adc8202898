// Stands for the shrunk name of Compose animation's AnimatedContentTransitionScope.
package m

import androidx.compose.animation.AnimatedContentTransitionScope

typealias n_2 = AnimatedContentTransitionScope<Any?>
