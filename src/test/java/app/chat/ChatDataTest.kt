package app.chat

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.chat.ui.ChatViewModel
import app.chat.ui.ConversationViewModelFactory
import app.chat.ui.UiMessage
import com.fenterio.app.MeowApp
import com.fenterio.app.TestServer
import com.fenterio.app.resetApp
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The chat's data layer: a conversation's view model, the outbox and the drafts. */
@RunWith(AndroidJUnit4::class)
class ChatDataTest {
    /** Runs each test in the Compose test environment, as the app's other tests do. */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server get() = TestServer.server
    private val graph get() = (ApplicationProvider.getApplicationContext() as MeowApp).graph
    private val stores = mutableListOf<ViewModelStore>()
    private val watchers = mutableListOf<Job>()

    companion object {
        /** The app's API reads the server's address when the app starts, so the server runs first. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.server
        }
    }

    @After
    fun close() {
        watchers.forEach { it.cancel() }
        stores.forEach { it.clear() }
        // Lets the cancelled work finish on the main thread (a session read among it), so none of
        // it is dropped half way when the next test starts.
        waitFor { shadowOf(Looper.getMainLooper()).isIdle }
    }

    /** The chat view model for [peer], as the chat route builds it, with its rows watched as a screen would. */
    private fun chatWith(peer: String): ChatViewModel {
        val store = ViewModelStore().also { stores += it }
        val factory = ConversationViewModelFactory(graph.conversationRepository, graph.storage, peer, graph.sender)
        val vm = ViewModelProvider(store, factory)["chat:$peer", ChatViewModel::class.java]
        watchers += CoroutineScope(Dispatchers.Main).launch { vm.uiMessages.collect {} }
        return vm
    }

    /** Waits up to 10 s of real time for [condition], letting the main looper run meanwhile. */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in 10 s" }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    private fun ChatViewModel.bodies(): List<String> = uiMessages.value.map(UiMessage::body)

    @Test
    fun conversationShowsWhatTheServerHoldsAndANewMessageArrives() {
        resetApp("ana")
        server.login("dora")
        server.sendMessage("dora", "ana", "hi ana")
        val vm = chatWith("dora")
        waitFor { vm.bodies() == listOf("hi ana") }
        server.sendMessage("dora", "ana", "still there?")
        waitFor { vm.bodies() == listOf("hi ana", "still there?") }
        // Shown means fetched, and the server marks what it hands out as read.
        waitFor { server.messages("ana", "dora").all { it.read } }
    }

    @Test
    fun sentTextReachesTheServerThroughTheOutboxAsAReply() {
        resetApp("ana")
        server.login("eli")
        val question = server.sendMessage("eli", "ana", "lunch?")
        val vm = chatWith("eli")
        waitFor { vm.uiMessages.value.isNotEmpty() }
        vm.onReplyRequested(vm.uiMessages.value.single())
        vm.onInputChanged("  yes, at one  ")
        vm.submitInput()
        assertEquals("", vm.inputState.value)
        assertEquals(null, vm.replyTargetState.value)
        waitFor { server.messages("ana", "eli").any { it.from == "ana" } }
        val sent = server.messages("ana", "eli").single { it.from == "ana" }
        assertEquals("yes, at one", sent.body)
        assertEquals(question, sent.replyTo)
        // Once the server's copy is listed, the outbox entry is gone and the text shows once.
        waitFor { vm.bodies() == listOf("lunch?", "yes, at one") && vm.uiMessages.value.none { it.pending } }
        waitFor { graph.sender.items.value.isEmpty() }
    }

    @Test
    fun blankTextIsNotSent() {
        resetApp("ana")
        server.login("fay")
        val vm = chatWith("fay")
        vm.onInputChanged("   ")
        vm.submitInput()
        assertEquals(emptyList<Any>(), graph.sender.items.value)
    }

    @Test
    fun draftIsKeptPerPeerUntilSent() {
        resetApp("ana")
        server.login("gus")
        server.login("cy")
        chatWith("gus").onInputChanged("half a thought")
        assertEquals("half a thought", chatWith("Gus").inputState.value)
        assertEquals("", chatWith("cy").inputState.value)
        val again = chatWith("gus")
        again.submitInput()
        assertEquals("", chatWith("gus").inputState.value)
        waitFor { server.messages("ana", "gus").any { it.body == "half a thought" } }
    }

    @Test
    fun editDeleteAndReactReachTheServer() {
        resetApp("ana")
        server.login("hal")
        server.sendMessage("ana", "hal", "typo hre")
        val gone = server.sendMessage("ana", "hal", "oops")
        server.sendMessage("hal", "ana", "nice")
        val vm = chatWith("hal")
        waitFor { vm.uiMessages.value.size == 3 }
        val (typo, _, nice) = vm.uiMessages.value

        vm._editTargetState.value = typo
        vm.onInputChanged("typo here")
        vm.submitInput()
        assertEquals("typo here", vm.uiMessages.value.first().body)
        waitFor { server.messages("ana", "hal").first().body == "typo here" }

        vm.onReactionToggled(nice, "❤️")
        waitFor { vm.conversationState.value.messages.last().reactions.singleOrNull()?.mine == true }

        vm.onDeleteMessages(listOf(gone), forEveryone = true)
        assertEquals(setOf(gone), vm.hiddenIds.value)
        waitFor { server.messages("ana", "hal").none { it.id == gone } }
        waitFor { vm.bodies() == listOf("typo here", "nice") }
    }
}
