/*
 * Encodes one conversation with the repository's Json and writes it into the preferences object
 * the caller is already editing.
 */
package com.fenterio.app.data.remote

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import java.util.Locale

// Writes the conversation as JSON under the key "conv_<lowercased id>"
internal class ConversationSaver(
    private val repo: ChatRepository,
    private val id: String,
    private val conversation: Conversation,
) {
    suspend operator fun invoke(editor: MutablePreferences) {
        // Locale.ROOT keeps this key the same in every device locale, and ids that differ only in
        // case overwrite each other.
        val key = stringPreferencesKey("conv_" + id.lowercase(Locale.ROOT))
        val encoded = repo.json.encodeToString(Conversation.serializer(), conversation)
        editor[key] = encoded
    }
}
