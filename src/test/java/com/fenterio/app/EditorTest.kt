package com.fenterio.app

import android.net.Uri
import android.media.MediaMetadataRetriever
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.performSemanticsAction
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.File
import javax.imageio.ImageIO
import com.fenterio.app.data.send.Outgoing
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** Media editing: the crop editor and the video editor a pick in a chat opens. */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(AndroidJUnit4::class)
class EditorTest : AppTest() {
    private val n = next++
    private val me = "editor$n"
    private val ann = "eann$n"
    private val annName = "Ann Editor$n"

    @Before
    fun start() {
        Robolectric.setupContentProvider(PickedFiles::class.java, PICKED)
        server.addUser(me)
        server.addUser(ann, annName)
        server.sendMessage(me, ann, "hi ann, it is me")
        resetApp(me)
    }

    /** Opens the chat with Ann and picks [file] through the attach menu's "Фото" entry. */
    private fun pick(file: File) {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitFor { compose.shows(annName) }
        compose.onNodeWithText(annName).performClick()
        compose.waitFor { compose.shows("hi ann, it is me") }
        compose.onNode(hasContentDescription(t("Прикрепить"))).performClick()
        compose.waitFor { compose.shows(t("Фото")) }
        compose.onNodeWithText(t("Фото")).performClick()
        compose.waitForIdle()
        scenario!!.answerPick(PICKED, file)
    }

    /** Picks a 400×200 JPEG and waits for the crop editor to show it (a spinner until it is loaded). */
    private fun openEditor() {
        pick(File(app.cacheDir, "pic$n.jpg").also { ImageIO.write(BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "jpg", it) })
        compose.waitFor { compose.shows(t("Повернуть")) && compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isEmpty() }
    }

    private fun sentToAnn() = server.messages(me, ann).filter { it.media.isNotEmpty() }

    private fun sentImage(): BufferedImage {
        compose.onNode(hasContentDescription(t("Отправить"))).performClick()
        compose.waitFor(30_000) { sentToAnn().isNotEmpty() }
        return ImageIO.read(ByteArrayInputStream(server.mediaBytes(sentToAnn().single().media)))
    }

    @Test
    fun aPhotoPickedOpensTheCropEditorAndASquareCropSendsThatSquare() {
        openEditor()
        // The 2:1 picture fills the editor's width (the screen less 14 dp each side); the top right
        // corner of its crop frame is dragged left by half that width.
        compose.onRoot().performTouchInput {
            val side = 14 * density
            val w = width - 2 * side
            val top = compose.onNodeWithText(t("Повернуть")).fetchSemanticsNode().boundsInRoot.bottom
            val bottom = compose.onNode(hasContentDescription(t("Отмена"))).fetchSemanticsNode().boundsInRoot.top
            val corner = Offset(width - side - 2f, (top + bottom) / 2 - w / 4 + 2f)
            // The drag starts where it passes the touch slop and counts from there.
            down(corner)
            moveBy(Offset(-(viewConfiguration.touchSlop + 1), 0f))
        }
        // The rest of the drag once the frame has taken the first step.
        compose.onRoot().performTouchInput {
            moveBy(Offset(-((width - 28 * density) / 2 - 1), 0f))
            up()
        }
        val sent = sentImage()
        assertEquals(200 to 200, sent.width to sent.height)
    }

    @Test
    fun aRotationTurnsThePicture() {
        openEditor()
        compose.onNodeWithText(t("Повернуть")).performClick()
        val sent = sentImage()
        // (Robolectric's default graphics mode keeps a bitmap's size, not its pixels, through a turn.)
        assertEquals(200 to 400, sent.width to sent.height)
    }

    @Test
    fun aLargePhotoIsLoadedWithinTheEditorsSize() {
        pick(File(app.cacheDir, "wide$n.jpg").also { ImageIO.write(BufferedImage(5200, 100, BufferedImage.TYPE_INT_RGB), "jpg", it) })
        compose.waitFor { compose.shows(t("Повернуть")) && compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText(t("Повернуть")).performClick()
        // Loaded at a quarter, its long edge within 2560 px, then turned.
        assertEquals(25 to 1300, sentImage().let { it.width to it.height })
    }

    @Test
    fun cancelInTheEditorSendsNothing() {
        openEditor()
        compose.onNode(hasContentDescription(t("Отмена"))).performClick()
        compose.waitFor { !compose.shows(t("Повернуть")) }
        compose.waitForIdle()
        assertTrue(sentToAnn().isEmpty())
    }

    /** Picks a 640×360 video of 10 s and waits for the video editor. */
    private fun openVideoEditor() {
        // Not a playable video: the editor reads its size and length through the platform's
        // metadata retriever, which the test fills in.
        val clip = File(app.cacheDir, "clip$n.mp4").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        val uri = Uri.parse("content://$PICKED/${clip.name}")
        val source = DataSource.toDataSource(app, uri)
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640")
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360")
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "10000")
        pick(clip)
        compose.waitFor { compose.shows(t("Звук")) }
    }

    /** Sends the video and gives the outbox item the export gets. */
    private fun exported(): Outgoing {
        // The outbox's items as they pass, to see the one the export gets.
        val seen = mutableListOf<Outgoing>()
        val watch = MainScope().launch { app.graph.sender.items.collect { seen += it } }
        compose.onNode(hasContentDescription(t("Отправить"))).performClick()
        compose.waitFor(30_000) { sentToAnn().isNotEmpty() }
        watch.cancel()
        assertEquals("video", sentToAnn().single().kind)
        // (Media3's Transformer cannot encode on the JVM: the export fails and the original goes.)
        return seen.single { it.processing }
    }

    @Test
    fun aVideoPickedOpensTheVideoEditorAndItsTrimAndMuteGoWithTheVideo() {
        openVideoEditor()
        compose.onNodeWithText(t("Звук")).performClick()
        // The trim's end thumb to the middle: the first 5 s of 10.
        compose.waitFor { compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).fetchSemanticsNodes().size >= 2 }
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))[1].performSemanticsAction(SemanticsActions.SetProgress) { it(0.5f) }
        // The quality chosen here goes with the edit.
        compose.onNodeWithText("480p").performClick()
        val exported = exported()
        // Trimmed to 0..5000 ms at speed 1, not turned or mirrored, the whole frame, muted; long edge 480.
        assertEquals("0,5000,1.0,0,0,0.0,0.0,1.0,1.0,1", exported.edits)
        assertEquals(480, exported.longEdge)
    }

    @Test
    fun speedMirrorAndTheCropFrameGoWithTheVideo() {
        openVideoEditor()
        compose.onNodeWithText("2x").performClick()
        compose.onNodeWithText(t("Отразить")).performClick()
        compose.onNodeWithText(t("Кадр")).performClick()
        val edit = exported().edits.split(",")
        assertEquals(listOf("2.0", "1"), listOf(edit[2], edit[4]))
        // The crop frame starts as the centred square of 0.8 of the short side: 288 px of 640×360.
        assertArrayEquals(floatArrayOf(0.275f, 0.1f, 0.725f, 0.9f), edit.subList(5, 9).map { it.toFloat() }.toFloatArray(), 1e-4f)
    }

    companion object {
        private const val PICKED = "com.fenterio.app.test.editorpicked"
    }
}
