/*
 * An immutable snapshot of a playing item, holding its key, progress and paused flag, and printed
 * under the name Playing.
 */
package app.chat.ui

data class PlayingState(val key: String, val progress: Float, val paused: Boolean) {
    override fun toString(): String = "Playing(key=$key, progress=$progress, paused=$paused)"
}
