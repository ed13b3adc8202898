// Stands for the shrunk members of Compose foundation's InteractionSource, its interactions (a) and Flow.collect (m); Kotlin users import s.a and s.m; l_2() builds a MutableInteractionSource.
package s

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** MutableInteractionSource(). */
fun l_2(): MutableInteractionSource = MutableInteractionSource()

/** interactions. */
val InteractionSource.a: Flow<Interaction> get() = interactions

/** collect(collector). */
suspend fun <T> Flow<T>.m(collector: FlowCollector<T>) = collect(collector)
