/*
 * Holds the shared redirect flag and, when asked, reloads chats before starting MainActivity.
 */
package app.chat.nav

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.compose.runtime.mutableStateOf

import app.startup.AppContainer

import com.fenterio.app.MainActivity

internal object MainRedirector {
    @JvmField val redirectPending = mutableStateOf(false)

    suspend fun startMainActivity(context: Context, appContainer: AppContainer) {
        val repo = appContainer.conversationRepository
        // The cached chats and conversations are dropped first, so loadChats fills them anew.
        repo.chats = null
        repo.conversations.clear()
        repo.dataSource.loadChats()
        // Chats are reloaded even when the context is not an Activity; in that case only the
        // activity start is skipped.
        val activity = context as? Activity ?: return
        activity.startActivity(Intent(activity, MainActivity::class.java).addFlags(268468224))
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
