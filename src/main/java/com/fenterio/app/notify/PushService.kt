package com.fenterio.app.notify

import app.call.ValueLambda
import app.push.delayedNotificationTask
import com.fenterio.app.MeowApp
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking

/**
 * Firebase Cloud Messaging entry point. A data message only says that something changed: the chat
 * list is fetched and its unread chats are shown as notifications.
 */
class PushService : FirebaseMessagingService() {

    // Firebase calls this on its own background thread; the task gives up after 8 seconds.
    override fun onMessageReceived(message: RemoteMessage) {
        val graph = (application as MeowApp).graph
        runBlocking { delayedNotificationTask(graph, this@PushService) }
    }

    // The same hand-off as the token MeowApp fetches at start: uploaded on a thread of its own once
    // a session exists.
    override fun onNewToken(token: String) {
        ValueLambda(6, application).invoke(token)
    }
}
