// Stands for the shrunk name of Compose animation's InfiniteTransition.TransitionAnimationState; n is the State it reads its value from.
package n

import androidx.compose.runtime.State

class H(@JvmField val n: State<*>)
