/*
 * Loads a message's voice bytes on the IO dispatcher, decodes them with decodeAdpcm on Default,
 * and stores the result in out, or stores null when the fetch returns nothing.
 */
package app.chat.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VoiceCacheLoader(private val context: Context, private val source: UiMessage, private val out: MutableState<Any?>) {
    suspend fun load() {
        val bytes = withContext(Dispatchers.IO) { VoiceFileFetcher(source, context).fetch() }
        out.value = if (bytes != null) withContext(Dispatchers.Default) { decodeAdpcm(bytes) } else null
    }
}
