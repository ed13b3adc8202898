/*
 * Checks how the app turns a push into notifications. Each test seeds chats on the test server and
 * signs a user in or out through resetApp. It then drives the push service directly, through
 * withService or a broadcast, and reads back what the NotificationManager shows. Notifications are
 * looked up by the id that idOf derives from a peer's nick, so every assertion depends on that
 * formula matching the app's. push() creates and destroys a fresh service each time, so no service
 * state carries from one push to the next.
 */
package com.fenterio.app

import android.app.Notification
import android.app.NotificationManager
import android.app.RemoteInput
import android.content.Intent
import android.os.Bundle
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.settings.SettingsStore
import com.fenterio.app.notify.PushService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class PushTest : AppTest() {
    private val manager get() = app.getSystemService(NotificationManager::class.java)!!

    /** Runs [block] on the app's push service, created and destroyed as the system would. */
    private fun withService(block: (PushService) -> Unit) {
        // create() runs the service's onCreate. destroy() sits in the finally block so it runs
        // even when block throws, and a failed assertion leaves no live service behind.
        val controller = Robolectric.buildService(PushService::class.java).create()
        try {
            block(controller.get())
        } finally {
            controller.destroy()
        }
    }

    /** A data message as FCM delivers it. */
    private fun push() = withService { it.onMessageReceived(RemoteMessage(Bundle())) }

    /** The shown notifications by id. */
    private fun shown(): Map<Int, Notification> = manager.activeNotifications.associate { it.id to it.notification }

    /**
     * The nick is lowercased, so "Quinn" and "quinn" share an id. The sign bit is then masked off
     * and the value folded into 1000..1000999. A hash of -5 gives 2147483643, then % 1_000_000
     * gives 483643, and + 1000 gives 484643.
     */
    private fun idOf(peer: String) = (peer.lowercase().hashCode() and Int.MAX_VALUE) % 1_000_000 + 1000

    /**
     * Both flags are written in one edit, and runBlocking returns only once they are stored, so
     * the next push reads them. An omitted flag goes back to its default: setSettings(silent =
     * true) also re-enables notifications.
     */
    private fun setSettings(enabled: Boolean = true, silent: Boolean = false) = runBlocking {
        SettingsStore.dataStore(app).edit {
            it[SettingsStore.NOTIFICATIONS] = enabled
            it[SettingsStore.SILENT] = silent
        }
    }

    @Test
    fun pushShowsOneNotificationPerUnreadChatOnTheChosenChannel() {
        resetApp("pia")
        // sam's chat holds only pia's own outgoing line, so it must show nothing. rosa's two
        // unread lines share one notification.
        listOf("Quinn", "rosa", "sam").forEach { server.addUser(it) }
        server.sendMessage("Quinn", "pia", "hi pia")
        server.sendMessage("rosa", "pia", "one")
        server.sendMessage("rosa", "pia", "two")
        server.sendMessage("pia", "sam", "nothing unread here")

        push()
        val loud = shown()
        assertEquals(setOf(idOf("Quinn"), idOf("rosa")), loud.keys)
        val rosa = loud.getValue(idOf("rosa"))
        assertEquals("meow_messages", rosa.channelId)
        assertEquals("two", rosa.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // number counts rosa's unread messages, while the text shown is the latest one.
        assertEquals(2, rosa.number)
        // Tapping opens the chat: MainActivity reads the deep link as c:<peer>.
        assertEquals("c:Quinn", MainActivity.extractDeepLink(shadowOf(loud.getValue(idOf("Quinn")).contentIntent).savedIntent))

        setSettings(silent = true)
        push()
        // The check covers every active notification, so the second push must repost both chats on
        // the quiet channel in place of the loud ones.
        assertTrue(shown().values.all { it.channelId == "meow_messages_quiet" })
    }

    @Test
    fun nothingIsShownSignedOutOrDisabledOrWhileTheAppIsInFront() {
        // With no nick the app is signed out, so a push has nobody to notify.
        resetApp()
        listOf("tess", "uli").forEach { server.addUser(it) }
        server.sendMessage("tess", "uli", "hello")
        push()
        assertTrue(shown().isEmpty())

        resetApp("uli")
        setSettings(enabled = false)
        push()
        assertTrue(shown().isEmpty())

        setSettings(enabled = true)
        // While MainActivity is launched, a push must show nothing. Once use has closed it, the
        // same unread chat is shown.
        ActivityScenario.launch(MainActivity::class.java).use {
            push()
            assertTrue(shown().isEmpty())
        }
        push()
        assertEquals(setOf(idOf("tess")), shown().keys)
    }

    @Test
    fun inlineReplySendsTheTextMarksTheChatReadAndClearsTheNotification() {
        resetApp("vera")
        server.addUser("walt")
        server.sendMessage("walt", "vera", "are you there?")
        push()
        // single() requires the notification to carry exactly one action, the reply.
        val action = shown().getValue(idOf("walt")).actions.single()

        // What the system does with the text typed into the notification.
        val typed = Intent()
        // Stores the typed text under the action's remote input key, the way the system fills a
        // reply intent.
        RemoteInput.addResultsToIntent(action.remoteInputs, typed, Bundle().apply {
            putCharSequence(action.remoteInputs.single().resultKey, "yes, here")
        })
        action.actionIntent.send(app, 0, typed)

        // The reply is handled asynchronously, so the test polls the server rather than checking
        // once.
        compose.waitFor { server.messages("vera", "walt").any { it.from == "vera" && it.body == "yes, here" } }
        compose.waitFor { server.messages("vera", "walt").first().read && idOf("walt") !in shown() }
    }

    @Test
    fun theSyncBroadcastShowsTheUnreadChats() {
        resetApp("yara")
        server.addUser("zeke")
        server.sendMessage("zeke", "yara", "still up?")
        // setPackage limits the broadcast to this app's own receivers.
        app.sendBroadcast(Intent("com.fenterio.app.SYNC").setPackage(app.packageName))
        compose.waitFor { idOf("zeke") in shown() }
    }

    @Test
    fun aNewTokenIsRegisteredOnceSignedIn() {
        resetApp()
        withService { it.onNewToken("token-of-xena") }
        // Gives any upload made while signed out 200 ms to reach the server before checking that
        // none arrived.
        Thread.sleep(200)
        assertTrue(server.pushTokens("xena").isEmpty())
        resetApp("xena")
        // Signing in must register the token that arrived earlier.
        compose.waitFor { "token-of-xena" in server.pushTokens("xena") }
    }

    @Test
    fun tappingTheNotificationOpensItsChat() {
        resetApp("abe")
        server.addUser("bea")
        server.sendMessage("bea", "abe", "earlier line")
        server.sendMessage("bea", "abe", "latest line")
        push()
        // What the system starts on a tap: the notification's content intent.
        val tap = shadowOf(shown().getValue(idOf("bea")).contentIntent).savedIntent
        ActivityScenario.launch<MainActivity>(tap).use {
            // Home lists only the last line of a chat; the earlier one shows in the chat itself.
            compose.waitFor { compose.shows("earlier line") }
        }
    }
}
