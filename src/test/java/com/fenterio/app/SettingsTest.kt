/*
 * Drives the settings screens of MainActivity end to end. Each test gets fresh users me and ann
 * (ann has already written to me), signs in as me, and opens settings from home through
 * openSettings. It then checks both what the UI shows and what the server, the DataStore or the
 * shared preferences end up holding. Labels are found by passing their Russian text through t.
 * Theme and language are app-wide state, so stop resets them on the activity's thread and removes
 * their stored preferences. Tests that replace the activity keep scenario pointing at the live
 * one, so stop closes the right one.
 */
package com.fenterio.app

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.performSemanticsAction
import android.app.NotificationManager
import android.os.Bundle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.runtime.snapshots.Snapshot
import com.fenterio.app.notify.PushService
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.Robolectric
import android.content.Intent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowInsetsControllerCompat
import palette.BackgroundColor
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.performTextInput
import app.maintenance.CacheSizeReporter
import app.settings.SettingsStore
import kotlinx.coroutines.flow.first
import app.i18n.Language
import app.ui3.ThemeSettings
import com.fenterio.app.data.remote.ApiClient
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Pins the screen to 411×891 dp, so every test lays the screens out at the same size.
 */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(AndroidJUnit4::class)
class SettingsTest : AppTest() {
    /**
     * JUnit builds a new instance for each test, so each test reads next once and advances it. The
     * number it reads tags its user names.
     */
    private val n = next++
    private val me = "setme$n"
    private val ann = "setann$n"

    @Before
    fun start() {
        // Both users must exist before ann's message is sent. Signing in comes last so the app
        // starts with that chat already on the server.
        server.addUser(me)
        server.addUser(ann, "Ann Set$n")
        server.sendMessage(ann, me, "hello from ann")
        resetApp(me)
    }

    // The theme and the language are app-wide states that outlive the test.
    private val english = Language.isEnglish()

    @After
    override fun stop() {
        // Put back on the main thread while the screen still observes them, and hand the
        // changes on at once, so no snapshot change is left pending for the next test.
        scenario?.onActivity {
            // Written only when it differs, so a test that left the language alone triggers no
            // recomposition.
            if (Language.isEnglish() != english) Language.englishState.value = english
            // setTheme is called only when the light theme was left on.
            if (ThemeSettings.lightThemeState.value == true) ThemeSettings.setTheme(1, it)
            Snapshot.sendApplyNotifications()
        }
        // The scenario is closed after the state is restored, because the restore runs on the
        // activity's thread.
        scenario?.close()
        // commit() writes synchronously, so the next test's launch cannot read this test's
        // language or theme.
        app.getSharedPreferences("meow_ui", 0).edit().remove("lang").remove("light_theme").commit()
    }

    /** Starts the app signed in and opens the settings from home. */
    private fun openSettings() {
        // Applies state changes made before launch, such as the language set in
        // theLanguageRowSwitchesTheTexts, so the first composition sees them.
        Snapshot.sendApplyNotifications()
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // Ann's message on home shows the signed-in chat list has loaded before the settings
        // button is used.
        compose.waitFor { compose.shows("hello from ann") }
        compose.onNode(hasContentDescription(t("Настройки"))).performClick()
        compose.waitFor { compose.shows(t("Тема")) }
    }

    @Test
    fun theLightChipSwitchesTheThemeAndStoresIt() {
        openSettings()
        compose.onNodeWithText(t("Светлая")).performClick()
        compose.waitFor { ThemeSettings.lightThemeState.value == true }
        // The light choice must also be saved under light_theme in the meow_ui preferences.
        assertTrue(app.getSharedPreferences("meow_ui", 0).getBoolean("light_theme", false))
        compose.onNodeWithText(t("Тёмная")).performClick()
        compose.waitFor { ThemeSettings.lightThemeState.value == false }
    }

    @Test
    fun aThemeSwitchSetsTheBarColours() {
        openSettings()
        compose.onNodeWithText(t("Светлая")).performClick()
        compose.waitFor { ThemeSettings.lightThemeState.value == true }
        scenario!!.onActivity {
            // In both themes the navigation bar takes BackgroundColor. In the light theme the
            // status bar is transparent with light-appearance icons.
            assertEquals(BackgroundColor.toArgb(), it.window.navigationBarColor)
            assertEquals(Color.Transparent.toArgb(), it.window.statusBarColor)
            assertTrue(WindowInsetsControllerCompat(it.window, it.window.decorView).isAppearanceLightStatusBars)
        }
        compose.onNodeWithText(t("Тёмная")).performClick()
        compose.waitFor { ThemeSettings.lightThemeState.value == false }
        scenario!!.onActivity {
            assertEquals(BackgroundColor.toArgb(), it.window.navigationBarColor)
            // In the dark theme the navigation bar icons must not use the light appearance.
            assertTrue(!WindowInsetsControllerCompat(it.window, it.window.decorView).isAppearanceLightNavigationBars)
        }
    }

    @Test
    fun theLanguageRowSwitchesTheTexts() {
        // Forces English first, so the tap below has a known language to switch away from.
        if (!Language.isEnglish()) Language.englishState.value = true
        openSettings()
        compose.onNodeWithText("English").performScrollTo().performClick()
        // These are literal Russian strings rather than t lookups, because after the switch the
        // screen shows Russian whatever t would return.
        compose.waitFor { compose.shows("Русский") && compose.shows("Настройки") && compose.shows("Тема") }
        // The switch is stored as "ru" under lang in meow_ui.
        assertEquals("ru", app.getSharedPreferences("meow_ui", 0).getString("lang", null))
    }

    @Test
    fun hidingLastSeenStopsTheServerGivingItToOthers() {
        openSettings()
        // Waits first for a positive last seen, so the later 0 proves the switch hid it rather
        // than it never being set.
        compose.waitFor { lastSeenForAnn() > 0 }
        compose.onNodeWithText(t("Скрывать время захода")).performScrollTo().performClick()
        compose.waitFor { lastSeenForAnn() == 0L }
    }

    @Test
    fun devicesListsTheSessionsAndEndsOneThenAllOthers() {
        for (device in listOf("Pixel Two", "Tablet Three")) {
            // Opens two extra sessions for me through the API. getOrThrow fails the test at once
            // if either one cannot be created.
            runBlocking { ApiClient().createDeviceSession(server.login(me), device, "FenteRio", "Android 15").getOrThrow() }
        }
        openSettings()
        compose.onNodeWithText(t("Устройства")).performScrollTo().performClick()
        compose.waitFor { compose.shows("Pixel Two") && compose.shows("Tablet Three") }
        compose.onNodeWithText("Pixel Two").performClick()
        compose.waitFor { compose.shows(t("Завершить сессию")) }
        compose.onNodeWithText(t("Завершить сессию")).performClick()
        // Both the server and the list must drop the ended session.
        compose.waitFor { server.sessions(me).none { it.device == "Pixel Two" } && !compose.shows("Pixel Two") }
        compose.onNodeWithText(t("Завершить все сессии")).performScrollTo().performClick()
        // The second tap confirms the dialog that "end all sessions" opens.
        compose.onNodeWithText(t("Завершить")).performClick()
        // Only this device's session is left.
        compose.waitFor { server.sessions(me).size == 1 && !compose.shows("Tablet Three") }
        // The surviving session must carry the token server.tokenOf(me) gives, that is this
        // device's.
        assertEquals(server.tokenOf(me), server.sessions(me).single().token)
    }

    @Test
    fun dataAndMemoryShowsTheCacheSizeAndClearsIt() {
        openSettings()
        // 3 shl 20 is 3,145,728 bytes. It is written before the data screen opens, so the first
        // size shown already includes it.
        java.io.File(app.cacheDir, "blob").writeBytes(ByteArray(3 shl 20))
        compose.onNodeWithText(t("Данные и память")).performScrollTo().performClick()
        // The label must equal formatSize of the current total, not of the blob alone.
        compose.waitFor { compose.shows(CacheSizeReporter.formatSize(cacheBytes())) }
        // Uses >= because other files may already sit in the cache.
        assertTrue(cacheBytes() >= 3 shl 20)
        compose.onNodeWithText(t("Очистить кэш")).performClick()
        // After clearing, the blob must be gone and the label must match the new, smaller total.
        compose.waitFor { !java.io.File(app.cacheDir, "blob").exists() && compose.shows(CacheSizeReporter.formatSize(cacheBytes())) }
    }

    @Test
    fun theTextSizeSliderScalesTheChatsBubbles() {
        openSettings()
        compose.onNodeWithText(t("Оформление")).performScrollTo().performClick()
        // Waits for a node with a progress range, the slider, to appear.
        compose.waitFor { compose.onAllNodes(hasProgressBarRangeInfo()).fetchSemanticsNodes().isNotEmpty() }
        // Sets the slider straight to 20 through its semantics action instead of dragging.
        compose.onNode(hasProgressBarRangeInfo()).performSemanticsAction(SemanticsActions.SetProgress) { it(20f) }
        // Both the stored FONT_SCALE and the "%s пт" label formatted with 20 must update.
        compose.waitFor { runBlocking { SettingsStore.dataStore(app).data.first()[SettingsStore.FONT_SCALE] } == 20f && compose.shows(t("%s пт").format(20)) }
        // Back at home, the chat with ann shows its messages at the 20 sp the slider stored.
        compose.onNode(hasContentDescription(t("Назад"))).performClick()
        // Two Backs lead from appearance to settings and then to home.
        compose.waitFor { compose.shows(t("Тема")) }
        compose.onNode(hasContentDescription(t("Назад"))).performClick()
        compose.waitFor { compose.shows("Ann Set$n") }
        compose.onNodeWithText("Ann Set$n").performClick()
        compose.waitFor { compose.shows("hello from ann") }
        val layouts = mutableListOf<TextLayoutResult>()
        // GetTextLayoutResult fills layouts with the bubble text's layout. single() requires
        // exactly one.
        compose.onNodeWithText("hello from ann").performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layouts) }
        // The bubble text must be laid out at 20 with a 0.01 tolerance.
        assertEquals(20f, layouts.single().layoutInput.style.fontSize.value, 0.01f)
    }

    @Test
    fun notificationsOffLeavesPushesUnshown() {
        openSettings()
        compose.onNodeWithText(t("Уведомления")).performScrollTo().performClick()
        // The toggle must store false under NOTIFICATIONS before the push below.
        compose.waitFor { runBlocking { SettingsStore.dataStore(app).data.first()[SettingsStore.NOTIFICATIONS] } == false }
        // The activity is closed so the app is not in front, and scenario is nulled so stop skips
        // it.
        scenario?.close()
        scenario = null
        server.sendMessage(ann, me, "are you there?")
        // Builds the push service as PushTest does and delivers an empty data message.
        val controller = Robolectric.buildService(PushService::class.java).create()
        controller.get().onMessageReceived(RemoteMessage(Bundle()))
        controller.destroy()
        assertTrue(app.getSystemService(NotificationManager::class.java)!!.activeNotifications.isEmpty())
    }

    @Test
    fun theBackgroundPatternSwitchStoresThePatternForTheChat() {
        openSettings()
        compose.onNodeWithText(t("Оформление")).performScrollTo().performClick()
        compose.onNodeWithText(t("Узор на фоне")).performScrollTo().performClick()
        // The switch must store showPattern; the wait polls the settings flow.
        compose.waitFor { runBlocking { app.graph.settings.uiSettings.first().showPattern } }
        // onNode requires exactly one toggleable node on this screen, and it must be on.
        compose.onNode(androidx.compose.ui.test.isToggleable()).assertIsOn()
        compose.onNodeWithText(t("Узор на фоне")).performClick()
        compose.waitFor { !runBlocking { app.graph.settings.uiSettings.first().showPattern } }
        compose.onNode(androidx.compose.ui.test.isToggleable()).assertIsOff()
    }

    @Test
    fun loggingOutFromTheProfileRootEndsTheSessionAndShowsLogin() {
        openSettings()
        compose.onNode(hasContentDescription(t("Назад"))).performClick()
        compose.waitFor { compose.onAllNodes(hasContentDescription(t("Профиль"))).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasContentDescription(t("Профиль"))).performClick()
        compose.waitFor { compose.shows(t("Выйти")) }
        compose.onNodeWithText(t("Выйти")).performScrollTo().performClick()
        compose.waitFor { compose.shows(t("Выйти из аккаунта?")) }
        // The profile row and the dialog button share the label; the last match is taken as the
        // dialog's confirm button.
        compose.onAllNodes(hasText(t("Выйти"))).onLast().performClick()
        // Logging out must end every server session and bring up the login screen's "Продолжить".
        compose.waitFor { server.sessions(me).isEmpty() && compose.shows(t("Продолжить")) }
        // The stored session must also report signed out.
        assertTrue(!runBlocking { app.graph.session.store.first().isLoggedIn })
    }

    @Test
    fun endingThisDevicesSessionLeavesTheAppAskingToSignInAgain() {
        openSettings()
        compose.onNodeWithText(t("Устройства")).performScrollTo().performClick()
        compose.waitFor { compose.shows(t("Это устройство")) }
        // This device's card says it is online.
        compose.onAllNodes(hasText(t("в сети"), substring = true)).onFirst().performClick()
        compose.onNodeWithText(t("Завершить сессию")).performClick()
        // Ending this device's own session must leave the server with none for me.
        compose.waitFor { server.sessions(me).isEmpty() }
        // Back at home, the server no longer knows the session: the search says to sign in again.
        compose.onNode(hasContentDescription(t("Назад"))).performClick()
        compose.waitFor { compose.shows(t("Тема")) }
        compose.onNode(hasContentDescription(t("Назад"))).performClick()
        compose.waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        // Typing in the search field makes the app call the server with the ended session.
        compose.onNode(hasSetTextAction()).performTextReplacement("ann")
        compose.waitFor { compose.shows(t("Сессия устарела — выйдите и войдите заново")) }
    }

    @Test
    fun aSecondAccountAddedFromTheListAndSwitchingBackShowEachAccountsChats() {
        val other = "setoth$n"
        server.addUser(other)
        server.sendMessage(ann, other, "hello other")
        openSettings()
        compose.onNode(hasContentDescription(t("Назад"))).performClick()
        compose.waitFor { compose.onAllNodes(hasContentDescription(t("Профиль"))).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasContentDescription(t("Профиль"))).performClick()
        compose.waitFor { compose.onAllNodes(hasContentDescription(t("Текущий"))).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(t("Добавить аккаунт")).performScrollTo().performClick()
        compose.waitFor { compose.shows(t("Вы вышли из аккаунта")) }
        compose.onNodeWithText(t("Войти")).performClick()
        compose.waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput(other)
        compose.onNodeWithText(t("Продолжить")).performClick()
        // Waits until a sign-in code is pending and shown. Approving it on the server signs the
        // app in as other.
        compose.waitFor { server.pendingCodes().isNotEmpty() && compose.shows(server.pendingCodes().last()) }
        server.approve(server.pendingCodes().last())
        compose.waitFor { compose.shows("hello other") }
        // Only other's chats may show after the switch.
        assertTrue(!compose.shows("hello from ann"))
        // The first account is on the list: tapping it signs in as it again.
        compose.onNode(hasContentDescription(t("Профиль"))).performClick()
        compose.waitFor { compose.shows(me) }
        compose.onNodeWithText(me).performScrollTo().performClick()
        // Signing back in as me restarts the activity, so the test must relaunch it from the
        // started intent.
        restarted()
        compose.waitFor { compose.shows("hello from ann") }
        assertTrue(!compose.shows("hello other"))
    }

    /** The app restarts its activity (signed in anew): starts the restarted one. */
    private fun restarted() {
        var restart: Intent? = null
        compose.waitFor {
            // Drains every activity the app started. generateSequence stops at the first null, and
            // other intents are skipped until one targets MainActivity.
            restart = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == MainActivity::class.java.name }
            restart != null
        }
        // The old scenario is closed before the restarted one takes its place, so stop later
        // closes the live activity.
        scenario?.close()
        scenario = ActivityScenario.launch(restart)
    }

    /**
     * Matches nodes carrying a progress range, which is how the text-size slider is found.
     */
    private fun hasProgressBarRangeInfo() = SemanticsMatcher.keyIsDefined(androidx.compose.ui.semantics.SemanticsProperties.ProgressBarRangeInfo)

    /**
     * Sums the sizes of every file under cacheDir, at any depth.
     */
    private fun cacheBytes(): Long = app.cacheDir.walkTopDown().filter { it.isFile }.sumOf { it.length() }

    /** My last seen as the server gives it to ann. */
    private fun lastSeenForAnn(): Long = runBlocking {
        // Asks for me's profile with ann's token, so the answer is what ann is allowed to see.
        val raw = ApiClient().requestJson("${server.url}/profile?nick=$me", server.tokenOf(ann))
        // !! fails the test if lastSeen is absent, and long throws if it is not a number.
        Json.parseToJsonElement(raw).jsonObject["lastSeen"]!!.jsonPrimitive.long
    }
}
