/*
 * Exercises chat attachments between two users made fresh for each test. It covers what the user
 * sends (photos, files and voice notes) and what the peer sends (photos, videos and files). Setup
 * registers the users on the server, seeds one message so the chat appears on home, and resets the
 * app as me. openChat then launches MainActivity and opens the chat with ann. Sent items are
 * checked on the server through sentToAnn and mediaBytes. Saves to the gallery, Movies and
 * Downloads are checked through Robolectric's shadow content resolver, whose recorded inserts and
 * registered output streams capture what the app writes.
 */
package com.fenterio.app

import android.Manifest
import android.content.Intent
import android.provider.MediaStore
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import files.formatFileSize
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlin.random.Random
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Attachments: the attach menu's pickers, the outbox's uploads, and media in the chat. */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(AndroidJUnit4::class)
class MediaTest : AppTest() {
    /**
     * JUnit makes a new instance for each test, so each test takes the next counter value. Its
     * nicks are therefore unique on the server, which lives for the whole run.
     */
    private val n = next++
    private val me = "media$n"
    private val ann = "mann$n"
    /**
     * This display name is what home lists, so openChat finds the chat by it.
     */
    private val annName = "Ann Media$n"

    @Before
    fun start() {
        server.addUser(me)
        server.addUser(ann, annName)
        // The message goes from me to ann, so the chat exists before the app starts.
        server.sendMessage(me, ann, "hi ann, it is me")
        resetApp(me)
    }

    private fun openChat() {
        // The launch happens here and not in @Before. This lets a test prepare the server first,
        // as with sendPhoto or failFileOnce.
        scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitFor { compose.shows(annName) }
        compose.onNodeWithText(annName).performClick()
        // Waiting for the seeded message ensures the chat has loaded before attaching or
        // recording.
        compose.waitFor { compose.shows("hi ann, it is me") }
    }

    /** Opens the attach menu, picks entry, and hands file back as the system picker would. */
    private fun attach(entry: String, file: File) {
        // Registers the provider under PICKED for each attach, so content URIs of picked files
        // resolve.
        Robolectric.setupContentProvider(PickedFiles::class.java, PICKED)
        compose.onNode(hasContentDescription(t("Прикрепить"))).performClick()
        compose.waitFor { compose.shows(t(entry)) }
        compose.onNodeWithText(t(entry)).performClick()
        // Lets the picker request be issued before answerPick replies to it.
        compose.waitForIdle()
        scenario!!.answerPick(PICKED, file)
    }

    /** Holds the mic for [holdMs] (the recorder's thread reads meanwhile), then lets go: the note is sent. */
    private fun recordVoiceNote(holdMs: Long) {
        // Granting up front keeps the recording from depending on a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        openChat()
        val mic = compose.onNode(hasContentDescription(t("Голосовое сообщение")))
        mic.performTouchInput { down(center) }
        // Real time passes here. For example, a 1500 ms hold gives a note the server must report
        // as at least 500 ms long.
        Thread.sleep(holdMs)
        compose.waitForIdle()
        mic.performTouchInput { up() }
    }

    /**
     * The filter keeps only messages with media, which drops the seeded text. Any match therefore
     * means an attachment arrived.
     */
    private fun sentToAnn() = server.messages(me, ann).filter { it.media.isNotEmpty() }

    @Test
    fun aPhotoSentArrivesWholeAndShows() {
        val photo = File(app.cacheDir, "cat$n.jpg")
        // A 64x48 RGB JPEG, written to the cache so it can be handed back as the picked file.
        ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo)
        // The stand-in refuses the first upload: the outbox tries again rather than send the photo without it.
        server.failFileOnce = true
        openChat()
        attach("Фото", photo)
        // A single photo opens the editor; sent unchanged, it goes as it is.
        // Its send does nothing until the picture is loaded (the spinner gone).
        compose.waitFor {
            compose.onAllNodes(hasContentDescription(t("Отправить"))).fetchSemanticsNodes().isNotEmpty() &&
                compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isEmpty()
        }
        compose.onNode(hasContentDescription(t("Отправить"))).performClick()
        // The timeout is longer because the first upload is refused and retried.
        compose.waitFor(30_000) { sentToAnn().isNotEmpty() }
        val sent = sentToAnn().single()
        assertEquals("photo", sent.kind)
        assertArrayEquals(photo.readBytes(), server.mediaBytes(sent.media))
        // The photo bubble, found by its content description, shows in the chat.
        compose.waitFor { compose.onAllNodes(hasContentDescription(t("Фото"))).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun anInterruptedUploadResumesFromTheServersOffset() {
        // Over one 8 MiB chunk, so it goes up in two; the second fails once.
        openChat()
        val file = File(app.cacheDir, "report$n.bin")
        // Seeded with n, the file holds 8388608 + 300000 = 8688608 bytes: one full chunk and a
        // 300000-byte tail.
        file.writeBytes(Random(n).nextBytes(8 * 1024 * 1024 + 300_000))
        // Clears offsets left by earlier tests, so only this upload's chunks are listed.
        server.chunkOffsets.clear()
        // The expected offsets are 0, then 8388608 for the failing second chunk, then 8388608
        // again for its retry.
        server.failChunkOnce = true
        attach("Файл", file)
        compose.waitFor(30_000) { sentToAnn().isNotEmpty() }
        val sent = sentToAnn().single()
        assertEquals("file", sent.kind)
        assertArrayEquals(file.readBytes(), server.mediaBytes(sent.media))
        // The first chunk is not sent again: the retry asks the stand-in and goes on from there.
        assertEquals(listOf(0L, 8L * 1024 * 1024, 8L * 1024 * 1024), server.chunkOffsets.toList())
        // The file message shows its name and size.
        compose.waitFor { compose.shows(file.name) && compose.shows(formatFileSize(file.length())) }
    }

    @Test
    fun anEmptyFileIsNotSentAndTheNoticeSaysWhy() {
        // A zero-byte file, which must be refused before any upload.
        val file = File(app.cacheDir, "empty$n.txt").apply { writeBytes(ByteArray(0)) }
        openChat()
        attach("Файл", file)
        // An empty file gets the same notice as one over 1 GB or unreadable.
        compose.waitFor { compose.shows(t("Файл больше 1 ГБ или не читается")) }
        assertTrue(sentToAnn().isEmpty())
    }

    @Test
    fun aPeersPhotoOpensInTheViewerAndIsSavedToTheGallery() {
        // A 40x30 JPEG built in memory and sent by ann along with its dimensions.
        val jpeg = java.io.ByteArrayOutputStream().also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", it) }.toByteArray()
        server.sendPhoto(ann, me, jpeg, 40, 30)
        openChat()
        compose.waitFor { compose.onAllNodes(hasContentDescription(t("Фото"))).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasContentDescription(t("Фото"))).performClick()
        compose.waitFor { compose.onAllNodes(hasContentDescription(t("Сохранить"))).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasContentDescription(t("Сохранить"))).performClick()
        // A lambda, so each poll reads the insert list again as it grows.
        val images = { shadowOf(app.contentResolver).insertStatements.filter { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI } }
        compose.waitFor { images().isNotEmpty() }
        val saved = images().single()
        // The gallery copy goes under the app's own folder in Pictures.
        assertEquals("Pictures/FenteRio", saved.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
    }

    @Test
    fun aVoiceNoteRecordedAndSentReachesTheStandInWithItsDurationAndPlays() {
        recordVoiceNote(1500)
        compose.waitFor { sentToAnn().isNotEmpty() }
        val sent = sentToAnn().single()
        assertEquals("voice", sent.kind)
        // The lower bound is loose because the hold is timed in real time.
        assertTrue(server.mediaDuration(sent.media) >= 500)
        // It plays once decoded: the button turns to pause and the position runs; pause stops it.
        val listen = hasContentDescription(t("Слушать")) and isEnabled()
        // The listen button must be enabled, which is when playback is possible.
        compose.waitFor { compose.onAllNodes(listen).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(listen).performClick()
        compose.waitFor { compose.onAllNodes(hasContentDescription(t("Пауза"))).fetchSemanticsNodes().isNotEmpty() }
        // The position reaching 0:01 shows playback is running.
        compose.waitFor { compose.shows("0:01") }
        compose.onNode(hasContentDescription(t("Пауза"))).performClick()
        compose.waitFor { compose.onAllNodes(listen).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aPausedVoiceNoteResumesWhereItStopped() {
        // The longer hold leaves room to pause at 0:01 and still reach 0:02.
        recordVoiceNote(3500)
        val listen = hasContentDescription(t("Слушать")) and isEnabled()
        compose.waitFor { compose.onAllNodes(listen).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(listen).performClick()
        compose.waitFor { compose.shows("0:01") }
        compose.onNode(hasContentDescription(t("Пауза"))).performClick()
        // Paused, it shows where it stopped, and goes on from there.
        compose.waitFor { compose.onAllNodes(listen).fetchSemanticsNodes().isNotEmpty() }
        // While paused, the position stays where it stopped.
        assertTrue(compose.shows("0:01"))
        compose.onNode(listen).performClick()
        compose.waitFor { compose.onAllNodes(hasContentDescription(t("Пауза"))).fetchSemanticsNodes().isNotEmpty() }
        // Not showing 0:00 after resume means playback went on rather than restarting.
        assertFalse(compose.shows("0:00"))
        compose.waitFor { compose.shows("0:02") }
    }

    @Test
    fun aPeersVideoOpensInThePlayer() {
        // 4000 random bytes labelled video/mp4; the test checks only the player's controls.
        server.sendFile(ann, me, "clip$n.mp4", Random(n).nextBytes(4000), "video/mp4")
        openChat()
        compose.waitFor { compose.onAllNodes(hasContentDescription(t("Видео"))).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasContentDescription(t("Видео"))).performClick()
        // The player's controls: its speed, which a tap turns up.
        compose.waitFor { compose.shows("1.0x") }
        compose.onNodeWithText("1.0x").performClick()
        // One tap raises the speed from 1.0x to 1.5x.
        compose.waitFor { compose.shows("1.5x") }
    }

    /** Robolectric's resolver writes nowhere by itself: the next saved video's bytes go to the stream returned. */
    private fun nextSavedVideo() = java.io.ByteArrayOutputStream().also {
        // Setting the next insert id to 1 makes the inserted URI end in /1, matching the stream
        // registered below. This must happen before the save is tapped.
        shadowOf(app.contentResolver).setNextDatabaseIdForInserts(1)
        shadowOf(app.contentResolver).registerOutputStream(android.content.ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1), it)
    }

    @Test
    fun aPeersVideoIsSavedFromTheViewer() {
        val bytes = Random(n).nextBytes(4000)
        server.sendFile(ann, me, "clip$n.mp4", bytes, "video/mp4")
        openChat()
        compose.waitFor { compose.onAllNodes(hasContentDescription(t("Видео"))).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasContentDescription(t("Видео"))).performClick()
        compose.waitFor { compose.onAllNodes(hasContentDescription(t("Сохранить"))).fetchSemanticsNodes().isNotEmpty() }
        val copy = nextSavedVideo()
        compose.onNode(hasContentDescription(t("Сохранить"))).performClick()
        compose.waitFor { compose.shows(t("Сохранено в Видео")) }
        // single() also checks that exactly one video insert was made.
        val saved = shadowOf(app.contentResolver).insertStatements.single { it.uri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI }
        assertEquals("Movies/FenteRio", saved.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        // The registered stream caught the saved bytes, which must equal those sent.
        assertArrayEquals(bytes, copy.toByteArray())
    }

    @Test
    fun aTapOnAnExpiredVideoDownloadsAndOpensIt() {
        val bytes = Random(n).nextBytes(4000)
        // The media is expired on the server, so the chat can only show it as deleted there.
        server.expireMedia(server.sendFile(ann, me, "clip$n.mp4", bytes, "video/mp4"))
        openChat()
        compose.waitFor { compose.shows(t("Удалено с сервера")) }
        // The tap downloads the video and saves it through the resolver, so the stream must be
        // registered first.
        val copy = nextSavedVideo()
        compose.onNode(hasContentDescription(t("Видео"))).performClick()
        // It opens in a video player (the app's own permission request may come first).
        val started = mutableListOf<Intent>()
        // Each poll drains every started activity into started, since a permission request may
        // come first. generateSequence stops at the first null.
        compose.waitFor { generateSequence { shadowOf(app).nextStartedActivity }.toCollection(started).any { it.action == Intent.ACTION_VIEW } }
        // Exactly one ACTION_VIEW intent must have been started among those collected.
        val open = started.single { it.action == Intent.ACTION_VIEW }
        assertEquals("video/mp4", open.type)
        assertArrayEquals(bytes, copy.toByteArray())
    }

    @Test
    fun aPeersFileIsSavedToDownloadsAndOpened() {
        val bytes = Random(n).nextBytes(5000)
        server.sendFile(ann, me, "notes$n.txt", bytes, "text/plain")
        openChat()
        compose.waitFor { compose.shows("notes$n.txt") }
        // Robolectric's resolver writes nowhere by itself: the saved copy's bytes are kept here.
        val copy = java.io.ByteArrayOutputStream()
        shadowOf(app.contentResolver).setNextDatabaseIdForInserts(1)
        // The same id-and-stream setup as nextSavedVideo, but on the Downloads URI.
        shadowOf(app.contentResolver).registerOutputStream(android.content.ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1), copy)
        compose.onNodeWithText("notes$n.txt").performClick()
        compose.waitFor { compose.shows(t("Сохранено в Загрузки")) }
        val saved = shadowOf(app.contentResolver).insertStatements.single { it.uri == MediaStore.Downloads.EXTERNAL_CONTENT_URI }
        assertEquals("Download/FenteRio", saved.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        // The saved row keeps the file's own name.
        assertEquals("notes$n.txt", saved.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertArrayEquals(bytes, copy.toByteArray())
        // Then it opens in a viewer of its type.
        val open = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("text/plain", open.type)
    }

    companion object {
        /**
         * The authority PickedFiles is registered under for this class's picks.
         */
        private const val PICKED = "com.fenterio.app.test.picked"
    }
}
