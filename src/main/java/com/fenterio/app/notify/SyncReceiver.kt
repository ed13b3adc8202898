package com.fenterio.app.notify

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.push.syncTask
import com.fenterio.app.MeowApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The unread sync broadcast: shows the unread chats as notifications when signed in and enabled. */
class SyncReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val graph = (context.applicationContext as MeowApp).graph
        // The broadcast stays open until syncTask finishes it.
        val pending = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            syncTask(graph, context.applicationContext, pending)
        }
    }
}
