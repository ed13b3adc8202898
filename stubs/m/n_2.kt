// Stands for the shrunk member c (targetState) of Compose animation's AnimatedContentTransitionScope; Kotlin users import m.c.
package m

import androidx.compose.animation.AnimatedContentTransitionScope

/** targetState. */
fun AnimatedContentTransitionScope<Any?>.c(): Any? = targetState
