package com.fenterio.app

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.cache.GroupActionContent
import app.cache.GroupScreens
import app.cache.LeaveOptionsDialog
import app.cache.MemberActionsSheetContent
import app.cache.MemberListLambda
import app.cache.MemberMenu
import app.cache.MemberTitle
import app.cache.PermissionListContent
import app.cache.ThemeTokens
import app.drawing.LocaleStrings
import app.cache.UsernameStatus
import app.cache.groupCardContent
import app.imagecrop.GroupCardContent
import app.startup.AppContainer
import com.fenterio.app.data.remote.GroupView
import com.fenterio.app.data.remote.MemberView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@Suppress("UNCHECKED_CAST")
private fun content(body: Any): @Composable () -> Unit = unchecked(body)

@Suppress("UNCHECKED_CAST")
private fun buttonContent(body: Any): @Composable RowScope.() -> Unit = unchecked(body)

/** A cast without the arity check `as` makes on function types (a ComposableLambda counts as a Function2 there). */
@Suppress("UNCHECKED_CAST")
private fun <T> unchecked(value: Any): T = value as T

@RunWith(AndroidJUnit4::class)
class GroupPartsSmokeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun groupPartsCompose() {
        TestServer.server
        resetApp()
        val member = MemberView("bob", "Bob B", rights = 0)
        val group = GroupView("g1", "Cats", "About cats", mine = true, members = listOf(MemberView("me", "Me", owner = true, me = true), member), rights = 63, invite = "inv", canInfo = true, channel = true, link = "cats")
        val rights = mutableStateOf<Any?>(4)
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.onActivity { activity ->
            activity.setContent {
                val container = remember { AppContainer(activity.application as MeowApp) }
                val scope = rememberCoroutineScope()
                val s = remember { mutableStateOf<MemberView?>(null) }
                val msg = remember { mutableStateOf<String?>(null) }
                val key = remember { mutableStateOf(0) }
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    content(GroupActionContent.EXCLUDE_MEMBER)()
                    content(MemberTitle(member, 0))()
                    content(MemberMenu(scope, container, "g1", member, s, key, msg))()
                    content(PermissionListContent(63, rights))()
                    content(LeaveOptionsDialog(1, true, true))()
                    TextButton(onClick = {}, content = buttonContent(ThemeTokens.ThemeToken17))
                    remember { MemberListLambda(false, 63, group, mutableStateOf(false), {}, mutableStateOf(null)) }(Unit)
                    MemberActionsSheetContent({}, member, 63, scope, container, "g1", s, s, key, msg, s)
                    GroupCardContent(group, true, LocalClipboardManager.current, mutableStateOf(false), mutableStateOf(false), mutableStateOf(false), mutableStateOf(false))
                    groupCardContent(true, mutableStateOf(false), group)
                    GroupScreens.ChannelLinkStatus("cats", UsernameStatus.Taken) {}
                    GroupScreens.CreateChannelScreen(container, {}, {})
                }
            }
        }
        compose.waitForIdle()
        compose.onNodeWithText(LocaleStrings.translate("Исключить")).assertExists()
        compose.onNodeWithText(LocaleStrings.translate("Сбросить")).assertExists()
        compose.onNodeWithText(LocaleStrings.translate("Что может этот администратор")).assertExists()
        compose.onNodeWithText(LocaleStrings.translate("Добавлять участников")).performClick()
        compose.waitForIdle()
        assertEquals(12, rights.value)
        compose.onNodeWithText(LocaleStrings.translate("Эта ссылка уже занята.")).assertExists()
        scenario.close()
    }
}
