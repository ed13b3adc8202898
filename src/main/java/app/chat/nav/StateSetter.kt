/*
 * Gives each callback kind a typed write into one shared MutableState, so a single class can serve
 * many UI events. Each kind casts its argument before writing. A value of the wrong type throws
 * ClassCastException and leaves the state untouched.
 */
package app.chat.nav

import androidx.compose.runtime.MutableState
import app.chat.ui.ChatItem
import friends.TabKind
import app.chat.ui.UiMessage
import f0.c_2
import androidx.compose.ui.layout.boundsInWindow
import w0.h
import g0.a
import f0.a
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Writes callback values into [state]; [kind] selects the expected value type, and the text
 * kinds ignore input longer than their limit.
 */
class StateSetter(
    private val kind: Int,
    private val state: MutableState<Any?>,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val v = value as String
                state.value = v
            }
            1 -> {
                val v = value as Float
                state.value = v
            }
            2 -> {
                val v = value as LayoutCoordinates
                val position = v.h(0L)
                state.value = c_2(position)
            }
            3 -> {
                val v = value as Boolean
                state.value = v
            }
            4 -> {
                val v = value as UiMessage
                state.value = v
            }
            5, 6, 7, 8, 9, 10, 11, 12 -> {
                val v = value as String
                state.value = v
            }
            13 -> {
                val v = value as Boolean
                state.value = v
            }
            14 -> {
                // Kind 14 ignores its argument and flips the stored Boolean, so the state must
                // already hold a Boolean.
                state.value = !(state.value as Boolean)
            }
            15 -> {
                val v = value as LayoutCoordinates
                // Unlike kind 2, this kind starts from the coordinates' bounds in the window.
                val position = v.boundsInWindow().a()
                state.value = c_2(position)
            }
            16 -> {
                // Kind 16 ignores its argument and resets the state to false.
                state.value = false
            }
            17 -> {
                val v = value as ChatItem
                state.value = v
            }
            18 -> {
                val v = value as Boolean
                state.value = v
            }
            19 -> {
                val v = value as GraphicsLayerScope
                // Kind 19 only reads the state: the stored Boolean picks 1f or 0f, which is handed
                // to the layer scope's a, and nothing is written back.
                val alpha = if (state.value as Boolean) 1f else 0f
                v.a(alpha)
            }
            20 -> {
                val v = value as FloatArray
                state.value = v
            }
            21, 22 -> {
                val v = value as String
                // Length counts UTF-16 chars: a 64-char string is stored, while a 65-char one is
                // dropped and the previous value is kept.
                if (v.length <= 64) {
                    state.value = v
                }
            }
            23 -> {
                val v = value as String
                // Same rule, with a limit of 255 chars.
                if (v.length <= 255) {
                    state.value = v
                }
            }
            24 -> {
                val v = value as String
                if (v.length <= 64) {
                    state.value = v
                }
            }
            25 -> {
                val v = value as String
                if (v.length <= 255) {
                    state.value = v
                }
            }
            26 -> {
                val v = value as String
                state.value = v
            }
            27 -> {
                val v = value as String
                // Limit of 32 chars, the smallest of the text kinds.
                if (v.length <= 32) {
                    state.value = v
                }
            }
            28 -> {
                val v = value as TabKind
                state.value = v
            }
            else -> {
                // Any kind not listed, including negative ones, expects a String of at most 200
                // chars.
                val v = value as String
                if (v.length <= 200) {
                    state.value = v
                }
            }
        }
    }
}
