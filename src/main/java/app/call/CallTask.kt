package app.call

import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import app.chat.ui.id
import app.imagecrop.rotate
import app.imagecrop.squareCrop
import com.fenterio.app.MeowApp
import com.fenterio.app.calls.CallActivity
import com.fenterio.app.calls.CallService
import com.fenterio.app.data.remote.Conversation
import kotlinx.coroutines.launch

/**
 * One callable serving three actions chosen by kind: 0 starts or reopens a call, 1 handles a
 * conversation click, 2 rotates an image being cropped. The meaning of arg1..arg3 and flag depends
 * on kind and is fixed by the matching constructor.
 */
internal class CallTask private constructor(
    private val kind: Int,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    private val flag: Boolean,
) : () -> Unit {

    constructor(activity: CallActivity, nick: String, title: String, video: Boolean) :
        this(0, activity, nick, title, video)

    /**
     * Storage order differs from parameter order: onGroupClick is arg1, onChatClick is arg2.
     */
    constructor(
        onGroupClick: (String) -> Unit,
        flag: Boolean,
        onChatClick: (String) -> Unit,
        conversation: MutableState<Conversation>,
    ) : this(1, onGroupClick, onChatClick, conversation, flag)

    constructor(
        bitmap: MutableState<Bitmap?>,
        rotated: MutableState<Boolean>,
        cropRect: MutableState<FloatArray?>,
        square: Boolean,
    ) : this(2, bitmap, rotated, cropRect, square)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val activity = arg1 as CallActivity
                val nick = arg2 as String
                val title = arg3 as String
                // While a call exists, CallActivity is only brought forward and no second call is
                // started.
                if (CallManager.callState.value != null) {
                    activity.startActivity(
                        Intent(activity, CallActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } else {
                    CallManager.scheduleTimeout()
                    // Ringing state is set before the service starts and the outgoing call is
                    // launched. callId stays empty here, and mic and camera both follow the video
                    // flag.
                    CallManager.callState.value = CallInfo(
                        callId = "",
                        nick = nick,
                        title = title,
                        video = flag,
                        incoming = false,
                        mic = flag,
                        camera = flag,
                        phase = CallPhase.Ringing,
                    )
                    CallService.start(MeowApp.instance!!)
                    CallManager.scope.launch {
                        CallManager.startOutgoingCall(nick, flag, title)
                    }
                }
            }

            1 -> {
                val conversationState = arg3 as MutableState<Conversation>
                val conversation = conversationState.value
                // Groups always go to onGroupClick; a one-to-one chat opens only when flag is
                // false.
                if (conversation.group) {
                    (arg1 as (String) -> Unit)(conversation.id)
                } else if (!flag) {
                    (arg2 as (String) -> Unit)(conversation.id)
                }
            }

            else -> {
                val bitmapState = arg1 as MutableState<Bitmap?>
                // Rotates 90 degrees, then resets the crop to a square or to the full image
                // (0,0,1,1) in normalized coordinates. With no bitmap, the crop is left unchanged
                // but rotated is still set.
                bitmapState.value = bitmapState.value?.let { rotate(it, 90.0f, false) }
                (arg2 as MutableState<Boolean>).value = true
                bitmapState.value?.let { source ->
                    (arg3 as MutableState<FloatArray?>).value =
                        if (flag) squareCrop(source.width, source.height)
                        else floatArrayOf(0.0f, 0.0f, 1.0f, 1.0f)
                }
            }
        }
    }
}
