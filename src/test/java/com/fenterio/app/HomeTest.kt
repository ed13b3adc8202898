/*
 * Exercises the home screen's chat list under Robolectric against the test server. Each test seeds
 * three users and two incoming messages, then launches MainActivity signed in as me. It drives the
 * list through long-press menus, swipes and the search field. It checks both what Compose shows
 * and what the server recorded in chatPrefs and messages. launch waits until both chats' names
 * show, so every list test begins from a loaded list, and menu, search and settle wrap the
 * repeated gestures and waits.
 */
package com.fenterio.app

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.storage.ContextUtils
import app.storage.SaveLogin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class HomeTest : AppTest() {
    // Each test has its own users, as the stand-in lives for the whole test run (nicks that no other
    // class's nicks contain: a search finds those too).
    private val n = next++
    private val me = "home$n"
    private val ann = "hann$n"
    private val ben = "hben$n"
    private val annName = "Ann Home$n"
    private val benName = "Ben Home$n"

    @Before
    fun start() {
        server.addUser(me)
        server.addUser(ann, annName)
        server.addUser(ben, benName)
        // Ann's first message counts as unread, which is why one more message from her makes the
        // badge read 2.
        server.sendMessage(ben, me, "morning from ben")
        server.sendMessage(ann, me, "pineapple for you")
        resetApp(me)
    }

    private fun launch() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitFor { compose.shows(annName) && compose.shows(benName) }
    }

    /**
     * Long-pressing the row's title opens its context menu. The entry is waited for because the
     * menu is composed only after the press.
     */
    private fun menu(title: String, entry: String) {
        compose.onNodeWithText(title).performTouchInput { longClick() }
        compose.waitFor { compose.shows(t(entry)) }
        compose.onNodeWithText(t(entry)).performClick()
    }

    /**
     * True when any node carries that description; it is used for the pin and mute markers on a
     * row.
     */
    private fun described(description: String) =
        compose.onAllNodes(hasContentDescription(description)).fetchSemanticsNodes().isNotEmpty()

    /** The archive's row above the chats: the archived chats' avatars (their nicks' letter, where a chat row shows its title's). */
    private fun archiveRow() = compose.onNode(hasClickAction() and hasText("H"))

    /**
     * Replaces the whole query each time, so successive searches never append to the previous
     * text.
     */
    private fun search(query: String) = compose.onNode(hasSetTextAction()).performTextReplacement(query)

    /** Lets the search's pause and request run. */
    private fun settle() {
        // Polls until 1.5 s of wall-clock time have passed, which is what the search's pause and
        // request are given to run.
        val end = System.currentTimeMillis() + 1_500
        compose.waitFor { System.currentTimeMillis() > end }
    }

    @Test
    fun listShowsServerChatsAndFollowsNewMessages() {
        launch()
        compose.onNodeWithText("pineapple for you").assertExists()
        compose.onNodeWithText("morning from ben").assertExists()
        // A message sent while the list is open must reach it. The row's preview switches to the
        // new text and drops the old one.
        server.sendMessage(ann, me, "second from ann")
        compose.waitFor { compose.shows("second from ann") }
        compose.onNode(hasText(annName)).assertExists()
        assertFalse(compose.shows("pineapple for you"))
        // Two unread from Ann now.
        compose.onNodeWithText("2").assertExists()
    }

    @Test
    fun searchFindsPeopleAndMessagesOpensThemAndNothingForBlank() {
        // A message from Ann naming her own nick makes one query find both a person and a message.
        server.sendMessage(ann, me, "ask $ann about it")
        launch()
        search(ann)
        // The people header shows only beside found messages.
        compose.waitFor { compose.shows("@$ann") && compose.shows(t("Сообщения")) }
        compose.onNodeWithText(t("Люди")).assertExists()
        // A found message opens its chat; back, a found person opens hers.
        compose.onNodeWithText("ask $ann about it").performClick()
        compose.waitFor { compose.shows("pineapple for you") && !compose.shows(t("Сообщения")) }
        compose.onNode(hasContentDescription(t("Назад"))).performClick()
        compose.waitFor { compose.shows("@$ann") }
        compose.onNodeWithText("@$ann").performClick()
        compose.waitFor { compose.shows("pineapple for you") && !compose.shows("@$ann") }
        compose.onNode(hasContentDescription(t("Назад"))).performClick()
        // This text occurs only in a message, so the Messages header shows without a People one.
        search("pineapple")
        compose.waitFor { compose.shows(t("Сообщения")) && compose.shows("pineapple for you") }
        assertFalse(compose.shows(t("Люди")))
        // People alone: no section headers.
        search(ben)
        compose.waitFor { compose.shows("@$ben") && !compose.shows(t("Сообщения")) }
        assertFalse(compose.shows(t("Люди")))

        // A blank query is treated as no search. There are no section headers and no connection or
        // server error.
        search("   ")
        settle()
        assertFalse(compose.shows(t("Люди")))
        assertFalse(compose.shows(t("Сообщения")))
        assertFalse(compose.shows(t("Нет связи с сервером")))
        // Only the part before %s is matched, since the shown error carries the server's detail
        // there.
        assertFalse(compose.shows(t("Ошибка сервера: %s").substringBefore("%"), substring = true))

        // Clearing the search brings the list back.
        compose.onNode(hasContentDescription(t("Очистить"))).performClick()
        compose.waitFor { compose.shows(annName) }
    }

    @Test
    fun aPersonOpenedFromTheSearchThenBackShowsHomeWithoutTheSearch() {
        launch()
        search(ann)
        compose.waitFor { compose.shows("@$ann") }
        compose.onNodeWithText("@$ann").performClick()
        compose.waitFor { compose.shows("pineapple for you") && !compose.shows("@$ann") }
        compose.onNode(hasContentDescription(t("Назад"))).performClick()
        compose.waitFor { compose.shows(benName) }
        assertFalse(compose.shows("@$ann"))
        assertFalse(compose.shows(ann))
    }

    @Test
    fun searchWithARevokedSessionAsksToLogInAgain() {
        // The stored token is overwritten with a value the server does not accept, so the search's
        // request fails as a revoked session.
        runBlocking { ContextUtils.sessionStore(app).edit { it[SaveLogin.TOKEN] = "revoked" } }
        scenario = ActivityScenario.launch(MainActivity::class.java)
        search(ann)
        compose.waitFor { compose.shows(t("Сессия устарела — выйдите и войдите заново")) }
    }

    @Test
    fun menuPinsMutesAndArchives() {
        launch()
        menu(annName, "Закрепить")
        compose.waitFor { server.chatPrefs(me, ann).pinned && described(t("Закреплён")) }
        menu(annName, "Выключить звук")
        compose.waitFor { server.chatPrefs(me, ann).muted && described(t("Без звука")) }
        // Archiving hides the row. The archive row then opens a list holding the archived chats
        // only, which is why Ben's row is absent.
        menu(annName, "В архив")
        compose.waitFor { server.chatPrefs(me, ann).archived && !compose.shows(annName) }
        archiveRow().performClick()
        compose.waitFor { compose.shows(annName) }
        assertFalse(compose.shows(benName))
        menu(annName, "Вернуть из архива")
        // The view stays on the archive list, so the restored chat leaves it.
        compose.waitFor { !server.chatPrefs(me, ann).archived && !compose.shows(annName) }
        // Unarchiving keeps the pin set at the start.
        assertTrue(server.chatPrefs(me, ann).pinned)
    }

    @Test
    fun swipeArchivesAChat() {
        launch()
        compose.onNodeWithText(benName).performTouchInput { swipeLeft() }
        compose.waitFor { server.chatPrefs(me, ben).archived && !compose.shows(benName) }
        archiveRow().assertExists()
    }

    @Test
    fun aShortSwipeSpringsBackAndArchivesNothing() {
        launch()
        // A swipe from the centre by a tenth of the width is too short to archive.
        compose.onNodeWithText(benName).performTouchInput { swipeLeft(startX = centerX, endX = centerX - width * 0.1f) }
        settle()
        assertFalse(server.chatPrefs(me, ben).archived)
        // Back in line with the row that was not touched.
        val left = { title: String -> compose.onNodeWithText(title).fetchSemanticsNode().boundsInRoot.left }
        // The two rows' left edges must agree within 1 px.
        assertEquals(left(annName), left(benName), 1f)
    }

    @Test
    fun clearHistoryForMeOrForBoth() {
        launch()
        menu(benName, "Очистить историю")
        compose.waitFor { compose.shows(t("Очистить историю с %s?").format(benName)) }
        compose.onNodeWithText(t("Очистить")).performClick()
        compose.waitFor { !compose.shows("morning from ben") }
        // Clearing only for me keeps the message on the server and marks it hidden for me alone.
        assertEquals(setOf(me), server.messages(me, ben).single().hiddenFor)

        menu(annName, "Очистить историю")
        compose.waitFor { compose.shows(t("Также очистить для %s").format(annName)) }
        // Ticking the option for Ann as well deletes the messages on the server, not just hides
        // them.
        compose.onNodeWithText(t("Также очистить для %s").format(annName)).performClick()
        compose.onNodeWithText(t("Очистить")).performClick()
        compose.waitFor { server.messages(me, ann).isEmpty() && !compose.shows("pineapple for you") }
    }

    @Test
    fun tappingAChatOpensIt() {
        launch()
        compose.onNodeWithText(annName).performClick()
        // The chat screen takes the place of the list: ann's message shows, ben's row is gone.
        compose.waitFor { compose.shows("pineapple for you") && !compose.shows(benName) }
    }
}
