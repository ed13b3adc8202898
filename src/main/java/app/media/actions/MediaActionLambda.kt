/*
 * Dispatches one of eight UI callbacks chosen by variant. It reads the four captured slots as
 * whatever types that branch needs, and its single argument as the event value. The branches cover
 * upload progress, tapping a name, toggling a message, finishing a voice recording, picking media,
 * jumping to a message, tap seeking in a player and saving an edited string. Each branch casts the
 * slots itself, so the constructor must get objects that match the variant, or invoke throws
 * ClassCastException.
 */
package app.media.actions

import android.content.Context
import android.net.Uri
import app.chat.ui.AdpcmFormat as AdpcmTables
import app.chat.ui.AudioRecorder
import app.chat.ui.bridge.ChatScreenKt
import app.chat.ui.ChatViewModel
import app.chat.ui.PeerChatParams
import app.chat.ui.UiMessage
import collections.ByteCopy
import com.fenterio.app.data.send.OutboxManager
import com.fenterio.app.data.send.Outgoing
import app.startup.AppContainer
import coroutines.CoroutineBuilders
import geometry.getX
import geometry.packedValue
import haptics.perform
import navigation.navigate
import app.ui2.syncNickname
import screens.NavTabState
import app.chat.nav.StateSetter
import screens.TagProfileAction
import strings.StringHashing
import app.components.VideoComposables
import java.io.File
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.media3.common.Player
import androidx.navigation.NavController

/**
 * The captured slots are untyped and their meaning depends on variant; for example, variant 0
 * expects an OutboxManager, an Outgoing, a File and an IntArray, in that order.
 */
class MediaActionLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val variant: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (variant) {
            0 -> {
                // Variant 0 reports bytes sent against the captured file's length, which is read
                // anew on every callback.
                val sentBytes = value as Long
                val id = (second as Outgoing).id
                val length = (third as File).length()
                (first as OutboxManager).updateProgress(id, sentBytes, length, fourth as IntArray)
            }

            1 -> {
                val name = value as String
                // Names starting with "g-" open the chat route directly; the ignoreCase argument
                // is false, so "G-" does not match.
                val isGroup = name.startsWith("g-", false)
                val navController = first as NavController
                if (isGroup) {
                    NavController.navigate(navController, StringHashing.concat("chat/", name, "?jump=0"), null, 6)
                } else {
                    val currentName = third as MutableState<String>
                    // An empty current name never matches, so a blank state cannot send every name
                    // to the own-profile tab; both sides pass through normalizeName and are
                    // compared case-insensitively.
                    if (currentName.value.length > 0 &&
                        VideoComposables.normalizeName(name)
                            .equals(VideoComposables.normalizeName(currentName.value), ignoreCase = true)
                    ) {
                        // A name matching the current one switches to the profile tab and pops
                        // back, rather than pushing a profile route.
                        NavTabState.selectedTab.value = "profile"
                        navController.popBackStack()
                    } else if (name.startsWith("#", false)) {
                        val action = TagProfileAction(fourth as AppContainer, name, navController, null)
                        // Names starting with "#" are handled asynchronously by TagProfileAction
                        // in the captured scope, rather than by navigating at once.
                        CoroutineBuilders.launch(second as CoroutineScope, null, null, action, 3)
                    } else {
                        NavController.navigate(navController, "profile/$name", null, 6)
                    }
                }
            }

            2 -> {
                (first as HapticFeedback).perform(0)
                val message = second as UiMessage
                // Messages with a positive id go to onToggle, while zero or negative ids run the
                // fallback callback; the haptic feedback above fires in both cases.
                if (message.messageId > 0L) {
                    (third as PeerChatParams).onToggle.invoke(message)
                } else {
                    (fourth as () -> Any?).invoke()
                }
            }

            3 -> {
                val recorder = first as AudioRecorder
                val isRecording = second as MutableState<Boolean>
                val level = third as MutableState<Float>
                val onVoiceRecorded = fourth as (Any?, Any?) -> Any?
                val send = value as Boolean
                var bytes: ByteArray? = null
                // The recording UI state is cleared first, whether the take is sent or discarded.
                isRecording.value = false
                level.value = 0.0f
                if (send) {
                    // Duration is taken before stop(), from the sample count at 24000 samples per
                    // second; for example, 36000 samples give 1500 ms.
                    val durationMs = recorder.sampleCount * 1000L / 24000
                    recorder.stop()
                    // Recordings under half a second at 24 kHz are dropped
                    if (recorder.sampleCount >= 12000) {
                        val samples = recorder.samples
                        val count = recorder.sampleCount
                        // 78-byte header (prefix, sample rate, sample count, 64-bar waveform), then 4-bit ADPCM
                        val encoded = ByteArray((count + 1) / 2 + 78)
                        ByteCopy.copyInto(AdpcmTables.header, encoded, 0, 0, 0, 14)
                        AdpcmTables.putInt(encoded, 6, 24000)
                        AdpcmTables.putInt(encoded, 10, count)

                        // Waveform: RMS of 64 equal slices, scaled to 0..255
                        val levels = DoubleArray(64)
                        val waveform: ByteArray
                        if (count != 0) {
                            for (bar in 0 until 64) {
                                val total = count.toLong()
                                val bars = 64L
                                // Slice bounds use long arithmetic so that bar * count cannot
                                // overflow Int; with 100 samples, bar 0 covers 0 until 1 and bar 1
                                // covers 1 until 3.
                                val start = (bar * total / bars).toInt()
                                // Every slice holds at least one sample, so the division by end -
                                // start below is never by zero.
                                var end = Math.max(start + 1, ((bar + 1) * total / bars).toInt())
                                if (end > count) {
                                    end = count
                                }
                                var sum = 0.0
                                for (i in start until end) {
                                    val sample = samples[i].toDouble()
                                    sum += sample * sample
                                }
                                levels[bar] = Math.sqrt(sum / (end - start))
                            }
                            var peak = levels[0]
                            for (bar in 1..63) {
                                peak = Math.max(peak, levels[bar])
                            }
                            // A floor of 400 on the peak keeps near-silent recordings from being
                            // stretched to full-height bars.
                            if (peak < 400.0) {
                                peak = 400.0
                            }
                            waveform = ByteArray(64)
                            for (bar in 0 until 64) {
                                // Each bar is its RMS relative to the loudest bar, so a bar at
                                // half the peak becomes 127.
                                waveform[bar] = (levels[bar] / peak * 255).toInt().coerceIn(0, 255).toByte()
                            }
                        } else {
                            waveform = ByteArray(64)
                        }
                        ByteCopy.copyInto(waveform, encoded, 14, 0, 0, 12)

                        // IMA ADPCM, two samples per byte, low nibble first
                        var predicted = 0
                        var stepIndex = 0
                        for (i in 0 until count) {
                            val diff = samples[i] - predicted
                            val step = AdpcmTables.stepSizes[stepIndex]
                            var magnitude = Math.abs(diff)
                            // The 8 bit holds the sign, and bits 4, 2 and 1 approximate the
                            // magnitude in steps of step, step/2 and step/4. With step 16 and diff
                            // 30, 30 ≥ 16 gives code 4, the remainder 14 ≥ 8 gives 6 and the
                            // remainder 6 ≥ 4 gives 7, so delta is 2 + 16 + 8 + 4 = 30.
                            var code = if (diff < 0) 8 else 0
                            var delta = step shr 3
                            if (magnitude >= step) {
                                code = code or 4
                                magnitude -= step
                                delta += step
                            }
                            val half = step shr 1
                            if (magnitude >= half) {
                                code = code or 2
                                magnitude -= half
                                delta += half
                            }
                            val quarter = step shr 2
                            if (magnitude >= quarter) {
                                code = code or 1
                                delta += quarter
                            }
                            // The predictor tracks what a decoder will rebuild rather than the
                            // true sample, so quantization error does not build up; it is clamped
                            // to the 16-bit range.
                            predicted = (if ((code and 8) != 0) predicted - delta else predicted + delta).coerceIn(-32768, 32767)
                            // stepIndex stays within 0..88, the bounds used to index stepSizes.
                            stepIndex = (stepIndex + AdpcmTables.indexSteps[code]).coerceIn(0, 88)
                            val index = i / 2 + 78
                            // Even samples write the low nibble alone, and odd samples shift their
                            // code into the high nibble and OR in the byte already written.
                            if (i % 2 != 0) {
                                code = code shl 4 or encoded[index].toInt()
                            }
                            encoded[index] = code.toByte()
                        }
                        bytes = encoded
                    }
                    // bytes stays null for takes under the threshold, so nothing is passed to
                    // onVoiceRecorded.
                    if (bytes != null) {
                        onVoiceRecorded.invoke(bytes, durationMs)
                    }
                } else {
                    recorder.stop()
                }
            }

            4 -> {
                val uris = value as List<Uri>
                // A single URI is stored in the state; an empty list falls into the other branch
                // and goes to sendPhotos as it is.
                if (uris.size == 1) {
                    val uri = uris[0]
                    (third as MutableState<Uri?>).value = uri
                } else {
                    val context = second as Context
                    // Quality comes from the "video_quality" preference and is 720 when the
                    // preference is unset.
                    val quality = context.getSharedPreferences("meow_ui", 0).getInt("video_quality", 720)
                    val onResult = StateSetter(6, fourth as MutableState<Any?>)
                    ChatViewModel.sendPhotos(first as ChatViewModel, context, uris, quality, onResult)
                }
            }

            5 -> {
                val messageId = value as Long
                // Variant 5 passes the captured scope, list, list state and view model to
                // scrollToMessage, together with the tapped id.
                ChatScreenKt.scrollToMessage(
                    first as CoroutineScope,
                    second as List<*>,
                    third as LazyListState,
                    fourth as ChatViewModel,
                    messageId
                )
            }

            6 -> {
                // A tap on the left half seeks back 10 s, on the right half forward 10 s
                val seekBack = Offset.getX((value as Offset).packedValue) <
                    (first as PointerInputScope).size.width / 2
                val player = second as Player
                // The target can be negative or past the end. The clamp below keeps it between 0
                // and the duration, counting a negative duration as 0; for example, a back seek
                // from 5000 ms lands at 0. The fourth state then records the direction as -1 or 1.
                val target = player.currentPosition + (if (seekBack) -10000L else 10000L)
                player.seekTo(target.coerceIn(0L, (third as MutableLongState).longValue.coerceAtLeast(0L)))
                (fourth as MutableState<Int>).value = if (seekBack) -1 else 1
            }

            else -> {
                // This branch serves every variant above 6. It clears the flag in the second slot
                // before launching syncNickname, so the flag drops whatever the job later does.
                val newBio = value as String
                (second as MutableState<Boolean>).value = false
                val job: suspend CoroutineScope.() -> Unit = { syncNickname(third as AppContainer, newBio, fourth as MutableState<Any?>) }
                CoroutineBuilders.launch(first as CoroutineScope, null, null, job, 3)
            }
        }
        // Every branch falls through to here, so callers always receive Unit.
        return Unit
    }
}
