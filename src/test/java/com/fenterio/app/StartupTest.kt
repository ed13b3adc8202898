/*
 * Covers what MainActivity does at startup. The tests check how an incoming link becomes the
 * pending route in deepLink and how a later intent replaces or keeps it. They also check that a
 * signed-in start registers a device session, asks for the notification permission and reports
 * presence only while resumed, and how the notification channels are named. Tests launch their own
 * activities against the shared TestServer, which the class touches once before any test runs.
 */
package com.fenterio.app

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.drawing.LocaleStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class StartupTest {
    /**
     * The rule starts no activity; each test launches its own.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun deepLinksGiveThePendingRoute() {
        resetApp()
        // Launches an explicit ACTION_VIEW intent for link, reads deepLink while the activity
        // runs, and closes it through use.
        fun route(link: String): String? {
            var value: String? = null
            ActivityScenario.launch<MainActivity>(Intent(Intent.ACTION_VIEW, Uri.parse(link), app, MainActivity::class.java))
                .use { it.onActivity { activity -> value = activity.deepLink.value } }
            return value
        }
        // Expected mapping: join gives j:, channel gives h:, bot gives c:, a bare path gives p:,
        // and a media path gives no route.
        assertEquals("j:x", route("fenterio://join/x"))
        assertEquals("h:y", route("https://chat.example/channel/y"))
        assertEquals("c:z", route("https://chat.example/bot/z"))
        assertEquals("p:somebody", route("https://chat.example/somebody"))
        assertNull(route("https://chat.example/media/somebody"))
    }

    @Test
    fun newIntentWithoutLinkKeepsThePendingRoute() {
        resetApp()
        // Built by hand instead of through ActivityScenario, so newIntent reaches the same running
        // activity.
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("fenterio://channel/news")))
            // Not made visible: a window this controller attaches stays registered with Compose after
            // destroy and keeps later tests' compose rules from ever idling.
            .create().start().resume()
        assertEquals("h:news", controller.get().deepLink.value)
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("fenterio://join/club")))
        assertEquals("j:club", controller.get().deepLink.value)
        // An intent without data must leave the previous route in place.
        controller.newIntent(Intent(app, MainActivity::class.java))
        assertEquals("j:club", controller.get().deepLink.value)
        controller.pause().stop().destroy()
    }

    @Test
    fun signedInStartRegistersDeviceAndReportsPresenceWhileResumed() {
        resetApp("erin")
        val server = TestServer.server
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitFor { server.online("erin") }
            // The session must carry this app's name and version string.
            compose.waitFor { server.sessions("erin").any { it.app == "FenteRio Android 1.5.2" } }
            it.onActivity { activity ->
                val asked = shadowOf(activity).lastRequestedPermission?.requestedPermissions.orEmpty()
                // The only permission requested must be POST_NOTIFICATIONS.
                assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.toList())
            }
            // STARTED pauses the activity without stopping it; presence must drop to offline then.
            it.moveToState(Lifecycle.State.STARTED)
            compose.waitFor { !server.online("erin") }
        }
    }

    @Test
    fun notificationChannelsAreNamedInTheChosenLanguage() {
        val manager = app.getSystemService(NotificationManager::class.java)!!
        val messages = manager.getNotificationChannel("meow_messages")
        // Names go through LocaleStrings.translate. The final assertion pins the English name, so
        // it holds only while English is the chosen language.
        assertEquals(LocaleStrings.translate("Сообщения"), messages.name)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, messages.importance)
        val quiet = manager.getNotificationChannel("meow_messages_quiet")
        assertEquals(LocaleStrings.translate("Сообщения без звука"), quiet.name)
        // The quiet channel must have no sound, while the loud one uses IMPORTANCE_HIGH.
        assertNull(quiet.sound)
        assertEquals("Messages", messages.name)
    }

    companion object {
        /**
         * Reading TestServer.server initializes that object before any test in the class runs.
         */
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.server
        }
    }
}
