package app.chat.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Composables that compiled Kotlin code calls with an explicit composer, which Kotlin source
 * cannot do with a @Composable function: each one runs the composable through a composable lambda
 * called with that composer.
 */
object ScrollToBottomButtonKt {
    /** One reaction chip under a message: renderReaction (mine is whether the bubble is outgoing). */
    @JvmStatic
    fun ReactionChip(emoji: String, count: Int, reacted: Boolean, mine: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) {
        val chip: @Composable () -> Unit = { renderReaction(emoji, count, reacted, mine, onClick = onClick) }
        @Suppress("UNCHECKED_CAST")
        (chip as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
