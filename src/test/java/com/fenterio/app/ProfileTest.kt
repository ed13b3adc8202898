package com.fenterio.app

import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.File
import javax.imageio.ImageIO
import org.robolectric.Robolectric
import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import account.AccountInfo
import app.drawing.LocaleStrings
import app.ui2.saveDisplayName
import app.ui2.uploadAvatar
import app.ui2.processAvatar
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking

// A phone-sized screen, so the whole profile fits.
@Config(qualifiers = "w411dp-h891dp")
@RunWith(AndroidJUnit4::class)
class ProfileTest : AppTest() {
    // Each test has its own users, as the stand-in lives for the whole test run.
    private val n = next++
    private val me = "prof$n"
    private val ann = "pann$n"
    private val annName = "Ann Profile$n"

    @Before
    fun start() {
        server.addUser(me)
        server.addUser(ann, annName)
        server.setProfile(ann, "ann's bio $n", online = true)
        server.sendMessage(ann, me, "hello from ann")
        resetApp(me)
    }

    private fun openLink(url: String) {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        scenario = ActivityScenario.launch(link)
    }

    @Test
    fun aProfileLinkShowsTheServersProfileAndWritingOpensTheChat() {
        openLink("https://fenterio.example/$ann")
        compose.waitFor { compose.shows(annName) && compose.shows("ann's bio $n") }
        compose.waitFor { compose.shows(t("в сети")) }
        // The header's first action writes a message: the chat with ann opens.
        compose.onAllNodes(hasClickAction() and hasContentDescription(""))[0].performClick()
        compose.waitFor { compose.shows("hello from ann") }
        // The chat took the profile's place: back goes home, past the profile.
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitFor { compose.onAllNodes(hasContentDescription(t("Профиль"))).fetchSemanticsNodes().isNotEmpty() && !compose.shows("ann's bio $n") }
    }

    @Test
    fun theQrButtonShowsTheCodeOfTheProfileLink() {
        openLink("https://fenterio.example/$ann")
        compose.waitFor { compose.shows(annName) }
        compose.onNodeWithText(t("QR")).performClick()
        // The card draws the link's QR code (encoded by ZXing) and the @handle.
        compose.waitFor { compose.onAllNodes(hasContentDescription("QR")).fetchSemanticsNodes().isNotEmpty() && compose.shows("@$ann") }
    }

    @Test
    fun aSupportersAvatarOpensTheirCard() {
        server.grantAnimatedAvatar(ann)
        openLink("https://fenterio.example/$ann")
        // The rank comes with the profile's load, before its presence.
        compose.waitFor { compose.shows(t("в сети")) }
        // The header's avatar is the page's first tap target.
        compose.onAllNodes(hasClickAction())[0].performClick()
        compose.waitFor { compose.shows(LocaleStrings.format("%s поддержал разработку FenteRio", annName)) }
        compose.onNodeWithText(t("Понятно")).performClick()
        compose.waitFor { !compose.shows(t("Понятно")) }
    }

    @Test
    fun muteAndBlockFromTheProfileReachTheServer() {
        // From home through the chat with ann: its title opens her profile.
        scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitFor { compose.shows(annName) }
        compose.onNodeWithText(annName).performClick()
        compose.waitFor { compose.shows("hello from ann") }
        compose.onNodeWithText(annName).performClick()
        compose.waitFor { compose.shows("ann's bio $n") && compose.onAllNodes(isToggleable()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(isToggleable())[0].performClick()
        compose.waitFor { server.chatPrefs(me, ann).muted }

        // The block row is the page's last row; its dialog's confirm its last button.
        compose.onAllNodes(hasClickAction() and hasText("")).onLast().performScrollTo().performClick()
        dialogButton().performClick()
        compose.waitFor { server.blocked(me, ann) }
    }

    @Test
    fun aFriendIsRemovedFromTheirProfile() {
        server.befriend(me, ann)
        openLink("https://fenterio.example/$ann")
        compose.waitFor { compose.shows(t("Удалить из друзей")) }
        compose.onNodeWithText(t("Удалить из друзей")).performScrollTo().performClick()
        dialogButton().performClick()
        compose.waitFor { ann !in server.friendsOf(me) && me !in server.friendsOf(ann) }
    }

    @Test
    fun aFriendRequestIsSentAcceptedAndRemoved() {
        val ben = "pben$n"
        server.addUser(ben, "Ben Profile$n")
        server.requestFriend(ben, me)
        scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitFor { compose.onAllNodes(hasContentDescription(t("Друзья"))).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasContentDescription(t("Друзья"))).performClick()

        // A request sent by nick shows on ann's side of the stand-in.
        compose.waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextReplacement("@$ann")
        compose.onNodeWithText(t("Добавить")).performClick()
        compose.waitFor { me in server.requestsTo(ann) }
        compose.waitFor { compose.shows(t("Запрос отправлен")) }

        // The outgoing request's "Отменить" withdraws it on the stand-in.
        compose.waitFor { compose.shows(t("Отменить")) }
        compose.onNodeWithText(t("Отменить")).performClick()
        compose.waitFor { me !in server.requestsTo(ann) }

        // Ben's request is accepted: both are friends.
        compose.waitFor { compose.shows(t("Принять")) }
        compose.onNodeWithText(t("Принять")).performClick()
        compose.waitFor { ben in server.friendsOf(me) && me in server.friendsOf(ben) }

        // A long press on the friend asks, and removing undoes it on both sides.
        compose.waitFor { compose.shows("Ben Profile$n") && !compose.shows(t("Принять")) }
        compose.onNodeWithText("Ben Profile$n").performTouchInput { longClick() }
        compose.waitFor { compose.shows(t("Удалить")) }
        compose.onNodeWithText(t("Удалить")).performClick()
        compose.waitFor { ben !in server.friendsOf(me) && me !in server.friendsOf(ben) }
    }

    // On the phone-sized screen Robolectric lays the profile's edit dialogs out again every frame.
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun theOwnNameAndBioSavedReachTheServer() {
        openOwnProfile()

        // Typed with spaces round them, the name and the bio are stored trimmed.
        edit(t("Имя в чатах"), "  Me Renamed ")
        compose.waitFor { server.profileOf(me)?.first == "Me Renamed" }
        // The name saved is kept and shown.
        compose.waitFor { compose.shows("Me Renamed") }

        edit(t("Расскажите о себе"), " about me $n  ")
        compose.waitFor { server.profileOf(me)?.second == "about me $n" }
        compose.waitFor { compose.shows("about me $n") }
    }

    // The name dialog's save as the app runs it, on the main thread (the test rule would resume it on
    // the request's IO thread, where no toast can be made): the server refuses an empty name, the
    // name stays and the allowed form is shown.
    @Test
    fun anEmptyNameIsRefused() {
        runBlocking { app.graph.saveDisplayName(app, AccountInfo(me, server.login(me)), me, "") }
        assertEquals(t("Только буквы, цифры, пробелы и эмодзи, до 32 символов"), ShadowToast.getTextOfLatestToast())
        assertEquals(me, server.profileOf(me)?.first)
    }

    @Test
    fun anAvatarPickedIsCroppedAndUploaded() {
        Robolectric.setupContentProvider(PickedFiles::class.java, PICKED)
        openOwnProfile()
        // The header's first action picks the avatar; a 400x200 photo is picked.
        compose.onAllNodes(hasClickAction() and hasContentDescription(""))[0].performClick()
        compose.waitForIdle()
        val file = File(ApplicationProvider.getApplicationContext<Context>().cacheDir, "avatar$n.jpg")
        ImageIO.write(BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "jpg", file)
        scenario!!.answerPick(PICKED, file)
        // The crop editor shows it under its square frame; "Готово" uploads the square.
        compose.waitFor { compose.shows(t("Повернуть")) && compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText(t("Готово")).performClick()
        compose.waitFor(30_000) { server.avatarOf(me) != null }
        val avatar = ImageIO.read(ByteArrayInputStream(server.avatarOf(me)))
        // The editor's first square frame: 80 % of the picture's short side.
        assertEquals(160 to 160, avatar.width to avatar.height)
    }

    @Test
    fun favouritesOpensTheSavedMessagesChat() {
        server.sendMessage(me, me, "note $n")
        scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitFor { compose.onAllNodes(hasContentDescription(t("Профиль"))).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasContentDescription(t("Профиль"))).performClick()
        compose.waitFor { compose.shows(t("Избранное")) }
        compose.onNodeWithText(t("Избранное")).performScrollTo().performClick()
        compose.waitFor { compose.shows("note $n") && compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
    }

    /** Opens the own profile (once its load has brought the rank) and picks a 10 s video. */
    private fun pickVideoAvatar() {
        Robolectric.setupContentProvider(PickedFiles::class.java, PICKED)
        server.setProfile(me, "my bio $n", online = true)
        openOwnProfile()
        // The load that brings the bio brings the rank with it, set once the bio and name are stored.
        compose.waitFor { compose.shows("my bio $n") }
        val stored = System.currentTimeMillis() + 1_000
        compose.waitFor { System.currentTimeMillis() > stored }
        compose.onAllNodes(hasClickAction() and hasContentDescription(""))[0].performClick()
        compose.waitForIdle()
        val clip = File(ApplicationProvider.getApplicationContext<Context>().cacheDir, "clip$n.mp4").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        val source = DataSource.toDataSource(app, Uri.parse("content://$PICKED/${clip.name}"))
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640")
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360")
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "10000")
        scenario!!.answerPick(PICKED, clip)
    }

    @Test
    fun withoutTheDonationRankAPickedVideoAvatarStops() {
        pickVideoAvatar()
        compose.waitFor { ShadowToast.getTextOfLatestToast() == t("Анимированная аватарка доступна с донат-рангом") }
        assertFalse(compose.shows(t("Повернуть")))
    }

    @Test
    fun aPickedVideoAvatarOpensTheEditorWhoseEditGoesToTheTranscode() {
        server.grantAnimatedAvatar(me)
        pickVideoAvatar()
        // The video editor a chat video opens, with the avatar's square frame.
        compose.waitFor { compose.shows(t("Повернуть")) && compose.shows(t("Готово")) }
        // (Its frame is the avatar's: no frame or sound choice.)
        assertFalse(compose.shows(t("Кадр")) || compose.shows(t("Звук")))
        compose.onNodeWithText(t("Готово")).performClick()
        // The edit goes to the transcode, which cannot encode on the JVM: the editor closes, nothing is sent.
        compose.waitFor(30_000) { !compose.shows(t("Повернуть")) }
        assertNull(server.avatarVideoOf(me))
    }

    @Test
    fun aVideoAvatarsClipIsUploadedWithItsStillFrame() {
        Robolectric.setupContentProvider(PickedFiles::class.java, PICKED)
        val clip = ByteArray(4096) { it.toByte() }
        // The still frame the platform's retriever reads from the clip.
        val saved = File(app.filesDir, "avatar.mp4").apply { writeBytes(clip) }
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(saved.absolutePath), 0, Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888))
        // The upload takes what saveAvatar made from the transcoded clip (processAvatar: the clip, its still frame and GIF).
        val frames = runBlocking { processAvatar(saved, app, n.toLong()) }!!
        // Its GIF is one a GIF reader takes: the frame, scaled to 144 px.
        assertEquals(144, ImageIO.read(File(frames.gifPath!!)).width)
        val video = runBlocking { app.graph.uploadAvatar(app, AccountInfo(me, server.login(me)), Uri.parse("content://$PICKED/clip$n.mp4"), frames) }
        assertTrue(video)
        assertArrayEquals(clip, server.avatarVideoOf(me))
    }

    /** Opens the profile tab (the profile root: name and nick), then its "Профиль" page, the own profile. */
    private fun openOwnProfile() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitFor { compose.onAllNodes(hasContentDescription(t("Профиль"))).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasContentDescription(t("Профиль"))).performClick()
        compose.waitFor { compose.shows(t("Аккаунт")) && compose.shows(me) }
        compose.onNodeWithText(t("Профиль")).performScrollTo().performClick()
    }

    /** Opens the row labelled [row] of the own profile, types [text] into its dialog and saves. */
    private fun edit(row: String, text: String) {
        compose.waitFor { compose.shows(row) }
        compose.onNodeWithText(row).performScrollTo().performClick()
        compose.waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextReplacement(text)
        dialogButton().performClick()
    }

    /** The last button of the dialog shown (its confirm or save), once it is up. */
    private fun dialogButton(): SemanticsNodeInteraction {
        val button = hasClickAction() and hasAnyAncestor(isDialog())
        compose.waitFor { compose.onAllNodes(button).fetchSemanticsNodes().isNotEmpty() }
        return compose.onAllNodes(button).onLast()
    }

    companion object {
        private const val PICKED = "com.fenterio.app.test.profilepicked"

    }
}
