/*
 * Holds five related screen fragments in one two-argument function class, selected by kind. They
 * are: a single-chat action button (0), a developer or supporter info card (1), a launch button
 * (2), the text size and chat background settings (3), a session list with its loading and failure
 * states (4), and, for any other kind, notification and sound toggles. The secondary constructors
 * place their arguments into first through fourth in the order each branch reads them. Every
 * branch returns early through O() under the same mask test, and otherwise reuses click handlers
 * via K() and d0() unless a change check or Composer.Empty forces a rebuild.
 */
package app.chat2

import A.S_2
import K.H2_2
import K.k1_2
import K.m0_2
import N.V0
import N.*
import N.e0_2
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.cache.GroupPanelLambda
import app.settings.SettingsViewModel
import app.avatar.UserAvatar
import app.avatar.isDeveloper
import app.chatactions.ChatViewAction
import app.chat.ui.UiContentLambda as CurrentSessionContent
import app.chatui.LayerBlock
import app.chat.ui.ChatComposeLambda as SessionListContent
import app.chat.ui.FriendsListLambda as StateCardContent
import app.chat.ui.ContentLambda as TextSizeContent
import i18n.tr
import i18n.trFormat
import app.media.actions.ActionCallback as NotificationToggle
import app.prefs.NotificationSettings
import app.settingrows.SettingDivider
import app.settingrows.SettingRow
import app.settings.SoundToggle
import app.settings.sectionTitle
import app.settings.settingsCard
import app.settings.settingsHint
import app.startup.AppContainer
import app.theme.AppColors
import app.ui2.ActionSingletons
import app.ui2.LaunchActionLambda
import com.fenterio.app.data.remote.ChatView
import com.fenterio.app.data.remote.SessionView
import androidx.compose.ui.graphics.RectangleShape
import g0.X_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape

/**
 * The four fields have no fixed type; each branch casts them to what it needs, so the meaning of
 * first to fourth depends entirely on kind.
 */
class ChatScreenLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : (Any?, Any?) -> Unit {

    /**
     * Used for kind 4. Here first is the logout holder, second the selected-session holder, third
     * the session list holder and fourth the Boolean holder tested when the list is null.
     */
    constructor(third: MutableState<Any?>, fourth: MutableState<Any?>, first: MutableState<Any?>, second: MutableState<Any?>) : this(first, second, third, fourth, 4)

    /**
     * Used for kind 3. first is the e0_2 text size value, second the CoroutineScope, third a state
     * holder and fourth the AppContainer.
     */
    constructor(third: MutableState<Any?>, first: e0_2, second: CoroutineScope, fourth: AppContainer) : this(first, second, third, fourth, 3)

    /**
     * Lets the caller choose the kind. Kind 2 needs fourth to be a String and the default branch
     * needs a Context; any other value fails that branch's cast.
     */
    constructor(first: CoroutineScope, second: AppContainer, fourth: Any?, third: MutableState<Any?>, kind: Int) :
        this(first, second, third, fourth, kind)

    /**
     * p1 is cast to Composer and p2 to Number in every branch, so other argument types throw
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        val modifier = Modifier
        val empty = Composer.Empty
        // Each branch starts with the same test: with p2 = 2 the masked value equals 2, and if B()
        // is also true only O() runs. With p2 = 0 or 1 the branch always builds its content.
        when (kind) {
            // Button acting on a single chat
            0 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    composer.T(1281973987)
                    val controller = first as ChatController
                    val changedController = composer.h(controller)
                    val view = second as ChatView
                    val changed = changedController or composer.f(view)
                    var action = composer.K()
                    // The ChatViewAction is rebuilt only when the controller or the view reports a
                    // change, or on Composer.Empty. The two MutableState holders are passed in but
                    // not checked.
                    if (changed || action === empty) {
                        action = ChatViewAction(controller, view, third as MutableState<Any?>, fourth as MutableState<Any?>, 4)
                        composer.d0(action)
                    }
                    val onClick = action as () -> Unit
                    composer.p(false)
                    // The click handler and the shared ChatSingletons label go to m0_2.d; the
                    // other slots are left at null or false.
                    m0_2.d(onClick, null, false, null, null, null, null, null, null, ChatSingletons.actionButtonLabel, composer, 805306368)
                }
            }
            // Developer / supporter info card
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    val widthLimited = androidx.compose.foundation.layout.c_2.p(modifier, 0.0f, 320f, 1)
                    val cornerRadius = 22f
                    val clipped = widthLimited.clip(z.f_2.a(cornerRadius))
                    val nick = first as String
                    // isDeveloper(nick) is evaluated again in each place below. It switches the
                    // card, halo, name, caption and button colours between a fixed palette and the
                    // AppColors theme values.
                    val cardColor = if (isDeveloper(nick)) Color(4294925412L) else AppColors.surface()
                    val rectangle: Shape = RectangleShape
                    val cardModifier = androidx.compose.foundation.layout.a_2.k(
                        clipped.background(cardColor, rectangle), cornerRadius, cornerRadius
                    )
                    val centerHorizontally = Alignment.CenterHorizontally
                    val columnPolicy = t.u_2.a(Arrangement.Top, centerHorizontally, composer, 48)
                    val columnHash = composer.P
                    val columnLocals = composer.m()
                    val columnModifier = Z.a_2.d(composer, cardModifier)
                    val constructor = y0.j_2.b
                    // Starts the column node. When O_3 is true the constructor goes to l,
                    // otherwise g0 is called. The measure policy, locals, hash and modifier are
                    // then set through Y. The halo box and the button box below repeat this exact
                    // sequence.
                    composer.X()
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.g0()
                    }
                    val setMeasurePolicy = y0.j_2.f
                    N.d_2.Y(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = y0.j_2.e
                    N.d_2.Y(setLocals, composer, columnLocals)
                    val setHash = y0.j_2.g
                    // The compound hash is only written when O_3 is true or K() holds a different
                    // value, so an unchanged node keeps its stored hash.
                    if (composer.O_3 || composer.K() != columnHash) {
                        X.w_2.v(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = y0.j_2.d
                    N.d_2.Y(setModifier, composer, columnModifier)
                    val haloSize = androidx.compose.foundation.layout.c_2.j(modifier, 64f)
                    composer.T(2053490633)
                    val animatable = second as Animatable<*, *>
                    val changedAnimatable = composer.h(animatable)
                    var block = composer.K()
                    // The LayerBlock around the Animatable in second is rebuilt only when h
                    // reports the Animatable changed or K() is Composer.Empty. A different
                    // Animatable instance therefore gets a new block.
                    if (changedAnimatable || block === empty) {
                        block = LayerBlock(animatable, 4)
                        composer.d0(block)
                    }
                    val layerBlock = block as (Any?) -> Unit
                    composer.p(false)
                    val halo = androidx.compose.ui.graphics.a_2.a(haloSize, layerBlock)
                    val center = Alignment.Center
                    val haloPolicy = t.p_2.e(center, false)
                    val haloHash = composer.P
                    val haloLocals = composer.m()
                    val haloModifier = Z.a_2.d(composer, halo)
                    composer.X()
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.g0()
                    }
                    N.d_2.Y(setMeasurePolicy, composer, haloPolicy)
                    N.d_2.Y(setLocals, composer, haloLocals)
                    if (composer.O_3 || composer.K() != haloHash) {
                        X.w_2.v(haloHash, composer, haloHash, setHash)
                    }
                    N.d_2.Y(setModifier, composer, haloModifier)
                    val fill: Modifier = Modifier.fillMaxSize()
                    val half = z.d_2(50)
                    val circle = fill.clip(RoundedCornerShape(half, half, half, half))
                    val haloColor: androidx.compose.ui.graphics.Color
                    val haloAlpha: Float
                    // A developer gets alpha 0.22 on the g0.u_2 colour; anyone else gets alpha
                    // 0.16 on AppColors.highlight(). g0.u_2.c combines the colour and alpha for
                    // the background.
                    if (isDeveloper(nick)) {
                        haloColor = g0.u_2(g0.u_2.c)
                        haloAlpha = 0.22f
                    } else {
                        haloColor = AppColors.highlight()
                        haloAlpha = 0.16f
                    }
                    t.p_2.a(circle.background(g0.u_2.c(haloColor, haloAlpha), rectangle), composer, 0)
                    // The avatar is drawn inside the halo box, after its background, with the size
                    // argument 40 and nick.
                    UserAvatar(40, null, null, nick, composer, 6, 6)
                    // The p(true) here ends the halo box. The text and spacers after it belong to
                    // the column.
                    composer.p(true)
                    val gap = 14f
                    t.e_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, gap))
                    val nameColor = if (isDeveloper(nick)) g0.u_2(g0.u_2.c) else AppColors.textPrimary()
                    val nameSize = u6.d_2.p(18)
                    val bold = FontWeight.SemiBold
                    val centered = S0.i_2(3)
                    val displayName = third as String
                    H2_2.b(
                        displayName, null, nameColor, nameSize, null, bold, null, 0L, null, centered, 0L, 0, false, 0, 0, null, null, composer,
                        199680, 0, 130514
                    )
                    t.e_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, 6f))
                    // A developer gets one fixed translated line. Otherwise trFormat puts
                    // displayName (third) into the %s of the translated template.
                    H2_2.b(
                        if (isDeveloper(nick)) tr("Разработчик FenteRio")
                        else trFormat("%s поддержал разработку FenteRio", displayName),
                        null, if (isDeveloper(nick)) g0.u_2.c(g0.u_2(g0.u_2.c), 0.9f) else AppColors.textSecondary(), u6.d_2.p(15), null,
                        null, null, 0L, null, S0.i_2(3), 0L, 0, false, 0, 0, null, null, composer, 3072, 0,
                        130546
                    )
                    t.e_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, 18f))
                    // fourth is cast to () -> Unit and handed to the button's modifier chain, so a
                    // null or non-function value throws here. The value 14 from gap is reused as
                    // the button's corner radius.
                    val buttonModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.a_2.f(
                            Modifier.fillMaxWidth().clip(z.f_2.a(gap)).background(if (isDeveloper(nick)) g0.u_2(g0.u_2.c) else AppColors.accent(), rectangle), false, null, fourth as () -> Unit, 7
                        ),
                        0.0f, 12f, 1
                    )
                    val buttonPolicy = t.p_2.e(center, false)
                    val buttonHash = composer.P
                    val buttonLocals = composer.m()
                    val buttonBox = Z.a_2.d(composer, buttonModifier)
                    composer.X()
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.g0()
                    }
                    N.d_2.Y(setMeasurePolicy, composer, buttonPolicy)
                    N.d_2.Y(setLocals, composer, buttonLocals)
                    if (composer.O_3 || composer.K() != buttonHash) {
                        X.w_2.v(buttonHash, composer, buttonHash, setHash)
                    }
                    N.d_2.Y(setModifier, composer, buttonBox)
                    H2_2.b(
                        tr("Понятно"), null,
                        if (isDeveloper(nick)) Color(4294925412L) else AppColors.onAccent(), u6.d_2.p(16), null, bold, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026
                    )
                    // The first p(true) ends the button box and the second ends the column started
                    // before the halo, leaving the node nesting balanced.
                    composer.p(true)
                    composer.p(true)
                }
            }
            // Builds a single button whose action launches through LaunchActionLambda with the
            // scope, a state holder, the container and the String in fourth.
            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    composer.T(77505915)
                    val scope = first as CoroutineScope
                    val changedScope = composer.h(scope)
                    val container = second as AppContainer
                    val changedContainer = changedScope or composer.h(container)
                    val text = fourth as String
                    val changed = changedContainer or composer.f(text)
                    var action = composer.K()
                    // Scope, container and text are each checked, and any change rebuilds the
                    // action. The holder in third is passed along without a check.
                    if (changed || action === empty) {
                        action = LaunchActionLambda(scope, third as MutableState<Any?>, container, text, 1)
                        composer.d0(action)
                    }
                    val onClick = action as () -> Unit
                    composer.p(false)
                    m0_2.d(onClick, null, false, null, null, null, null, null, null, ActionSingletons.buttonLabel, composer, 805306368)
                }
            }
            // Text size and chat background settings
            3 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    sectionTitle(tr("Размер текста"), composer, 0)
                    val state = third as MutableState<Any?>
                    val scope = second as CoroutineScope
                    val container = fourth as AppContainer
                    val textSize = first as e0_2
                    // The text size section wraps a TextSizeContent built from all four fields
                    // into settingsCard under a fixed key.
                    settingsCard(V.f_2.b(-478581329, TextSizeContent(state, textSize, scope, container, 2), composer), composer, 6)
                    sectionTitle(tr("Фон чата"), composer, 0)
                    // Unlike the remembered actions elsewhere, this panel and its
                    // SettingsViewModel are built again every time this branch runs, with no K()
                    // or d0() check.
                    val panel = GroupPanelLambda(SettingsViewModel(scope), container, state, 2)
                    // Called as its class: the K2 Compose plugin gives it no Function3 bridge.
                    val background = { _: Any?, c: Any?, _: Any? -> K.composable<(Any, Composer, Int) -> Unit>(panelCard).invoke(panel, c as Composer, 0) }
                    // The wrapper ignores its first and third arguments, casts the second to
                    // Composer, and passes the panel with a 0 mask to panelCard.
                    settingsCard(V.f_2.b(-961164442, background, composer), composer, 6)
                    settingsHint(
                        tr("Котики, мечи и короны за сообщениями. Без узора фон чата однотонный."),
                        composer, 0
                    )
                }
            }
            // Sessions: loading, list or error
            4 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    // A null list with a false flag takes the first case, any non-null list the
                    // second, and a null list with a true flag the third. The flag in fourth is
                    // only read when the list is null, and it throws if its value is not a
                    // Boolean.
                    val items = (third as MutableState<Any?>).value as List<SessionView>?
                    if (items == null && !((fourth as MutableState<Any?>).value as Boolean)) {
                        composer.T(-126999112)
                        // The first case draws a centred box holding k1_2.a in the accent colour.
                        // Its inner p(true) ends the box and the outer p(false) ends the group.
                        val boxModifier = androidx.compose.foundation.layout.a_2.j(Modifier.fillMaxWidth(), 40f)
                        val boxPolicy = t.p_2.e(Alignment.Center, false)
                        val boxHash = composer.P
                        val boxLocals = composer.m()
                        val boxNode = Z.a_2.d(composer, boxModifier)
                        val constructor = y0.j_2.b
                        composer.X()
                        if (composer.O_3) {
                            composer.l(constructor)
                        } else {
                            composer.g0()
                        }
                        N.d_2.Y(y0.j_2.f, composer, boxPolicy)
                        N.d_2.Y(y0.j_2.e, composer, boxLocals)
                        val setHash = y0.j_2.g
                        if (composer.O_3 || composer.K() != boxHash) {
                            X.w_2.v(boxHash, composer, boxHash, setHash)
                        }
                        N.d_2.Y(y0.j_2.d, composer, boxNode)
                        k1_2.a(null, AppColors.accent(), 0.0f, 0L, 0, composer, 0, 29)
                        composer.p(true)
                        composer.p(false)
                    } else if (items != null) {
                        composer.T(358351419)
                        // The current session is the first entry flagged current, or null if none
                        // is. All non-current entries, in list order, form others.
                        val current = items.firstOrNull { it.current }
                        val others = items.filterNot { it.current }
                        sectionTitle(tr("Это устройство"), composer, 0)
                        settingsCard(V.f_2.b(2125515893, CurrentSessionContent(3, current), composer), composer, 6)
                        // With no other sessions, only the current session card is shown; the
                        // logout card, its hint and the session list are all omitted.
                        if (others.isNotEmpty()) {
                            t.e_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, 10f))
                            val logoutState = first as MutableState<Any?>
                            settingsCard(V.f_2.b(272673338, StateCardContent(6, logoutState), composer), composer, 6)
                            settingsHint(tr("Выйдет со всех устройств, кроме этого."), composer, 0)
                            sectionTitle(tr("Активные сеансы"), composer, 0)
                            val selectedState = second as MutableState<Any?>
                            settingsCard(V.f_2.b(267555171, SessionListContent(others, 8, selectedState), composer), composer, 6)
                            settingsHint(tr("Нажмите на сеанс, чтобы завершить его."), composer, 0)
                        }
                        composer.p(false)
                    } else {
                        // The third case shows only a translated message padded by 32 in the
                        // secondary text colour.
                        composer.T(358176207)
                        val message = tr("Не удалось загрузить список. Нет связи с сервером.")
                        val color = AppColors.textSecondary()
                        H2_2.b(
                            message, androidx.compose.foundation.layout.a_2.j(modifier, 32f), color, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131064
                        )
                        composer.p(false)
                    }
                }
            }
            // Notification and sound toggles
            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    val title = tr("Уведомления")
                    // The icon is cached in the shared field x4.b_2.c. The first run builds the
                    // vector from fixed path commands and stores it, and every later run of any
                    // instance reuses it.
                    var icon = x4.b_2.c
                    if (icon == null) {
                        val builder = m0.e_2("Filled.Notifications", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = m0.G.a
                        val black = g0.u_2.b
                        val fill = X_2(black)
                        val path: V0 = S_2.b(12.0f, 22.0f)
                        path.k(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.n(-4.0f)
                        path.k(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
                        path.i()
                        path.q(18.0f, 16.0f)
                        path.v(-5.0f)
                        path.k(0.0f, -3.07f, -1.64f, -5.64f, -4.5f, -6.32f)
                        path.o(13.5f, 4.0f)
                        path.k(0.0f, -0.83f, -0.67f, -1.5f, -1.5f, -1.5f)
                        path.s(-1.5f, 0.67f, -1.5f, 1.5f)
                        path.v(0.68f)
                        path.j(7.63f, 5.36f, 6.0f, 7.92f, 6.0f, 11.0f)
                        path.v(5.0f)
                        path.p(-2.0f, 2.0f)
                        path.v(1.0f)
                        path.n(16.0f)
                        path.v(-1.0f)
                        path.p(-2.0f, -2.0f)
                        path.i()
                        // The finished path is added to the builder with the black fill before
                        // build, so the icon has a single filled path.
                        m0.e_2.a(builder, path.k, fill)
                        icon = builder.b()
                        x4.b_2.c = icon
                    }
                    val settingsState: State<Any?> = third as MutableState<Any?>
                    // notificationsEnabled feeds the first row's switch state; third must hold a
                    // NotificationSettings or the cast fails.
                    val enabled = (settingsState.value as NotificationSettings).notificationsEnabled
                    composer.T(2013438129)
                    val scope = first as CoroutineScope
                    val changedScope = composer.h(scope)
                    val container = second as AppContainer
                    val changedContainer = changedScope or composer.h(container)
                    val context = fourth as Context
                    val changed = changedContainer or composer.h(context)
                    var toggle = composer.K()
                    // NotificationToggle is rebuilt when the scope, container or Context reports a
                    // change, or when K() is Composer.Empty.
                    if (changed || toggle === empty) {
                        toggle = NotificationToggle(scope, container, context, 9)
                        composer.d0(toggle)
                    }
                    val onCheckedChange = toggle as (Any?) -> Unit
                    composer.p(false)
                    SettingRow(title, icon, enabled, null, onCheckedChange, composer, 0)
                    SettingDivider(0, composer)
                    val soundTitle = tr("Звук")
                    val soundIcon = Icons.AutoMirrored.Filled.VolumeUp
                    // The settings value is read a second time for soundEnabled, so both rows
                    // reflect the same holder.
                    val soundEnabled = (settingsState.value as NotificationSettings).soundEnabled
                    composer.T(2013449631)
                    val changedSound = composer.h(scope) or composer.h(container)
                    var soundToggle = composer.K()
                    // SoundToggle depends only on scope and container, so a changed Context does
                    // not rebuild it.
                    if (changedSound || soundToggle === empty) {
                        soundToggle = SoundToggle(scope, container, 1)
                        composer.d0(soundToggle)
                    }
                    val onSoundChange = soundToggle as (Any?) -> Unit
                    composer.p(false)
                    SettingRow(soundTitle, soundIcon, soundEnabled, null, onSoundChange, composer, 0)
                }
            }
        }
    }
}

/** GroupPanelLambda's content, called on its class. */
private val panelCard: @Composable (Any) -> Unit = { panel -> (panel as GroupPanelLambda)(Unit) }
