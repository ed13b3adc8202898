/*
 * Drives the app's group and channel screens end to end under Robolectric against the test server.
 * Each test seeds users and groups on the server, then launches MainActivity, either plainly or
 * through a deep-link Intent. It taps Compose nodes found by their t() texts and descriptions,
 * then polls the server's group record until it reflects the action. The helpers build on each
 * other: launch starts the scenario, and click waits for a text before tapping it. openCreate and
 * openInfo use those two to reach the create and info screens, and waitForChat confirms a chat has
 * replaced home or a dialog. The counter n makes every nick, title, slug and invite code unique to
 * its test.
 */
package com.fenterio.app

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.isNotEnabled
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

// No screen-size qualifier: with one, a text field in a dialog never lets Compose idle under Robolectric
// (robolectric/robolectric#8460), and the group dialogs have text fields.
@RunWith(AndroidJUnit4::class)
class GroupsTest : AppTest() {
    // Each test has its own users, as the stand-in lives for the whole test run.
    private val n = next++
    private val me = "grp$n"
    /**
     * Ann's and Ben's nicks and names carry n too, so members and groups left on the server by
     * earlier tests never match the same text.
     */
    private val ann = "gann$n"
    private val annName = "Ann Group$n"
    private val ben = "gben$n"
    private val benName = "Ben Group$n"

    /**
     * Every test starts with me, Ann and Ben registered and the app reset to me's session. Groups
     * are added inside each test, since each needs its own owner, members and options.
     */
    @Before
    fun start() {
        server.addUser(me)
        server.addUser(ann, annName)
        server.addUser(ben, benName)
        resetApp(me)
    }

    /**
     * With no intent, this opens MainActivity as from the launcher. The join and channel tests
     * pass a VIEW intent aimed at MainActivity, so the deep link is handled at start. The scenario
     * field is what the photo and share tests later use.
     */
    private fun launch(intent: Intent? = null) {
        scenario = if (intent == null) ActivityScenario.launch(MainActivity::class.java) else ActivityScenario.launch(intent)
    }

    /**
     * Waits for the text, then taps the first node with exactly that text. onFirst avoids the
     * failure onNode would raise when the same text shows on several nodes.
     */
    private fun click(text: String) {
        compose.waitFor { compose.shows(text) }
        val node = compose.onAllNodes(hasText(text)).onFirst()
        // Rows of the info page scroll; dialogs and menus do not.
        runCatching { node.performScrollTo() }
        node.performClick()
    }

    /**
     * Finds the editable node whose text matches the label and replaces its whole content. A
     * second call therefore overwrites the first, which the channel-link test relies on when it
     * swaps the taken slug for a free one.
     */
    private fun type(label: String, text: String) {
        compose.onNode(hasSetTextAction() and hasText(label)).performTextReplacement(text)
    }

    /** Home's create button, then [entry]; waits for its screen's [field]. */
    private fun openCreate(entry: String, field: String) {
        // Waits for home's create button first, because onNode fails at once when no node matches
        // yet.
        compose.waitFor { compose.onAllNodes(hasContentDescription(t("Создать"))).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasContentDescription(t("Создать"))).performClick()
        click(entry)
        compose.waitFor { compose.shows(field) }
    }

    /** Waits until the chat screen of [title] is up: its top bar's menu shows and nothing of home or a dialog is left. */
    private fun waitForChat(title: String) = compose.waitFor {
        // The menu description is matched both raw and through t(), so the check holds whichever
        // form the top bar uses. The last two clauses make sure home's create button and any
        // dialog have gone, not merely that the chat has drawn over them.
        compose.shows(title) &&
            compose.onAllNodes(hasContentDescription("Меню") or hasContentDescription(t("Меню"))).fetchSemanticsNodes().isNotEmpty() &&
            compose.onAllNodes(hasContentDescription(t("Создать"))).fetchSemanticsNodes().isEmpty() &&
            compose.onAllNodes(androidx.compose.ui.test.isDialog()).fetchSemanticsNodes().isEmpty()
    }

    /** Starts signed in, opens the chat of group [id] titled [title] from home, then its info page through the top bar. */
    private fun openInfo(id: String, title: String) {
        launch()
        click(title)
        // The top bar shows the group's id until the chat's header is loaded.
        compose.waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() && !compose.shows(id, substring = true) }
        // Taps the first node containing the title, which opens the info page. Substring matching
        // lets it hit the title even inside a longer text.
        compose.onAllNodes(hasText(title, substring = true)).onFirst().performClick()
        // Either label counts as the info page being loaded, so the same helper serves groups and
        // channels.
        compose.waitFor { compose.shows(t("Участники")) || compose.shows(t("Отписаться")) }
    }

    @Test
    fun aGroupCreatedFromHomeIsHeldByTheServerAndItsChatOpens() {
        launch()
        openCreate(t("Группа"), t("Название группы"))
        type(t("Название группы"), "Hikers $n")
        click(t("Готово"))
        // Polls the server rather than the UI, because the create request may still be running
        // when the tap returns.
        compose.waitFor { server.groupsTitled("Hikers $n").isNotEmpty() }
        val group = server.groupsTitled("Hikers $n").single()
        // The creator is the owner and the only key in rights, which is the member set the other
        // tests check with "in rights".
        assertEquals(me, group.owner)
        assertEquals(setOf(me), group.rights.keys)
        // Its chat takes the create screen's place.
        waitForChat("Hikers $n")
    }

    @Test
    fun aGroupNameLongerThanItsCapIsCutAtIt() {
        launch()
        openCreate(t("Группа"), t("Название группы"))
        // 64 characters are taken; what is typed past them is not.
        val name = "Long $n ".padEnd(64, 'x')
        type(t("Название группы"), name)
        // Two more letters typed into the full field must leave its text unchanged. The server
        // lookup below confirms this by finding the group under the 64-character name.
        compose.onNode(hasSetTextAction() and hasText(name)).performTextInput("yz")
        click(t("Готово"))
        compose.waitFor { server.groupsTitled(name).isNotEmpty() }
        // The job ends as its chat opens; closing the app before would lose that step.
        waitForChat(name)
    }

    @Test
    fun aChannelLinkAlreadyTakenIsRefusedAndAFreeOneMakesThePublicChannel() {
        // A channel on Ann's account already holds the slug taken$n, so the create screen must
        // report that link as taken.
        server.addGroup(ann, "Taken $n", emptyList(), channel = true, slug = "taken$n")
        launch()
        openCreate(t("Канал"), t("Название"))
        type(t("Название"), "News $n")
        // The link field is typed into only after the public option is chosen.
        click(t("Публичный"))
        type(t("Ссылка канала"), "taken$n")
        compose.waitFor { compose.shows(t("Эта ссылка уже занята.")) }
        type(t("Ссылка канала"), "news$n")
        // The free link's words under the field, besides those of the public option.
        compose.waitFor { compose.onAllNodes(hasText(t("Его найдут по ссылке app.example/channel/…"))).fetchSemanticsNodes().size == 2 }
        click(t("Готово"))
        compose.waitFor { server.groupsTitled("News $n").isNotEmpty() }
        val channel = server.groupsTitled("News $n").single()
        assertTrue(channel.channel)
        assertEquals("news$n", channel.slug)
        assertEquals(me, channel.owner)
        waitForChat("News $n")
    }

    @Test
    fun theAdminsPhotoBadgeUploadsThePickedPhotoWhichThePageThenShows() {
        org.robolectric.Robolectric.setupContentProvider(PickedFiles::class.java, PICKED)
        // Only this test picks a file, so it registers PickedFiles under this class's authority.
        val id = server.addGroup(me, "Photo $n", listOf(ann))
        openInfo(id, "Photo $n")
        compose.waitFor { compose.onAllNodes(hasContentDescription(t("Сменить фото"))).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasContentDescription(t("Сменить фото"))).performClick()
        compose.waitForIdle()
        // A 64×64 JPEG written to the cache directory is returned as the pick result. waitForIdle
        // first lets the badge tap start the pick.
        val file = java.io.File(ApplicationProvider.getApplicationContext<android.content.Context>().cacheDir, "group$n.jpg")
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", file)
        scenario!!.answerPick(PICKED, file)
        // groupAvatarOf turning non-null means the upload reached the server.
        compose.waitFor { server.groupAvatarOf(id) != null }
        // The info page then asks the stand-in for the new photo and the app's image loader holds it.
        val loader = coil.Coil.imageLoader(ApplicationProvider.getApplicationContext())
        // The check succeeds once the image loader's disk cache holds an entry for the group's
        // avatar URL. openSnapshot gives null until then, and use closes the snapshot again.
        compose.waitFor { loader.diskCache!!.openSnapshot("${server.url}/avatar/$id")?.use { true } == true }
    }

    @Test
    fun theInfoPageShowsTheMembersAndMakesTheInviteLinkWhichResetReplaces() {
        val id = server.addGroup(me, "Club $n", listOf(ann, ben))
        openInfo(id, "Club $n")
        compose.waitFor { compose.shows(annName) && compose.shows(benName) }
        // Shown to its admin for the first time, the group gets an invite link.
        compose.waitFor { server.group(id)!!.invite.isNotEmpty() }
        // The first code is kept, so the reset can be shown to replace it rather than leave it.
        val first = server.group(id)!!.invite
        compose.waitFor { compose.shows(first, substring = true) }
        click(t("Сбросить ссылку"))
        compose.waitFor { compose.onAllNodes(hasText(t("Сбросить"))).fetchSemanticsNodes().isNotEmpty() }
        // Of the nodes with exactly that text, the last is tapped. The wait above only ensures at
        // least one of them exists.
        compose.onAllNodes(hasText(t("Сбросить"))).onLast().performClick()
        compose.waitFor { server.group(id)!!.invite != first }
        compose.waitFor { compose.shows(server.group(id)!!.invite, substring = true) }
    }

    @Test
    fun anAdminKicksOneMemberBansAnotherAndUnbansHim() {
        val id = server.addGroup(me, "Crew $n", listOf(ann, ben))
        openInfo(id, "Crew $n")
        // A member's row opens a dialog whose kick entry then asks for a confirmation, hence the
        // three taps.
        click(annName)
        click(t("Исключить из группы"))
        click(t("Исключить"))
        // The page shows the members again without her before the next one is picked.
        compose.waitFor { ann !in server.group(id)!!.rights && !compose.shows(annName) }
        click(benName)
        click(t("Заблокировать"))
        // Banning must also take Ben out of the members, which the next line checks.
        compose.waitFor { ben in server.group(id)!!.banned }
        assertTrue(ben !in server.group(id)!!.rights)
        // The banned row opens the banned list, where unbanning reaches the server.
        click(t("Чёрный список"))
        click(t("Разблокировать"))
        compose.waitFor { ben !in server.group(id)!!.banned }
    }

    @Test
    fun aFriendIsAddedToTheGroupFromItsPage() {
        val cid = "gcid$n"
        server.addUser(cid, "Cid Group$n")
        // The two friendships set up the friend list the add dialog offers from.
        server.befriend(me, ann)
        server.befriend(me, cid)
        val id = server.addGroup(me, "Pals $n", listOf(cid))
        openInfo(id, "Pals $n")
        click(t("Добавить друзей"))
        // Only the friend outside the group is offered (Ben is no friend, Cid a member already).
        click(annName)
        compose.waitFor { ann in server.group(id)!!.rights.keys }
        // Once Ann has joined, the dialog shows its empty text, because no friend is left outside
        // the group.
        compose.waitFor { compose.shows(t("Все друзья уже здесь или их пока нет. Остальные вступают по ссылке-приглашению.")) }
        assertFalse(compose.shows(benName))
    }

    @Test
    fun anAdminForbidsPostingAndMakesAnotherMemberAdmin() {
        val id = server.addGroup(me, "Team $n", listOf(ann, ben))
        openInfo(id, "Team $n")
        click(annName)
        // The checks compare the server's stored values for Ann's mute and for Ben's new rights
        // with the numbers the app is expected to send for these choices.
        click(t("Запретить писать"))
        compose.waitFor { server.group(id)!!.muted[ann] == 1 }
        click(benName)
        click(t("Назначить администратором"))
        click(t("Удалять сообщения"))
        click(t("Сохранить"))
        compose.waitFor { server.group(id)!!.rights[ben] == 2 }
    }

    @Test
    fun anAdminForbidsMediaToAllMembersFromThePermissionsRow() {
        val id = server.addGroup(me, "Rules $n", listOf(ann))
        openInfo(id, "Rules $n")
        click(t("Разрешения"))
        click(t("Отправлять медиа"))
        // A single toggle in the permissions list must change the group's perms on the server to
        // the value checked here.
        compose.waitFor { server.group(id)!!.perms == 1 }
    }

    @Test
    fun aJoinLinkOpensTheInviteAndJoiningLandsInTheGroup() {
        // Ann owns the group, and me is not yet a member. The invite code is fixed at creation, so
        // the join link below names it.
        val id = server.addGroup(ann, "Open $n", listOf(ben), invite = "code$n")
        // setClass aims the VIEW intent straight at MainActivity, so the link is handled without
        // resolving it against other activities.
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("fenterio://join/code$n")).setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java))
        compose.waitFor { compose.shows("Open $n") }
        click(t("Вступить в группу"))
        compose.waitFor { me in server.group(id)!!.rights }
        // The group's chat opens.
        waitForChat("Open $n")
    }

    @Test
    fun theOwnerDeletesTheGroupForEveryone() {
        val id = server.addGroup(me, "Gone $n", listOf(ann))
        openInfo(id, "Gone $n")
        click(t("Покинуть или удалить группу"))
        click(t("Удалить"))
        // server.group gives null once the group is deleted for everyone.
        compose.waitFor { server.group(id) == null }
        // Its chat is gone too: back to home.
        compose.waitFor { compose.onAllNodes(hasContentDescription(t("Создать"))).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aMemberLeavesTheGroup() {
        // Ann owns the group and me is only a member. After me leaves, the owner must still be
        // Ann.
        val id = server.addGroup(ann, "Left $n", listOf(me, ben))
        openInfo(id, "Left $n")
        click(t("Покинуть группу"))
        compose.waitFor { compose.shows(t("Покинуть")) }
        // onLast again picks the last of the nodes with exactly that text, once the wait has seen
        // one.
        compose.onAllNodes(hasText(t("Покинуть"))).onLast().performClick()
        compose.waitFor { me !in server.group(id)!!.rights }
        assertEquals(ann, server.group(id)!!.owner)
        compose.waitFor { compose.onAllNodes(hasContentDescription(t("Создать"))).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun anAdminChangesTheTitleAndTheAbout() {
        val id = server.addGroup(me, "Old $n", listOf(ann))
        openInfo(id, "Old $n")
        click(t("Нажмите, чтобы изменить название"))
        // The title editor opens filled with the current title, so its field is found by that text
        // and replaced.
        compose.waitFor { compose.onAllNodes(hasSetTextAction() and hasText("Old $n")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction() and hasText("Old $n")).performTextReplacement("New $n")
        click(t("Сохранить"))
        compose.waitFor { server.group(id)!!.title == "New $n" }
        click(t("Добавить описание"))
        // At this point the about field is taken as the only editable node, so hasSetTextAction
        // alone identifies it.
        compose.waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextReplacement("Walks on Sundays")
        click(t("Сохранить"))
        compose.waitFor { server.group(id)!!.about == "Walks on Sundays" }
    }

    @Test
    fun aChannelLinkOpensTheChannelAndSubscribing() {
        val id = server.addGroup(ann, "Daily $n", emptyList(), channel = true, slug = "daily$n")
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("fenterio://channel/daily$n")).setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java))
        // click waits for the subscribe button, which shows once the channel behind the slug has
        // loaded.
        click(t("Подписаться"))
        compose.waitFor { me in server.group(id)!!.rights }
        compose.waitFor { compose.shows(t("Вы подписались")) }
    }

    @Test
    fun aTappedChannelLinkInAChatOpensTheChannel() {
        server.addGroup(ben, "Tagged $n", emptyList(), channel = true, slug = "tagged$n")
        // Ann sends a channel link as a plain message. The wait below passes only when the
        // channel's title shows and the message with the link has left the screen.
        server.sendMessage(ann, me, "https://link.example/channel/tagged$n")
        launch()
        click(annName)
        waitForChat(annName)
        click("https://link.example/channel/tagged$n")
        compose.waitFor { compose.shows("Tagged $n") && !compose.shows("https://link.example/channel/tagged$n") }
    }

    @Test
    fun aGroupChatOpensFromHomeAndSends() {
        val id = server.addGroup(ann, "Talk $n", listOf(me))
        launch()
        click("Talk $n")
        // The top bar draws the group by its title's letter, not its id's.
        waitForChat("Talk $n")
        compose.waitFor { compose.shows("T") && !compose.shows("G") }
        // The message input is waited for, since it appears only once the chat has loaded.
        compose.waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextReplacement("hello group")
        compose.waitFor { compose.onAllNodes(hasContentDescription(t("Отправить"))).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasContentDescription(t("Отправить"))).performClick()
        // messages holds the texts the server received for the group.
        compose.waitFor { "hello group" in server.group(id)!!.messages }
    }

    @Test
    fun aMemberWithoutPostingRightsCannotSend() {
        // mutedMembers puts me among the members forbidden to post from the start.
        val id = server.addGroup(ann, "Quiet $n", listOf(me), mutedMembers = listOf(me))
        launch()
        click("Quiet $n")
        // Once the chat's header says so, the input is off.
        val input = SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText)
        compose.waitFor { compose.shows("Quiet $n") && compose.onAllNodes(input and isNotEnabled()).fetchSemanticsNodes().isNotEmpty() }
        // No node offers a SetText action while the input exists but is disabled. The test relies
        // on the disabled field exposing EditableText without SetText, so both checks hold
        // together.
        assertTrue(compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty())
        assertTrue(server.group(id)!!.messages.isEmpty())
    }

    @Test
    fun theOwnerChangesTheChannelsLinkOnItsPageKeepingOnlyWhatTheFilterLetsThrough() {
        val id = server.addGroup(me, "Feed $n", emptyList(), channel = true, slug = "feed$n")
        openInfo(id, "Feed $n")
        click(t("Ссылка, нажмите, чтобы изменить"))
        compose.waitFor { compose.onAllNodes(hasSetTextAction() and hasText("feed$n")).fetchSemanticsNodes().isNotEmpty() }
        // The typed text contains a space and an exclamation mark, yet the field must show
        // MyFeed$n. So the filter drops both characters: "My Feed 7!" becomes "MyFeed7".
        compose.onNode(hasSetTextAction()).performTextReplacement("My Feed $n!")
        compose.waitFor { compose.onAllNodes(hasSetTextAction() and hasText("MyFeed$n")).fetchSemanticsNodes().isNotEmpty() }
        compose.waitFor { compose.shows(t("Его найдут по ссылке app.example/channel/…")) }
        click(t("Сохранить"))
        // GroupJoiner sends the channel's id with the new link (the session's token is the repository's).
        compose.waitFor { server.group(id)!!.slug == "MyFeed$n" }
    }

    @Test
    fun theOwnerLinksAGroupHeAdministersAsTheChannelsDiscussion() {
        val id = server.addGroup(me, "Feed $n", emptyList(), channel = true, slug = "feed$n")
        // Talk is owned by me and has Ann. After the pick, the channel record's discussion must
        // hold Talk's id.
        val talk = server.addGroup(me, "Talk $n", listOf(ann))
        // me is only a member of Other, which Ann owns.
        server.addGroup(ann, "Other $n", listOf(me))
        openInfo(id, "Feed $n")
        click(t("Добавить группу"))
        // Only the group he administers is offered.
        compose.waitFor { compose.shows("Talk $n") }
        assertTrue(!compose.shows("Other $n"))
        click("Talk $n")
        compose.waitFor { server.group(id)!!.discussion == talk }
    }

    @Test
    fun theInviteQrShowsTheInviteLinksCode() {
        val id = server.addGroup(me, "Scan $n", listOf(ann))
        openInfo(id, "Scan $n")
        compose.waitFor { server.group(id)!!.invite.isNotEmpty() }
        val link = "https://link.example/join/" + server.group(id)!!.invite
        compose.waitFor { compose.shows(link.removePrefix("https://")) }
        // The header's round button over the "QR" label.
        val label = compose.onNodeWithText("QR").fetchSemanticsNode().boundsInRoot
        // The QR button is found by position. It is the first clickable node whose bottom is at or
        // above the label's top, with 1 px of slack, and whose centre lies within the label's
        // width.
        val button = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().first { it.boundsInRoot.bottom <= label.top + 1 && it.boundsInRoot.center.x in label.left..label.right }
        // Matching on the node's semantics id taps exactly the node found above.
        compose.onNode(SemanticsMatcher("QR button") { it.id == button.id }).performClick()
        // The card draws the code of the link (its image described by the link) and the link.
        compose.waitFor { compose.onAllNodes(hasContentDescription(link)).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun shareHandsTheInviteLinkToTheSystem() {
        val id = server.addGroup(me, "Share $n", listOf(ann))
        openInfo(id, "Share $n")
        compose.waitFor { server.group(id)!!.invite.isNotEmpty() }
        click(t("Поделиться"))
        scenario!!.onActivity { activity ->
            val chooser = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals("https://link.example/join/" + server.group(id)!!.invite, send.getStringExtra(Intent.EXTRA_TEXT))
        }
    }

    @Test
    fun theOwnerUnlinksTheChannelsDiscussionGroup() {
        val id = server.addGroup(me, "Wire $n", emptyList(), channel = true, slug = "wire$n")
        val talk = server.addGroup(me, "Chat $n", listOf(ann))
        openInfo(id, "Wire $n")
        click(t("Добавить группу"))
        click("Chat $n")
        compose.waitFor { server.group(id)!!.discussion == talk }
        // The row now names the linked group; its dialog unlinks it.
        click("Chat $n")
        click(t("Отвязать"))
        compose.waitFor { server.group(id)!!.discussion.isEmpty() }
    }

    private companion object {
        /**
         * This provider authority is distinct from the editor tests' one, so each class registers
         * its own picked-file provider.
         */
        private const val PICKED = "com.fenterio.app.test.grouppicked"
    }
}
