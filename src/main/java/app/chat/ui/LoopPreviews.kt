package app.chat.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * The muted looping previews of video cards: how many hold a player now (at most 2, counted under
 * this object's lock), and whether they play (they do unless switched off).
 */
object LoopPreviews {
    var active: Int = 0

    val enabled: MutableState<Boolean> = mutableStateOf(true)
}
