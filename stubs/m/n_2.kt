// Stands for the shrunk name of Compose animation's AnimatedContentTransitionScope, with its shrunk member c (targetState); Kotlin users import m.c.
package m

import androidx.compose.animation.AnimatedContentTransitionScope

typealias n_2 = AnimatedContentTransitionScope<Any?>

/** targetState. */
fun AnimatedContentTransitionScope<Any?>.c(): Any? = targetState
