package com.fenterio.app.data.remote

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

private val Context.chatCache: DataStore<Preferences> by preferencesDataStore(name = "chat_cache")

/**
 * Offline copy of the chat list and of each conversation, kept as JSON so the screens have
 * something to show before the server answers.
 */
class ChatRepository(context: Context) {
    val json = Json { ignoreUnknownKeys = true }
    private val store = context.applicationContext.chatCache
    private val chatsKey = stringPreferencesKey("chats")

    /** The saved chat list, or null when none is saved or it cannot be read. */
    suspend fun loadChats(): List<ChatView>? = store.data.first()[chatsKey]?.let {
        runCatching { json.decodeFromString(ListSerializer(ChatView.serializer()), it) }.getOrNull()
    }

    suspend fun saveChats(chats: List<ChatView>) {
        store.edit { it[chatsKey] = json.encodeToString(ListSerializer(ChatView.serializer()), chats) }
    }

    /** The saved conversation with id (any case), or null. */
    suspend fun loadConversation(id: String): Conversation? =
        store.data.first()[stringPreferencesKey("conv_" + id.lowercase(Locale.ROOT))]?.let {
            runCatching { json.decodeFromString(Conversation.serializer(), it) }.getOrNull()
        }

    suspend fun saveConversation(id: String, conversation: Conversation) {
        store.edit { ConversationSaver(this, id, conversation)(it) }
    }

    /** Forgets every saved list and conversation. */
    suspend fun clearChats() {
        store.edit { it.clear() }
    }
}
