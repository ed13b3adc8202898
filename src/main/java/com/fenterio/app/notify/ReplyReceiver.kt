package com.fenterio.app.notify

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.RemoteInput
import app.push.replyTask
import app.util2.EXTRA_PEER
import app.util2.KEY_REPLY_TEXT
import com.fenterio.app.MeowApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A message notification's action (the inline reply, `com.fenterio.app.REPLY`): sends the typed
 * text to the chat's peer, marks the chat read and clears its notification.
 */
class ReplyReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val peer = intent.getStringExtra(EXTRA_PEER) ?: return
        val text = RemoteInput.getResultsFromIntent(intent)?.getCharSequence(KEY_REPLY_TEXT)?.toString()
        val graph = (context.applicationContext as MeowApp).graph
        // The broadcast stays open until replyTask finishes it.
        val pending = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            replyTask(graph, intent, text, peer, context.applicationContext, pending)
        }
    }
}
