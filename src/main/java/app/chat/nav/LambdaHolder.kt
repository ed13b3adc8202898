package app.chat.nav

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Whether the login route takes back presses (ChatDestinationContent kind 0) and pops back to the
 * screen under it. False while login is the start screen, the only case the app has so far.
 */
object LambdaHolder {
    val enabled: MutableState<Boolean> = mutableStateOf(false)
}
