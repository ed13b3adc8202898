package com.fenterio.app

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.drawing.LocaleStrings
import i18n.timeFormatter
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

// A phone-sized screen, so the whole message menu fits.
@Config(qualifiers = "w411dp-h891dp")
@RunWith(AndroidJUnit4::class)
class ChatTest : AppTest() {
    // Each test has its own users, as the stand-in lives for the whole test run.
    private val n = next++
    private val me = "chat$n"
    private val ann = "cann$n"
    private val annName = "Ann Chat$n"
    private val ben = "cben$n"
    private val benName = "Ben Chat$n"

    @Before
    fun start() {
        server.addUser(me)
        server.addUser(ann, annName)
        server.addUser(ben, benName)
        server.sendMessage(ben, me, "ben was here")
        server.sendMessage(ann, me, "hello from ann")
        server.sendMessage(me, ann, "hi ann, it is me")
        resetApp(me)
    }

    /** Starts the app signed in, and opens the chat with ann from home. */
    private fun openChat() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitFor { compose.shows(annName) }
        compose.onNodeWithText(annName).performClick()
        compose.waitFor { compose.shows("hi ann, it is me") }
    }

    private fun send(text: String) {
        compose.onNode(hasSetTextAction()).performTextReplacement(text)
        compose.waitFor { compose.onAllNodes(hasContentDescription(t("Отправить"))).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasContentDescription(t("Отправить"))).performClick()
    }

    /** Long-presses the message with this text and picks entry of its menu. */
    private fun menu(text: String, entry: String) {
        compose.onNodeWithText(text).performTouchInput { longClick() }
        compose.waitFor { compose.shows(t(entry)) }
        // The menu scrolls when it does not fit under the message.
        compose.onNodeWithText(t(entry)).performScrollTo().performClick()
    }

    private fun stored(body: String) = server.messages(me, ann).single { it.body == body }

    @Test
    fun clearingTheHistoryFromTheChatsMenuHidesItForMe() {
        openChat()
        compose.onNode(hasContentDescription(t("Меню"))).performClick()
        compose.waitFor { compose.shows(t("Очистить историю")) }
        compose.onNodeWithText(t("Очистить историю")).performClick()
        compose.waitFor { compose.shows(t("Очистить")) }
        compose.onNodeWithText(t("Очистить")).performClick()
        compose.waitFor { server.messages(me, ann).all { me in it.hiddenFor } }
        assertTrue(server.messages(me, ann).none { ann in it.hiddenFor })
        compose.waitFor { !compose.shows("hello from ann") }
    }

    @Test
    fun openingAChatFromHomeShowsItsMessagesAndASentTextReachesTheServer() {
        openChat()
        assert(compose.shows("hello from ann"))
        send("a new line for ann")
        compose.waitFor { server.messages(me, ann).any { it.body == "a new line for ann" } }
        val sent = server.messages(me, ann).last()
        assertEquals(me, sent.from)
        assertEquals(ann, sent.to)
        // The sent message shows in the chat, and the input is empty again.
        compose.waitFor { compose.shows("a new line for ann") }
    }

    @Test
    fun aChatLinkOpensThatChat() {
        val link = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("fenterio://u/$ann"))
            .setClass(androidx.test.core.app.ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        scenario = ActivityScenario.launch(link)
        // Home lists only the last line of a chat; the earlier one shows in the chat itself.
        compose.waitFor { compose.shows("hello from ann") }
    }

    /** ann sends [mention]; in her chat, a tap on it. */
    private fun tapMention(mention: String) {
        server.sendMessage(ann, me, mention)
        openChat()
        compose.waitFor { compose.shows(mention) }
        compose.onNodeWithText(mention).performClick()
    }

    @Test
    fun aTappedMentionOpensThatUsersProfile() {
        tapMention("@$ben")
        compose.waitFor { compose.shows(benName) && compose.shows(t("Ссылка на профиль")) }
    }

    @Test
    fun aTappedMentionOfMeOpensMyProfileTab() {
        tapMention("@$me")
        compose.waitFor { compose.shows(t("Аккаунт")) && !compose.shows("@$me") }
    }

    @Test
    fun aReplyQuotesTheMessage() {
        openChat()
        menu("hello from ann", "Ответить")
        compose.waitFor { compose.shows(t("Ответ "), substring = true) }
        send("answering you")
        compose.waitFor { server.messages(me, ann).any { it.body == "answering you" } }
        assertEquals(stored("hello from ann").id, stored("answering you").replyTo)
        // The quote makes the bubble as wide as its widest row, and the time still fits beside the text.
        compose.waitFor { compose.shows("answering you") }
        val body = compose.onNodeWithText("answering you", useUnmergedTree = true).fetchSemanticsNode().boundsInRoot
        val time = timeFormatter.format(Date(stored("answering you").timestamp))
        assertTrue(compose.onAllNodesWithText(time, useUnmergedTree = true).fetchSemanticsNodes().any {
            it.boundsInRoot.left >= body.right && it.boundsInRoot.top < body.bottom
        })
    }

    @Test
    fun aReplyFocusesTheInput() {
        openChat()
        menu("hello from ann", "Ответить")
        compose.waitFor { compose.shows(t("Ответ "), substring = true) }
        compose.onNode(hasSetTextAction()).assertIsFocused()
    }

    @Test
    fun anEditChangesTheTextOnTheServer() {
        openChat()
        menu("hi ann, it is me", "Изменить")
        compose.waitFor { compose.shows(t("Редактирование")) }
        compose.onNode(hasSetTextAction()).performTextReplacement("hi ann, edited")
        compose.onNode(hasContentDescription(t("Сохранить"))).performClick()
        compose.waitFor { server.messages(me, ann).any { it.body == "hi ann, edited" } }
        compose.waitFor { compose.shows("hi ann, edited") }
        assertEquals(2, server.messages(me, ann).size)
    }

    private val alsoForAnn get() = LocaleStrings.format("Также удалить для %s", annName)

    private fun confirmDelete() =
        compose.onNode(androidx.compose.ui.test.hasText(t("Удалить")) and androidx.compose.ui.test.hasClickAction()).performClick()

    @Test
    fun deleteForBothRemovesTheMessageOnTheServer() {
        openChat()
        menu("hi ann, it is me", "Удалить")
        compose.waitFor { compose.shows(alsoForAnn) }
        // "Also delete for Ann" starts ticked.
        confirmDelete()
        compose.waitFor { server.messages(me, ann).none { it.body == "hi ann, it is me" } }
        compose.waitFor { !compose.shows("hi ann, it is me") }
    }

    @Test
    fun deleteForMeHidesTheMessageForMeOnly() {
        openChat()
        menu("hi ann, it is me", "Удалить")
        compose.waitFor { compose.shows(alsoForAnn) }
        compose.onNode(androidx.compose.ui.test.isToggleable()).performClick()
        confirmDelete()
        compose.waitFor { me in stored("hi ann, it is me").hiddenFor }
        assertFalse(ann in stored("hi ann, it is me").hiddenFor)
        compose.waitFor { !compose.shows("hi ann, it is me") }
    }

    @Test
    fun pinningMarksTheMessageOnTheServer() {
        openChat()
        menu("hello from ann", "Закрепить")
        compose.waitFor { stored("hello from ann").pinned }
        compose.waitFor { compose.shows(t("Закреплён")) }
    }

    @Test
    fun aReactionFromTheMenuReachesTheServerAndShows() {
        openChat()
        compose.onNodeWithText("hello from ann").performTouchInput { longClick() }
        compose.waitFor { compose.shows("👍") }
        compose.onNodeWithText("👍").performClick()
        compose.waitFor { stored("hello from ann").reactions == mapOf(me to "👍") }
        // The chip under the message shows it once the menu is gone.
        compose.waitFor { !compose.shows(t("Ответить")) && compose.shows("👍", substring = true) }
    }

    @Test
    fun aLongPressOnAReactionChipListsTheReactions() {
        val id = stored("hello from ann").id
        server.react(ann, id, "🔥")
        server.react(me, id, "👍")
        openChat()
        compose.waitFor { compose.shows("🔥") }
        compose.onNodeWithText("🔥").performTouchInput { longClick() }
        compose.waitFor { compose.shows(t("Реакции")) }
        // Each reaction is listed in the sheet as well as on its chip.
        assertEquals(2, compose.onAllNodes(hasText("🔥")).fetchSemanticsNodes().size)
        assertEquals(2, compose.onAllNodes(hasText("👍")).fetchSemanticsNodes().size)
    }

    @Test
    fun aBlockedPeerIsUnblockedFromTheChat() {
        server.block(me, ann)
        openChat()
        compose.waitFor { compose.shows(t("Заблокирован")) }
        compose.onNodeWithText(t("Заблокирован")).performClick()
        compose.waitFor { !server.blocked(me, ann) }
        // Then the input is back in place of the bar.
        compose.waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aForwardReachesTheOtherChat() {
        openChat()
        menu("hello from ann", "Переслать")
        compose.waitFor { compose.shows(benName) }
        // The sheet lists the chats, Saved first.
        assertTrue(compose.shows(t("Избранное")))
        compose.onNodeWithText(benName).performClick()
        compose.waitFor { server.messages(me, ben).any { it.body == "hello from ann" && it.forwardNick == ann } }
    }

    /** Gives ann a long history: 320 lines after the two of start, the oldest out of the first page. */
    private fun longHistory() {
        repeat(320) { server.sendMessage(ann, me, "old line $it") }
    }

    @Test
    fun scrollingUpLoadsOlderMessages() {
        longHistory()
        scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitFor { compose.shows(annName) }
        compose.onNodeWithText(annName).performClick()
        compose.waitFor { compose.shows("old line 319") }
        assertFalse(compose.shows("hello from ann"))
        // Scrolling up to the oldest line loaded brings the page before it.
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(androidx.compose.ui.test.hasText("old line 20"))
        compose.waitFor(20_000) {
            runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToNode(androidx.compose.ui.test.hasText("hello from ann")) }.isSuccess
        }
    }

    @Test
    fun aFoundMessageOpensTheChatAtIt() {
        longHistory()
        scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitFor { compose.shows(annName) }
        // The message search on home finds the oldest line; its hit opens the chat and jumps there,
        // loading older pages until it is in the list.
        compose.onNode(hasSetTextAction()).performTextReplacement("hello from")
        compose.waitFor { compose.onAllNodes(androidx.compose.ui.test.hasText("hello from ann")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("hello from ann").performClick()
        compose.waitFor(20_000) { compose.shows("hello from ann") && compose.shows("old line 0") && compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() && !compose.shows(t("Сообщения")) }
    }


    @Test
    fun aMessageFromThePeerWhileTheChatIsOpenAppears() {
        openChat()
        server.sendMessage(ann, me, "ann writes now")
        compose.waitFor { compose.shows("ann writes now") }
    }

    @Test
    fun aBlankInputSendsNothing() {
        openChat()
        val before = server.messages(me, ann).size
        compose.onNode(hasSetTextAction()).performTextReplacement("   ")
        compose.waitForIdle()
        // No send button for blank text, so there is nothing to press.
        assertTrue(compose.onAllNodes(hasContentDescription(t("Отправить"))).fetchSemanticsNodes().isEmpty())
        Thread.sleep(1_000)
        compose.waitForIdle()
        assertEquals(before, server.messages(me, ann).size)
    }

    @Test
    fun anInputEditPastFourThousandCharactersIsDropped() {
        openChat()
        compose.onNode(hasSetTextAction()).performTextReplacement("kept $n")
        // An edit past 4000 characters is dropped whole: the input keeps its text.
        compose.onNode(hasSetTextAction()).performTextReplacement("x".repeat(4001))
        compose.waitFor { compose.onAllNodes(hasSetTextAction() and hasText("kept $n")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun deletingThePeersMessageOffersAlsoForThePeerButHidesItForMeOnly() {
        openChat()
        menu("hello from ann", "Удалить")
        // The code offers "also delete for Ann" in every one-to-one chat, ticked, even for her message.
        compose.waitFor { compose.shows(alsoForAnn) }
        confirmDelete()
        // The stand-in deletes for both only one's own messages: ann's is hidden for me only.
        compose.waitFor { me in stored("hello from ann").hiddenFor }
        assertFalse(ann in stored("hello from ann").hiddenFor)
        compose.waitFor { !compose.shows("hello from ann") }
    }

    @Test
    fun openingTheChatMarksThePeersMessagesReadAndClearsTheBadge() {
        server.sendMessage(ann, me, "second from ann")
        assertFalse(stored("hello from ann").read)
        scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitFor { compose.shows(annName) && compose.shows("2") }
        compose.onNodeWithText(annName).performClick()
        compose.waitFor { compose.shows("second from ann") }
        compose.waitFor { stored("hello from ann").read && stored("second from ann").read }
        compose.onNode(hasContentDescription(t("Назад"))).performClick()
        compose.waitFor { compose.shows(annName) && !compose.shows("hi ann, it is me") }
        compose.waitFor { !compose.shows("2") }
    }

    @Test
    fun selectedMessagesAreDeletedTogether() {
        server.sendMessage(me, ann, "second from me")
        openChat()
        compose.waitFor { compose.shows("second from me") }
        menu("hi ann, it is me", "Выбрать")
        compose.waitFor { compose.onAllNodes(hasContentDescription(t("Отменить"))).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("second from me").performClick()
        // A tap selects a second message while selecting.
        compose.waitFor { compose.shows("2") }
        compose.onNode(hasContentDescription(t("Удалить"))).performClick()
        compose.waitFor { compose.shows(alsoForAnn) }
        confirmDelete()
        compose.waitFor { server.messages(me, ann).none { it.body == "hi ann, it is me" || it.body == "second from me" } }
        assertTrue(server.messages(me, ann).any { it.body == "hello from ann" })
        compose.waitFor { !compose.shows("hi ann, it is me") && !compose.shows("second from me") }
    }

    /** Ann types to me, as her app's ApiClient.setTyping does: POST /typing {"to"} with her token. */
    private fun annTypes(token: String) {
        val c = java.net.URL(server.url + "/typing").openConnection() as java.net.HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Authorization", "Bearer $token")
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("{\"to\":\"$me\"}".toByteArray()) }
        assertEquals(200, c.responseCode)
        c.disconnect()
    }

    /** Ann's app posts [json] to [path] with her token, as her ApiClient does. */
    private fun annPosts(path: String, json: String) {
        val c = java.net.URL(server.url + path).openConnection() as java.net.HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Authorization", "Bearer ${server.login(ann)}")
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(json.toByteArray()) }
        assertEquals(200, c.responseCode)
        c.disconnect()
    }

    /** Ann's first message far up the list, the chat opened at the newest. */
    private fun openFarFromTheStart() {
        repeat(40) { server.sendMessage(ann, me, "filler $it") }
        annPosts("/messages/send", "{\"to\":\"$me\",\"body\":\"back to the start\",\"replyTo\":${stored("hello from ann").id}}")
        scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitFor { compose.shows(annName) }
        compose.onNodeWithText(annName).performClick()
        compose.waitFor { compose.shows("back to the start") }
        assertFalse(compose.shows("hi ann, it is me"))
    }

    @Test
    fun tappingAQuoteJumpsToTheQuotedMessage() {
        openFarFromTheStart()
        // Only the quote of ann's first message, in her answer, shows.
        compose.onNodeWithText("hello from ann").performClick()
        compose.waitFor { compose.shows("hi ann, it is me") }
    }

    @Test
    fun tappingThePinnedBarJumpsToThePinnedMessage() {
        openFarFromTheStart()
        annPosts("/messages/pin", "{\"id\":${stored("hi ann, it is me").id},\"pin\":true}")
        compose.waitFor { compose.shows(t("Закреплён")) }
        compose.onNodeWithText(t("Закреплён")).performClick()
        compose.waitFor { compose.shows("hello from ann") && compose.onAllNodes(androidx.compose.ui.test.hasText("hi ann, it is me")).fetchSemanticsNodes().size == 2 }
    }

    @Test
    fun theDownButtonShowsOnceScrolledUpAndBringsBackTheNewest() {
        openFarFromTheStart()
        assertFalse(compose.onAllNodes(hasContentDescription(t("Вниз"))).fetchSemanticsNodes().isNotEmpty())
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(androidx.compose.ui.test.hasText("filler 3"))
        compose.waitFor { compose.onAllNodes(hasContentDescription(t("Вниз"))).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasContentDescription(t("Вниз"))).performClick()
        compose.waitFor { compose.shows("back to the start") }
    }

    @Test
    fun theDownButtonCountsOnlyWhatCameWhileScrolledUp() {
        openFarFromTheStart()
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(androidx.compose.ui.test.hasText("filler 3"))
        compose.waitFor { compose.onAllNodes(hasContentDescription(t("Вниз"))).fetchSemanticsNodes().isNotEmpty() }
        // The messages passed on the way up were seen: only the two that come now are counted.
        server.sendMessage(ann, me, "new one")
        server.sendMessage(ann, me, "new two")
        compose.waitFor { compose.shows("2") }
    }

    @Test
    fun openingAChatClearsItsNotification() {
        val manager = app.getSystemService(android.app.NotificationManager::class.java)!!
        val id = { peer: String -> (peer.lowercase().hashCode() and Int.MAX_VALUE) % 1_000_000 + 1000 }
        // A push while the app is not in front shows ann's and ben's unread chats.
        val push = org.robolectric.Robolectric.buildService(com.fenterio.app.notify.PushService::class.java).create()
        push.get().onMessageReceived(com.google.firebase.messaging.RemoteMessage(android.os.Bundle()))
        push.destroy()
        assertTrue(manager.activeNotifications.map { it.id }.containsAll(listOf(id(ann), id(ben))))
        openChat()
        compose.waitFor { manager.activeNotifications.none { it.id == id(ann) } }
        assertTrue(manager.activeNotifications.any { it.id == id(ben) })
    }

    @Test
    fun thePeerTypingShowsInTheTopBar() {
        openChat()
        // ann has never been seen: her status line says so, until the typing dots take its place.
        val status = t("был(а) недавно")
        compose.waitFor { compose.shows(status) }
        val token = server.login(ann)
        var last = 0L
        compose.waitFor(15_000) {
            if (System.currentTimeMillis() - last > 1_000) { annTypes(token); last = System.currentTimeMillis() }
            !compose.shows(status)
        }
        // Once she stops, the typing runs out and the status line is back.
        compose.waitFor(40_000) { compose.shows(status) }
    }

    @Test
    fun searchInTheChatJumpsToTheHit() {
        repeat(60) { server.sendMessage(ann, me, "later line $it") }
        scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitFor { compose.shows(annName) }
        compose.onNodeWithText(annName).performClick()
        compose.waitFor { compose.shows("later line 59") }
        assertFalse(compose.shows("hello from ann"))
        compose.onNode(hasContentDescription(t("Меню"))).performClick()
        compose.waitFor { compose.shows(t("Поиск")) }
        compose.onNodeWithText(t("Поиск")).performClick()
        compose.waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 2 }
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("hello from")
        // The one hit is counted and the list jumps to it.
        compose.waitFor { compose.shows("1 / 1") && compose.shows("hello from ann") }
    }

    @Test
    fun aRefusedSendShowsAsFailedAndItsRetrySendsItOnce() {
        openChat()
        // A refusal (4xx) is not retried by itself: the message stays failed until retried.
        server.failSends(1, status = 403)
        send("try this again")
        val retry = hasContentDescription(t("Отправить ещё раз"))
        compose.waitFor { compose.onAllNodes(retry).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(server.messages(me, ann).none { it.body == "try this again" })
        compose.onNode(retry).performClick()
        compose.waitFor { server.messages(me, ann).any { it.body == "try this again" } }
        compose.waitFor { compose.onAllNodes(retry).fetchSemanticsNodes().isEmpty() }
        assertEquals(1, server.messages(me, ann).count { it.body == "try this again" })
    }

    @Test
    fun anUnsentMessageIsDeletedWithoutTheDialog() {
        openChat()
        server.failSends(1, status = 403)
        send("never sent")
        compose.waitFor { compose.onAllNodes(hasContentDescription(t("Отправить ещё раз"))).fetchSemanticsNodes().isNotEmpty() }
        // Pressed beside the bubble, as its middle is the resend button.
        compose.onNodeWithText("never sent").performTouchInput { longClick(centerLeft - Offset(80f, 0f)) }
        compose.waitFor { compose.shows(t("Удалить")) }
        compose.onNodeWithText(t("Удалить")).performClick()
        compose.waitFor { !compose.shows("never sent") }
        assertFalse(compose.shows(t("Отмена")))
        assertTrue(server.messages(me, ann).none { it.body == "never sent" })
    }

    @Test
    fun aServerErrorIsRetriedByItself() {
        openChat()
        server.failSends(2)
        send("arrives later")
        compose.waitFor(15_000) { server.messages(me, ann).any { it.body == "arrives later" } }
        assertEquals(1, server.messages(me, ann).count { it.body == "arrives later" })
    }

    @Test
    fun theTopBarMenuMutesTheChatAndThenOffersSoundOn() {
        openChat()
        val menuButton = hasContentDescription(t("Меню"))
        compose.onNode(menuButton).performClick()
        compose.waitFor { compose.shows(t("Выключить звук")) }
        compose.onNodeWithText(t("Выключить звук")).performClick()
        compose.waitFor { server.chatPrefs(me, ann).muted }
        // The item closed the menu; back home (where the chat list syncs) and in again, it offers the sound back.
        assertFalse(compose.shows(t("Выключить звук")))
        compose.onNode(hasContentDescription(t("Назад"))).performClick()
        compose.waitFor { compose.onAllNodes(hasContentDescription(t("Без звука"))).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(annName).performClick()
        compose.waitFor { compose.shows("hi ann, it is me") }
        compose.onNode(menuButton).performClick()
        compose.waitFor { compose.shows(t("Включить звук")) }
    }
}
