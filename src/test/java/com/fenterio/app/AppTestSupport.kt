package com.fenterio.app

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ActivityScenario
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.os.Looper
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.drawing.LocaleStrings
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.settings.SettingsStore
import app.storage.ContextUtils
import app.storage.SaveLogin
import com.fenterio.app.data.remote.ChatRepository
import foreground.Preconditions
import java.io.File
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import standin.ChatServer

/**
 * One chat server stand-in for the test JVM; the app's ApiClient is pointed at it. Each use points
 * it again: a test outside Robolectric's sandbox (another class loader) runs a server of its own.
 */
object TestServer {
    private val started: ChatServer by lazy { ChatServer().start() }
    val server: ChatServer get() = started.also { System.setProperty("fenterio.api", it.url) }
}

/**
 * What the app's tests share: the compose rule, the stand-in (the app reads its address when it
 * starts), the activity a test launches, closed after it (an activity left open keeps animating and
 * keeps later tests from idling), and the app's words in the language shown.
 */
abstract class AppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    protected val server get() = TestServer.server

    protected var scenario: ActivityScenario<MainActivity>? = null

    @After
    open fun stop() {
        scenario?.close()
    }

    protected fun t(ru: String) = LocaleStrings.translate(ru)

    companion object {
        /** Numbers each test's own users, as the stand-in lives for the whole test run. */
        var next = 0

        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.server
        }
    }
}

val app: MeowApp get() = ApplicationProvider.getApplicationContext<Context>() as MeowApp

/**
 * Compose runs main-thread work through one dispatcher for all the tests of a sandbox (AndroidUiDispatcher.Main),
 * which posts itself to the main looper once and takes new work only after that post has run.
 * Robolectric empties the main looper between tests: a post left by the end of an earlier test (an
 * activity driven by a controller whose state writes were never idled) is lost, the dispatcher
 * waits for it for good, snapshot writes are never applied and no compose rule gets idle again.
 * What it holds runs now, as the lost post would have run it (and when nothing was lost, nothing).
 */
private fun runComposeDispatcherLeftByEarlierTest() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
    val callback = dispatcher.javaClass.getDeclaredField("dispatchCallback").apply { isAccessible = true }
    (callback.get(dispatcher) as Runnable).run()
}

/** Clears what an earlier test saved; with nick, saves a session for nick as a login would. */
fun resetApp(nick: String? = null) = runBlocking {
    runComposeDispatcherLeftByEarlierTest()
    ContextUtils.sessionStore(app).edit {
        it.clear()
        if (nick != null) {
            it[SaveLogin.NICK] = nick
            it[SaveLogin.TOKEN] = TestServer.server.login(nick)
        }
    }
    SettingsStore.dataStore(app).edit { it.clear() }
    // A static outlives the test's application: an activity left resumed would keep it set.
    Preconditions.isInForeground = false
    ChatRepository(app).clearChats()
}

/**
 * Waits up to timeoutMillis of real time for condition, letting the main looper's clock run
 * meanwhile (Robolectric holds it still), so delays on the main thread and server polls go on.
 */
fun ComposeTestRule.waitFor(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        waitForIdle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMillis ms" }
        Thread.sleep(50)
        mainClock.advanceTimeBy(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}

/** Whether a node with this text is on screen. */
fun ComposeTestRule.shows(text: String, substring: Boolean = false) =
    onAllNodes(androidx.compose.ui.test.hasText(text, substring)).fetchSemanticsNodes().isNotEmpty()

/** Answers the picker the activity has just started with [file], as a content URI of [authority]. */
fun ActivityScenario<MainActivity>.answerPick(authority: String, file: File) = onActivity { activity ->
    val shadow = shadowOf(activity)
    val request = shadow.nextStartedActivityForResult
    val uri = Uri.parse("content://$authority/${file.name}")
    // Robolectric's resolver opens content streams only when told how.
    shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
    shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
}

/** What a system picker hands out: content URIs, with name, size and type, of the cache's files. */
class PickedFiles : ContentProvider() {
    private fun file(uri: Uri) = File(context!!.cacheDir, uri.lastPathSegment!!)
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(file(uri).name, file(uri).length())) }
    override fun getType(uri: Uri): String = when {
        uri.toString().endsWith(".jpg") -> "image/jpeg"
        uri.toString().endsWith(".mp4") -> "video/mp4"
        else -> "application/octet-stream"
    }
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
