package screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The home screen's selected tab ("chats", "profile" ...), set from outside to switch tabs. */
object NavTabState {
    val selectedTab: MutableState<String> = mutableStateOf("chats")
}
