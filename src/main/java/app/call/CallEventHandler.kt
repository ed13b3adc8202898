/*
 * Runs one of several call-screen callbacks picked by kind, and the single captured string serves
 * every branch, whether as the notifier argument, the default sender label or the content
 * description. Kind 0 launches ICE candidate sending, and kind 1 reacts to peer-connection state
 * changes. Kinds 2 and 3 return a label for a message, and every other kind sets semantics on a
 * receiver.
 */
package app.call

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.chat.ui.UiMessage
import app.drawing.LocaleStrings
import app.labels.Ops
import kotlinx.coroutines.launch
import org.webrtc.PeerConnection

internal class CallEventHandler(
    private val fallback: String,
    private val kind: Int,
) : (Any) -> Any {

    override fun invoke(arg: Any): Any {
        when (kind) {
            0 -> {
                // Отправляем кандидат в фоне.
                val entry = arg as String
                // The launch returns at once, so the candidate is sent on the shared scope while
                // this callback returns Unit.
                scope.launch { iceCandidateSender(fallback, entry) }
            }

            1 -> {
                when (arg as PeerConnection.PeerConnectionState) {
                    // Соединение установлено — звонок стал активным, пошёл отсчёт длительности.
                    PeerConnection.PeerConnectionState.CONNECTED -> {
                        val current = callState.value
                        // A null snapshot stays null, and a call that is already Active keeps its
                        // since value, so repeated CONNECTED events don't restart the duration
                        // count.
                        callState.value = current?.let {
                            if (it.phase != CallPhase.Active)
                                it.copy(phase = CallPhase.Active, since = System.currentTimeMillis())
                            else it
                        }
                    }
                    // Соединение упало — уведомляем в фоне и завершаем звонок.
                    PeerConnection.PeerConnectionState.FAILED -> {
                        scope.launch { hangupNotifier(fallback) }
                        // The notifier runs in the background, so the call is ended right away and
                        // not after the notification completes.
                        endCall(LocaleStrings.translate("Соединение потеряно"))
                    }
                    else -> Unit
                }
            }
            2 -> {
                arg as UiMessage
                // The cast still rejects any argument that isn't a UiMessage, but the label is
                // always the captured string.
                return fallback
            }

            3 -> {
                val arg = arg as UiMessage
                // For example, a foreign message with an empty fromTitle yields the captured
                // string, while an own message always yields the translated self label.
                return if (arg.mine) LocaleStrings.translate("Вы")
                else arg.fromTitle.ifEmpty { fallback }
            }

            else -> {
                val target =
                    arg as SemanticsPropertyReceiver
                target.contentDescription = fallback
                Ops.setFlags(target, 5)
            }
        }
        return Unit
    }
}
