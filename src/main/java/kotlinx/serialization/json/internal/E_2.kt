package kotlinx.serialization.json.internal

import androidx.lifecycle.viewModelScope
import app.chat.ui.ChatViewModel
import app.push.uploadTokenTask
import androidx.compose.runtime.MutableState
import app.startup.AppContainer
import com.fenterio.app.data.remote.GroupView
import com.fenterio.app.data.remote.MsgView
import com.fenterio.app.data.remote.SessionView
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The app's merged no-argument lambdas that capture two values; [kind] picks the body. Callers:
 * kind 2 ValueLambda 6 (push token), 8 ConversationContent (unpin), 14 ControlButtonsContent
 * (rotate), 16 ConversationContent (share link), 20 ChatComposeLambda (session row).
 */
class E_2(private val a: Any?, private val kind: Int, private val b: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> {
                // Runs on the thread ValueLambda 6 starts for this token, and blocks it until a
                // session cookie exists and the upload has been tried once.
                val container = a as AppContainer
                val token = b as String
                runBlocking { uploadTokenTask(container, token) }
            }
            8 -> {
                // Unpins the message shown in the pinned bar.
                val viewModel = a as ChatViewModel
                val message = b as MsgView
                viewModel.viewModelScope.launch { viewModel.repository.setMessagePinned(message.id, false) }
            }
            14 -> {
                // Turns the video a quarter clockwise; the crop rect turns with the frame.
                val rotation = a as androidx.compose.runtime.MutableIntState
                rotation.intValue = (rotation.intValue + 90) % 360
                @Suppress("UNCHECKED_CAST")
                val crop = b as MutableState<FloatArray>
                val r = crop.value
                crop.value = floatArrayOf(1f - r[3], r[0], 1f - r[1], r[2])
            }
            16 -> {
                // Shares the group's invite link through the card's share callback.
                (a as (String) -> Unit)((b as GroupView).invite)
            }
            20 -> {
                // Selects the tapped session row, as DevicesScreen's own rows do.
                @Suppress("UNCHECKED_CAST")
                (b as MutableState<SessionView?>).value = a as SessionView
            }
            // The other kinds belong to the screens that create them and are added with those.
            else -> throw IllegalStateException("E_2 kind $kind is not written yet")
        }
    }
}
