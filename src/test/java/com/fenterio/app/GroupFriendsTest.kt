package com.fenterio.app

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.drawing.LocaleStrings
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

// A sandbox of its own, as GroupsTest's (the group page's dialogs never idle in the shared one).
@Config(instrumentedPackages = ["com.fenterio.app.groupfriendssandbox"])
@RunWith(AndroidJUnit4::class)
class GroupFriendsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server get() = TestServer.server
    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun stop() {
        scenario?.close()
    }

    private fun t(ru: String) = LocaleStrings.translate(ru)

    private fun click(text: String) {
        compose.waitFor { compose.shows(text) }
        val node = compose.onAllNodes(hasText(text)).onFirst()
        runCatching { node.performScrollTo() }
        node.performClick()
    }

    @Test
    fun aFriendIsAddedToTheGroupFromItsPageAndLeavesTheList() {
        val me = "gfme"
        server.addUser(me)
        server.addUser("gfann", "Ann Friend")
        server.addUser("gfben", "Ben Friend")
        server.addUser("gfcid", "Cid Member")
        server.befriend(me, "gfann")
        server.befriend(me, "gfcid")
        val id = server.addGroup(me, "Pals", listOf("gfcid"))
        resetApp(me)
        scenario = ActivityScenario.launch(MainActivity::class.java)
        click("Pals")
        compose.waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() && !compose.shows(id, substring = true) }
        compose.onAllNodes(hasText("Pals", substring = true)).onFirst().performClick()
        click(t("Добавить друзей"))
        // Only the friend outside the group is offered (Ben is no friend, Cid a member already).
        click("Ann Friend")
        compose.waitFor { "gfann" in server.group(id)!!.rights.keys }
        compose.waitFor { compose.shows(t("Все друзья уже здесь или их пока нет. Остальные вступают по ссылке-приглашению.")) }
        assertFalse(compose.shows("Ben Friend"))
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.server
        }
    }
}
