/*
 * Drives the login flow of MainActivity against the test server and checks what the screen shows
 * for each outcome of a login code. Each UI test resets the app, launches the activity, types a
 * nick and submits it. submit returns the code the server issued, so a test can approve, deny or
 * expire it on the server side and then wait for the screen to react. The approval test also reads
 * the stored session and checks that back leaves the app. The unreachable-server test skips the UI
 * and drives LoginViewModel directly, with a client aimed at a closed loopback port.
 */
package com.fenterio.app

import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.login.EnterNickState
import app.login.LoginViewModel
import app.network.TraceTag
import app.session.AppHolder
import com.fenterio.app.data.remote.ApiClient
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class LoginTest : AppTest() {
    @Before
    fun start() {
        // The reset runs before launch, so the activity starts from the state resetApp leaves and
        // not from what a previous test left behind.
        resetApp()
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    private fun submit(nick: String): String {
        compose.onNode(hasSetTextAction()).performTextInput(nick)
        compose.onNodeWithText(t("Продолжить")).performClick()
        // Both conditions must hold: the server has issued a code, and the newest one is on
        // screen. This means the UI has left the nick step before the caller acts on the code.
        compose.waitFor { server.pendingCodes().isNotEmpty() && compose.shows(server.pendingCodes().last()) }
        return server.pendingCodes().last()
    }

    @Test
    fun shortNickIsRejected() {
        // The spaces around it are trimmed, as the last test shows for " zed ". That leaves "ab",
        // two characters, which must be refused.
        compose.onNode(hasSetTextAction()).performTextInput(" ab ")
        compose.onNodeWithText(t("Продолжить")).performClick()
        compose.onNodeWithText(t("Ник слишком короткий")).assertExists()
    }

    @Test
    fun validNickShowsCodeAndCountdown() {
        val code = submit("alice")
        compose.onNodeWithText(code).assertExists()
        // Only the text before the first "%" of the countdown format is matched, as a substring.
        // The minutes and seconds that follow change every second.
        compose.onNodeWithText(t("Код действует ещё %d:%02d").substringBefore("%"), substring = true).assertExists()
    }

    @Test
    fun approvedLoginSavesSessionAndGoesHomeSignedIn() {
        val code = submit("bob")
        server.approve(code)
        // The session store is a flow, so first() takes its current value. runBlocking is needed
        // because the waitFor predicate is a plain lambda.
        compose.waitFor { runBlocking { app.graph.session.store.first().isLoggedIn } }
        val session = runBlocking { app.graph.session.store.first() }
        assertEquals("bob", session.nick)
        assertEquals(true, session.isLoggedIn)
        compose.waitFor { compose.shows(t("Чаты")) }
        // Once home is shown, the nick form's button must be gone.
        assertEquals(false, compose.shows(t("Продолжить")))
        // The login is gone from the way back: back leaves the app.
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        // Lets the back press be handled before the activity is checked.
        compose.waitForIdle()
        // A finishing activity means nothing from the login was left underneath it.
        scenario!!.onActivity { assertEquals(true, it.isFinishing) }
    }

    @Test
    fun deniedLoginShowsDenied() {
        server.deny(submit("carol"))
        compose.waitFor { compose.shows(t("Вход отклонён")) }
    }

    @Test
    fun expiredCodeShowsExpiredAndChangeNickGoesBack() {
        server.expire(submit("dave"))
        compose.waitFor { compose.shows(t("Код истёк")) }
        compose.onNodeWithText(t("Изменить ник")).performClick()
        // Change nick returns to the nick form with "dave" still filled in.
        compose.onNodeWithText("dave").assertExists()
        compose.onNodeWithText(t("Продолжить")).assertExists()
    }

    @Test
    fun unreachableServerKeepsNickWithError() {
        val url = System.getProperty("fenterio.api")
        // The URL is swapped only while ApiClient is built, pointing it at loopback port 1, which
        // the test expects to be unreachable.
        System.setProperty("fenterio.api", "http://127.0.0.1:1")
        // The property is restored in finally, so later clients in the run get the original URL
        // even if the constructor throws.
        val api = try { ApiClient() } finally { System.setProperty("fenterio.api", url) }
        val viewModel = LoginViewModel(TraceTag(api), AppHolder(app))
        // The state is set directly, skipping typing, with spaces around the nick.
        viewModel.mutableState.value = EnterNickState(" zed ")
        viewModel.submitNick()
        // The cast requires the state to stay EnterNickState; the wait ends once an error has been
        // set on it.
        compose.waitFor { (viewModel.state.value as EnterNickState).error != null }
        // Data-class equality checks both things at once: the nick came back trimmed and the error
        // text matches.
        assertEquals(EnterNickState("zed", error = t("Сервер недоступен, попробуйте ещё раз")), viewModel.state.value)
    }
}
