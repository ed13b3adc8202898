package com.fenterio.app

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.drawing.LocaleStrings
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
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@Config(qualifiers = "w411dp-h891dp")
@RunWith(AndroidJUnit4::class)
class SettingsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server get() = TestServer.server

    private val n = next++
    private val me = "setme$n"
    private val ann = "setann$n"

    private var scenario: ActivityScenario<MainActivity>? = null

    @Before
    fun start() {
        server.addUser(me)
        server.addUser(ann, "Ann Set$n")
        server.sendMessage(ann, me, "hello from ann")
        resetApp(me)
    }

    // The theme and the language are app-wide states that outlive the test.
    private val english = Language.isEnglish()

    @After
    fun stop() {
        scenario?.close()
        ThemeSettings.setTheme(1, app)
        Language.englishState.value = english
    }

    private fun t(ru: String) = LocaleStrings.translate(ru)

    /** Starts the app signed in and opens the settings from home. */
    private fun openSettings() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitFor { compose.shows("hello from ann") }
        compose.onNode(hasContentDescription(t("Настройки"))).performClick()
        compose.waitFor { compose.shows(t("Тема")) }
    }

    @Test
    fun theLightChipSwitchesTheThemeAndStoresIt() {
        openSettings()
        compose.onNodeWithText(t("Светлая")).performClick()
        compose.waitFor { ThemeSettings.lightThemeState.value == true }
        assertTrue(app.getSharedPreferences("meow_ui", 0).getBoolean("light_theme", false))
        compose.onNodeWithText(t("Тёмная")).performClick()
        compose.waitFor { ThemeSettings.lightThemeState.value == false }
    }

    @Test
    fun theLanguageRowSwitchesTheTexts() {
        Language.englishState.value = true
        openSettings()
        compose.onNodeWithText("English").performScrollTo().performClick()
        compose.waitFor { compose.shows("Русский") && compose.shows("Настройки") && compose.shows("Тема") }
        assertEquals("ru", app.getSharedPreferences("meow_ui", 0).getString("lang", null))
    }

    @Test
    fun hidingLastSeenStopsTheServerGivingItToOthers() {
        openSettings()
        compose.waitFor { lastSeenForAnn() > 0 }
        compose.onNodeWithText(t("Скрывать время захода")).performScrollTo().performClick()
        compose.waitFor { lastSeenForAnn() == 0L }
    }

    /** My last seen as the server gives it to ann. */
    private fun lastSeenForAnn(): Long = runBlocking {
        val raw = ApiClient().requestJson("${server.url}/profile?nick=$me", server.tokenOf(ann))
        Json.parseToJsonElement(raw).jsonObject["lastSeen"]!!.jsonPrimitive.long
    }

    companion object {
        private var next = 0

        // The app reads the stand-in's address when it starts.
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.server
        }
    }
}
