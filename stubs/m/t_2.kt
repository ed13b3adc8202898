// Stands for the shrunk name of Compose animation's AnimatedVisibilityScope (the receiver of AnimatedVisibility's content).
package m

typealias t_2 = androidx.compose.animation.AnimatedVisibilityScope
