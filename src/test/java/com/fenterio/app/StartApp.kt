package com.fenterio.app

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The start command (README): runs MainActivity against the server stand-in, prints what the
 * screen shows (its semantics tree). With -Dnick=NAME it starts signed in. No screenshot: Robolectric's
 * native graphics mode fails to load the SDK 35 system fonts here (Typeface "family is null").
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        TestServer.server
        resetApp(System.getProperty("nick")?.takeIf { it.isNotEmpty() })
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitFor { compose.onRoot().printToString().contains("Text") }
            println(compose.onRoot().printToString())
        }
    }
}
