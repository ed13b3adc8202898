/*
 * Builds the bodies of several settings and chat-settings screens as one two-argument callable,
 * with the integer kind choosing which body runs. Kind 0 is a clear-history sheet, 1 is a clear
 * button, 2 is a channel link editor, 3 is a profile QR card, 4 is a hide-last-seen switch, 5 is
 * the main settings list, and every other kind is a dialog button. Every body takes the Composer
 * and a changed mask and returns Unit. The two fields carry body-specific inputs that each branch
 * casts to its own types. Callbacks are stored in the Composer's slots so that later passes can
 * read them back instead of building them again. Vector icons are built once and kept in static
 * fields.
 */
package app.chat2

import A.S_2
import K.H2_2
import K.M_2
import N.V0
import N.*
import actions.DialogAction
import actions.NavigateAction
import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composer
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import avatar.AvatarViews
import channel.ChannelEditState
import channel.ChannelFields
import com.fenterio.app.data.remote.ChatView
import app.startup.AppContainer as SettingsRepository
import g0.X_2
import app.i18n.Language
import app.drawing.LocaleStrings as Strings
import java.io.File
import app.call.ActivityLambda as LanguageClick
import measure.MeasureUpdate
import privacy.DialogContents
import privacy.LoadHideLastSeen
import settings.SettingsRows
import app.chat.nav.StateSetter as StateUpdate
import text.Usernames
import theme.AppColors
import theme.ThemeState
import themepicker.ThemeModeClick
import app.media.actions.ActionCallback as PrivacyToggle
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.graphics.ImageBitmap
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/** Composable lambda bodies of the settings screens, selected by [kind]. */
class SettingsScreenLambda(
    val primary: Any?,
    val kind: Int,
    val secondary: Any?,
) : (Any?, Any?) -> Any {
    /**
     * Passes kind 6, so instances built this way always take the else branch of invoke. The first
     * argument becomes the secondary field and the second becomes primary, which is the reverse of
     * their order in the primary constructor.
     */
    constructor(secondary: MutableState<Any?>, primary: MutableState<Any?>) : this(primary, 6, secondary)

    /**
     * Every branch casts rawComposer to Composer and changed to Number, and any other types throw
     * ClassCastException. A kind outside 0 to 5 takes the `else` branch, which also casts both
     * fields to b0_2.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(rawComposer: Any?, changed: Any?): Any {
        val modifier = Modifier
        val empty = Composer.Empty
        // Both fields are copied into locals once, and each branch casts them to the types it
        // expects. For example, primary is a ChatView for kind 0, a String for kinds 1 and 3, a
        // ChannelEditState for kind 2, an AppContainer for kind 4 and a callback for kind 5.
        val primary = this.primary
        val secondary = this.secondary
        // Kind 5 is handed to buildSettingsScreen, which repeats its own changed check. Every
        // other branch casts rawComposer and changed itself and returns Unit directly.
        when (kind) {
            0 -> {
                val composer = rawComposer as Composer
                // Only the low two bits of changed are tested. For example, changed = 6 gives 6
                // and 3 = 2, so if B() is also true the body emits nothing and calls only O().
                // With changed = 1 or 3, the full body always runs.
                if ((((changed as Number).toInt()) and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    val chat = primary as ChatView
                    // The switch row appears only for a chat that is neither a group nor a
                    // channel. Groups and channels get the single muted text line in the else part
                    // instead.
                    if (!chat.group && !chat.channel) {
                        composer.T(1085888767)
                        composer.T(1281955658)
                        var toggle = composer.K()
                        val clearForBoth = secondary as MutableState<Any?>
                        // The slot value is compared by identity with Composer.Empty. A
                        // ResetStateAction over clearForBoth is created and handed to d0 only in
                        // that case; otherwise the object returned by K() is used as is. The same
                        // object is then passed as the row's click argument.
                        if (toggle === empty) {
                            toggle = ResetStateAction(4, clearForBoth)
                            composer.d0(toggle)
                        }
                        val onRowClick = toggle as () -> Unit
                        composer.p(false)
                        val rowModifier = androidx.compose.foundation.a_2.f(modifier, false, null, onRowClick, 7)
                        val alignment = Alignment.CenterVertically
                        val rowPolicy = t.g0_2.b(Arrangement.Start, alignment, composer, 48)
                        val rowKey = composer.P
                        val rowLocals = composer.m()
                        val rowContent = Z.a_2.d(composer, rowModifier)
                        val nodeFactory = y0.j_2.b
                        // Each layout node in this file is opened the same way: X(), then
                        // l(nodeFactory) when O_3 is true or g0() when it is not, then Y calls
                        // with the policy, the locals and the content. The rowKey is written only
                        // when O_3 is set or K() differs from it.
                        composer.X()
                        if (composer.O_3) {
                            composer.l(nodeFactory)
                        } else {
                            composer.g0()
                        }
                        N.d_2.Y(y0.j_2.f, composer, rowPolicy)
                        N.d_2.Y(y0.j_2.e, composer, rowLocals)
                        val setKey = y0.j_2.g
                        if (composer.O_3 || composer.K() != rowKey) {
                            X.w_2.v(rowKey, composer, rowKey, setKey)
                        }
                        N.d_2.Y(y0.j_2.d, composer, rowContent)
                        // The cast to Boolean throws ClassCastException if clearForBoth holds
                        // anything other than a Boolean, including null.
                        val sheetChecked = clearForBoth.value as Boolean
                        composer.T(-619030076)
                        var update = composer.K()
                        // StateUpdate(18, clearForBoth) is built once under the same Empty check
                        // and becomes the switch's change callback. This keeps the checked value
                        // and its updates tied to the same MutableState.
                        if (update === empty) {
                            update = StateUpdate(18, clearForBoth)
                            composer.d0(update)
                        }
                        val onCheckedChange = update as (Any?) -> Unit
                        composer.p(false)
                        // The switch colours come from the accent and muted app colours. The 48
                        // passed as the last flag argument is the same value the row policy call
                        // above also receives.
                        M_2.a(
                            sheetChecked, onCheckedChange, null, false,
                            K.m0_2.e(AppColors.accent(), AppColors.textMuted(), composer), null, composer, 48,
                        )
                        val nickLabel = chat.title
                        // The label is formatted with chat.title through Strings.format, so a chat
                        // whose title is null or empty still produces a label from the pattern
                        // alone.
                        H2_2.b(
                            Strings.format("Также очистить для %s", nickLabel), null, AppColors.textPrimary(),
                            u6.d_2.p(15), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 3072, 0, 131058,
                        )
                        composer.p(true)
                        composer.p(false)
                    } else {
                        // Groups and channels get only this muted explanatory text, with no switch
                        // and no clickable row.
                        composer.T(1281969208)
                        H2_2.b(
                            Strings.localize("Сообщения пропадут из этого чата."), null, AppColors.textMuted(), 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066,
                        )
                        composer.p(false)
                    }
                }
                return Unit
            }
            1 -> {
                val composer = rawComposer as Composer
                if ((((changed as Number).toInt()) and 3) == 2 && composer.B()) {
                    composer.O()
                } else if ((primary as String).length > 0) {
                    val icon = Icons.Filled.Close
                    val label = Strings.localize("Очистить")
                    val tint = AppColors.textMuted()
                    // Tapping the icon row invokes secondary directly, so secondary must be a
                    // no-argument function; any other type throws ClassCastException here.
                    val onConfirmDelete = secondary as () -> Unit
                    K.b0_2.a(
                        icon, label, androidx.compose.foundation.a_2.f(modifier, false, null, onConfirmDelete, 7),
                        tint, composer, 0, 0,
                    )
                }
                return Unit
            }
            2 -> {
                val composer = rawComposer as Composer
                if ((((changed as Number).toInt()) and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    // The column wraps the link field and a hint text below it. The p(true) at the
                    // end of this branch follows the node opened here.
                    val column = t.u_2.a(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnKey = composer.P
                    val columnLocals = composer.m()
                    val columnContent = Z.a_2.d(composer, modifier)
                    val nodeFactory = y0.j_2.b
                    composer.X()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.g0()
                    }
                    N.d_2.Y(y0.j_2.f, composer, column)
                    N.d_2.Y(y0.j_2.e, composer, columnLocals)
                    val setKey = y0.j_2.g
                    if (composer.O_3 || composer.K() != columnKey) {
                        X.w_2.v(columnKey, composer, columnKey, setKey)
                    }
                    N.d_2.Y(y0.j_2.d, composer, columnContent)
                    // draft supplies the field's current text, and StateUpdate(26, draft) is its
                    // change callback. The value is cast to String, so a null or non-String draft
                    // throws ClassCastException.
                    val draft = secondary as MutableState<Any?>
                    val value = draft.value as String
                    composer.T(142640267)
                    var update = composer.K()
                    if (update === empty) {
                        update = StateUpdate(26, draft)
                        composer.d0(update)
                    }
                    val onValueChange = update as (Any?) -> Unit
                    composer.p(false)
                    // The ChannelEditState from primary is passed alongside the text and callback.
                    // The 384 is the flag value this call receives.
                    ChannelFields.linkField(value, primary as ChannelEditState, onValueChange, composer, 384)
                    val builtString = Strings.localize("Без ссылки канал станет частным.")
                    val hintColor = AppColors.textMuted()
                    val hintSize = u6.d_2.p(13)
                    // The hint is drawn with a 13-size font. The first two offsets passed to a_2.n
                    // are 32 and 8.
                    H2_2.b(
                        builtString, androidx.compose.foundation.layout.a_2.n(modifier, 32f, 8f, 0.0f, 0.0f, 12),
                        hintColor, hintSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 3120, 0, 131056,
                    )
                    composer.p(true)
                }
                return Unit
            }
            3 -> {
                val composer = rawComposer as Composer
                if ((((changed as Number).toInt()) and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    // The same 24 value is used as the clip corner of the card and as the second
                    // argument of a_2.j around the gradient background.
                    val cornerSize = 24f
                    val cardShape = modifier.clip(z.f_2.a(cornerSize))
                    // The gradient goes from accentDark to accent, in that order, and its colour
                    // list is built again on every pass through this branch.
                    val gradientColors = listOf(g0.u_2(AppColors.accentDark()), g0.u_2(AppColors.accent()))
                    val cardModifier = androidx.compose.foundation.layout.a_2.j(
                        cardShape.background(g0.E_2(gradientColors, 0L, 9187343241974906880L, 0)),
                        cornerSize,
                    )
                    val centerX = Alignment.CenterHorizontally
                    val column = t.u_2.a(Arrangement.Top, centerX, composer, 48)
                    val columnKey = composer.P
                    val columnLocals = composer.m()
                    val columnContent = Z.a_2.d(composer, cardModifier)
                    val nodeFactory = y0.j_2.b
                    composer.X()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.g0()
                    }
                    val setPolicy = y0.j_2.f
                    N.d_2.Y(setPolicy, composer, column)
                    val setLocals = y0.j_2.e
                    N.d_2.Y(setLocals, composer, columnLocals)
                    val setKey = y0.j_2.g
                    if (composer.O_3 || composer.K() != columnKey) {
                        X.w_2.v(columnKey, composer, columnKey, setKey)
                    }
                    val setModifier = y0.j_2.d
                    N.d_2.Y(setModifier, composer, columnContent)
                    // The app title text is drawn in onAccent at size 20 with an ExtraBold weight.
                    H2_2.b(
                        "FenteRio", null, AppColors.onAccent(), u6.d_2.p(20), null, FontWeight.ExtraBold, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026,
                    )
                    val gap = 16f
                    t.e_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, gap))
                    // The QR frame is 240 in size and clipped with an 18 corner. It has a white
                    // background, and the value 14 goes to a_2.j before the box node is opened on
                    // it.
                    val qrFrame = androidx.compose.foundation.layout.c_2.j(modifier, 240f).clip(z.f_2.a(18f))
                    val white = g0.u_2.c
                    val rectangle = RectangleShape
                    val qrModifier = androidx.compose.foundation.layout.a_2.j(
                        androidx.compose.foundation.a_2.b(qrFrame, white, rectangle),
                        14f,
                    )
                    val boxPolicy = t.p_2.e(Alignment.Center, false)
                    val boxKey = composer.P
                    val boxLocals = composer.m()
                    val boxContent = Z.a_2.d(composer, qrModifier)
                    composer.X()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.g0()
                    }
                    N.d_2.Y(setPolicy, composer, boxPolicy)
                    N.d_2.Y(setLocals, composer, boxLocals)
                    if (composer.O_3 || composer.K() != boxKey) {
                        X.w_2.v(boxKey, composer, boxKey, setKey)
                    }
                    N.d_2.Y(setModifier, composer, boxContent)
                    val raw = primary as String
                    // The link is the fixed prefix followed by Usernames.clean(raw). The same
                    // cleaned name is shown under the card after "@", so the text and the QR
                    // encode the same name.
                    val link = "https://app.example/" + Usernames.clean(raw)
                    composer.T(2028787320)
                    composer.T(1315379820)
                    // The bitmap is built again when f(link) or d(640) returns true, or when the
                    // slot still holds Composer.Empty. Otherwise the earlier result is read back
                    // through K(), including a cached null.
                    val qrChanged = composer.f(link) or composer.d(640)
                    var cachedQr = composer.K()
                    if (qrChanged || cachedQr === empty) {
                        // QR code of the profile link, drawn in the app colour on a transparent background.
                        val qrBm: ImageBitmap? = if (link.isBlank()) {
                            null
                        } else {
                            // Any exception from encoding or bitmap creation is caught by
                            // runCatching, and getOrNull turns it into a null image. A failed
                            // encode therefore hides the QR instead of crashing the screen.
                            runCatching {
                                // Error correction H is the highest level zxing offers, and MARGIN
                                // 1 keeps a quiet zone of one module around the code.
                                val hints = mapOf(
                                    EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H,
                                    EncodeHintType.MARGIN to 1,
                                )
                                // The request asks O5.a_2.p for 640 by 640. The bitmap is then
                                // sized from the matrix's own two dimensions, read into width and
                                // height.
                                val matrix = O5.a_2.p(link, 640, 640, hints)
                                val height = matrix.l
                                val width = matrix.k
                                val color = AppColors.qrForeground().toArgb()
                                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                                for (x in 0 until width) {
                                    for (y in 0 until height) {
                                        // Set modules get the qrForeground colour as ARGB; every
                                        // other pixel is 0, which is fully transparent in
                                        // ARGB_8888.
                                        bitmap.setPixel(x, y, if (matrix.a(x, y)) color else 0)
                                    }
                                }
                                // Scaling to 640 by 640 with filter false uses nearest-neighbour
                                // sampling, so module edges stay sharp instead of blurring.
                                val scaled = Bitmap.createScaledBitmap(bitmap, 640, 640, false)
                                g0.g_2(scaled)
                            }.getOrNull()
                        }
                        // The result is stored even when it is null. A failed or blank encode is
                        // therefore cached the same way as a success until the change check above
                        // passes again.
                        composer.d0(qrBm)
                        cachedQr = qrBm
                    }
                    val qrImage = cachedQr as ImageBitmap?
                    composer.p(false)
                    composer.p(false)
                    composer.T(-1989300920)
                    // The Image call runs only for a non-null bitmap, so no QR is drawn at all
                    // when encoding failed.
                    if (qrImage != null) {
                        u6.l_2.c(qrImage, "QR", Modifier.fillMaxWidth(), null, composer, 432, 248)
                    }
                    composer.p(false)
                    // The avatar frame is 54 in size, clipped to a circle with a white background.
                    // The picture inside is sized 46.
                    val avatarSize = androidx.compose.foundation.layout.c_2.j(modifier, 54f)
                    val circle = CircleShape
                    val avatarFrame = androidx.compose.foundation.a_2.b(
                        avatarSize.clip(circle), g0.u_2.c, rectangle,
                    )
                    val smallGap = 4f
                    val avatarModifier = androidx.compose.foundation.layout.a_2.j(avatarFrame, smallGap)
                    val avatarPolicy = t.p_2.e(Alignment.TopStart, false)
                    val avatarKey = composer.P
                    val avatarLocals = composer.m()
                    val avatarContent = Z.a_2.d(composer, avatarModifier)
                    val avatarFactory = y0.j_2.b
                    composer.X()
                    if (composer.O_3) {
                        composer.l(avatarFactory)
                    } else {
                        composer.g0()
                    }
                    N.d_2.Y(y0.j_2.f, composer, avatarPolicy)
                    N.d_2.Y(y0.j_2.e, composer, avatarLocals)
                    val avatarSetKey = y0.j_2.g
                    if (composer.O_3 || composer.K() != avatarKey) {
                        X.w_2.v(avatarKey, composer, avatarKey, avatarSetKey)
                    }
                    N.d_2.Y(y0.j_2.d, composer, avatarContent)
                    // secondary is treated as a file path. A non-empty path loads that File with
                    // Crop scaling into a 46-sized circle; an empty path falls back to the letter
                    // avatar.
                    val sheetChecked3 = secondary as String
                    if (sheetChecked3.length > 0) {
                        composer.T(1658534164)
                        val file = File(sheetChecked3)
                        val crop = ContentScale.Crop
                        r3.q_2.b(
                            file, null,
                            androidx.compose.foundation.layout.c_2.j(modifier.clip(circle), 46f),
                            crop, composer, 1572912,
                        )
                        composer.p(false)
                    } else {
                        composer.T(1658766912)
                        // The letter avatar uses raw, or "?" when raw is empty, so it always gets
                        // at least one character.
                        AvatarViews.letterAvatar(
                            if (raw.length == 0) "?" else raw, 46f, null, false, null, composer, 48, 28,
                        )
                        composer.p(false)
                    }
                    composer.p(true)
                    composer.p(true)
                    t.e_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, gap))
                    // Shows "@" plus the cleaned username in bold at size 18, matching the name
                    // encoded into the link.
                    H2_2.b(
                        "@" + Usernames.clean(raw), null, AppColors.onAccent(), u6.d_2.p(18), null, FontWeight.Bold,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026,
                    )
                    t.e_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, smallGap))
                    // The caption colour is onAccent at 0.75 alpha, drawn at size 12.
                    H2_2.b(
                        Strings.localize("Наведите камеру, чтобы открыть профиль"), null,
                        g0.u_2.c(AppColors.onAccent(), 0.75f), u6.d_2.p(12), null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058,
                    )
                    composer.p(true)
                }
                return Unit
            }
            4 -> {
                val composer = rawComposer as Composer
                if ((((changed as Number).toInt()) and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    // The hideLastSeen state is created once with the value false and kept under
                    // the Empty check. The switch therefore shows off until LoadHideLastSeen
                    // writes the stored value into it.
                    composer.T(2013454699)
                    var remembered = composer.K()
                    if (remembered === empty) {
                        remembered = N.d_2.P(false, structuralEqualityPolicy<Any?>())
                        composer.d0(remembered)
                    }
                    val hideLastSeen = remembered as MutableState<Any?>
                    composer.p(false)
                    composer.T(2013457824)
                    val ucbm = primary as SettingsRepository
                    // The loader is rebuilt when h(ucbm) is true or the slot is empty. It receives
                    // the repository, the state and null.
                    val repositoryChanged = composer.h(ucbm)
                    var loader = composer.K()
                    if (repositoryChanged || loader === empty) {
                        loader = LoadHideLastSeen(ucbm, hideLastSeen, null)
                        composer.d0(loader)
                    }
                    val loadEffect = loader as (Any?, Any?) -> Any?
                    composer.p(false)
                    // The loader is passed to N.d_2.f with Unit as its key argument. Because Unit
                    // never changes, only the composer's own check decides whether it runs again.
                    N.d_2.f(loadEffect, composer, Unit)
                    val titleS = Strings.localize("Скрывать время захода")
                    // The icon is built from path commands only while the static field is null. It
                    // is then stored there, so later passes and other instances reuse the same
                    // ImageVector.
                    var iconVisible = q0.c_2.f
                    if (iconVisible == null) {
                        val builder = m0.e_2("Filled.VisibilityOff", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96)
                        val fill = X_2(g0.u_2.b)
                        val path = S_2.b(12.0F, 7.0F)
                        path.k(2.76F, 0.0F, 5.0F, 2.24F, 5.0F, 5.0F)
                        path.k(0.0F, 0.65F, -0.13F, 1.26F, -0.36F, 1.83F)
                        path.p(2.92F, 2.92F)
                        path.k(1.51F, -1.26F, 2.7F, -2.89F, 3.43F, -4.75F)
                        path.k(-1.73F, -4.39F, -6.0F, -7.5F, -11.0F, -7.5F)
                        path.k(-1.4F, 0.0F, -2.74F, 0.25F, -3.98F, 0.7F)
                        path.p(2.16F, 2.16F)
                        path.j(10.74F, 7.13F, 11.35F, 7.0F, 12.0F, 7.0F)
                        path.i()
                        path.q(2.0F, 4.27F)
                        path.p(2.28F, 2.28F)
                        path.p(0.46F, 0.46F)
                        path.j(3.08F, 8.3F, 1.78F, 10.02F, 1.0F, 12.0F)
                        path.k(1.73F, 4.39F, 6.0F, 7.5F, 11.0F, 7.5F)
                        path.k(1.55F, 0.0F, 3.03F, -0.3F, 4.38F, -0.84F)
                        path.p(0.42F, 0.42F)
                        path.o(19.73F, 22.0F)
                        path.o(21.0F, 20.73F)
                        path.o(3.27F, 3.0F)
                        path.o(2.0F, 4.27F)
                        path.i()
                        path.q(7.53F, 9.8F)
                        path.p(1.55F, 1.55F)
                        path.k(-0.05F, 0.21F, -0.08F, 0.43F, -0.08F, 0.65F)
                        path.k(0.0F, 1.66F, 1.34F, 3.0F, 3.0F, 3.0F)
                        path.k(0.22F, 0.0F, 0.44F, -0.03F, 0.65F, -0.08F)
                        path.p(1.55F, 1.55F)
                        path.k(-0.67F, 0.33F, -1.41F, 0.53F, -2.2F, 0.53F)
                        path.k(-2.76F, 0.0F, -5.0F, -2.24F, -5.0F, -5.0F)
                        path.k(0.0F, -0.79F, 0.2F, -1.53F, 0.53F, -2.2F)
                        path.i()
                        path.q(11.84F, 9.02F)
                        path.p(3.15F, 3.15F)
                        path.p(0.02F, -0.16F)
                        path.k(0.0F, -1.66F, -1.34F, -3.0F, -3.0F, -3.0F)
                        path.p(-0.17F, 0.01F)
                        path.i()
                        m0.e_2.a(builder, path.k, fill)
                        iconVisible = builder.b()
                        q0.c_2.f = iconVisible
                    }
                    // The cast throws if anything other than a Boolean is written into
                    // hideLastSeen.
                    val switchOn = hideLastSeen.value as Boolean
                    composer.T(2013466498)
                    val c6t = secondary as CoroutineScope
                    // The toggle is rebuilt when h returns true for either the coroutine scope or
                    // the repository. PrivacyToggle receives the scope, the state, the repository
                    // and the code 10.
                    val toggleChanged = composer.h(c6t) or composer.h(ucbm)
                    var toggle = composer.K()
                    if (toggleChanged || toggle === empty) {
                        toggle = PrivacyToggle(c6t, hideLastSeen, ucbm, 10)
                        composer.d0(toggle)
                    }
                    val onToggle = toggle as (Any?) -> Unit
                    composer.p(false)
                    // The switch row gets the title, the cached icon, the current state value and
                    // onToggle, with null for its fourth argument.
                    SettingsRows.switchItem(titleS, iconVisible, switchOn, null, onToggle, composer, 0)
                }
                return Unit
            }
            5 -> return buildSettingsScreen(rawComposer, changed)
            else -> {
                // This branch covers kind 6 from the secondary constructor and any other value
                // outside 0 to 5. It draws one button whose click action is built once.
                val composer = rawComposer as Composer
                if ((((changed as Number).toInt()) and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    composer.T(901273170)
                    var remembered = composer.K()
                    if (remembered === empty) {
                        // DialogAction receives secondary first and primary second, with the code
                        // 4. Both fields are cast to MutableState, so any other type throws
                        // ClassCastException.
                        remembered = DialogAction(secondary as MutableState<Any?>, primary as MutableState<Any?>, 4)
                        composer.d0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.p(false)
                    // The button's content comes from DialogContents.buttonContent, and the flag
                    // value 805306374 is passed with it.
                    K.m0_2.d(
                        onClick, null, false, null, null, null, null, null, null, DialogContents.buttonContent,
                        composer, 805306374,
                    )
                }
                return Unit
            }
        }
    }

    /**
     * The main settings list is built in this order: a theme chooser, then Appearance, Devices,
     * Storage and Language rows, each followed by a divider, and finally an About row. primary
     * must be a navigation callback taking one argument, and secondary must be a Context.
     */
    @Suppress("UNCHECKED_CAST")
    private fun buildSettingsScreen(rawComposer: Any?, changed: Any?): Any {
        val composer = rawComposer as Composer
        // The check is the inverse of the one in invoke. The list is emitted unless the low bits
        // of changed equal 2 and B() is true, and in that case only O() runs.
        if ((((changed as Number).toInt()) and 3) != 2 || !composer.B()) {
            composer.T(2013486286)
            var remembered = composer.K()
            val empty = Composer.Empty
            if (remembered === empty) {
                // layoutState starts from f0.c_2(0L) and is kept across passes. MeasureUpdate
                // writes into it, and every ThemeModeClick reads it.
                remembered = N.d_2.P(f0.c_2(0L), structuralEqualityPolicy<Any?>())
                composer.d0(remembered)
            }
            val layoutState = remembered as MutableState<Any?>
            composer.p(false)
            val modifier = Modifier
            val fillMax = Modifier.fillMaxWidth()
            composer.T(2013492821)
            var measure = composer.K()
            if (measure === empty) {
                // MeasureUpdate(1, layoutState) is created once and attached to the full-width
                // modifier through a_2.d.
                measure = MeasureUpdate(1, layoutState)
                composer.d0(measure)
            }
            val onMeasured = measure as (Any?) -> Unit
            composer.p(false)
            val measured = androidx.compose.ui.layout.a_2.d(fillMax, onMeasured)
            val horizontal = 16f
            // The value horizontal, which is 16, is passed here with 12. It is also reused as the
            // corner size of the theme chips below.
            val padded = androidx.compose.foundation.layout.a_2.k(measured, horizontal, 12f)
            val column = t.u_2.a(Arrangement.Top, Alignment.Start, composer, 0)
            val columnKey = composer.P
            val columnLocals = composer.m()
            val columnContent = Z.a_2.d(composer, padded)
            val nodeFactory = y0.j_2.b
            composer.X()
            if (composer.O_3) {
                composer.l(nodeFactory)
            } else {
                composer.g0()
            }
            val setPolicy = y0.j_2.f
            N.d_2.Y(setPolicy, composer, column)
            val setLocals = y0.j_2.e
            N.d_2.Y(setLocals, composer, columnLocals)
            val setKey = y0.j_2.g
            if (composer.O_3 || composer.K() != columnKey) {
                X.w_2.v(columnKey, composer, columnKey, setKey)
            }
            val setModifier = y0.j_2.d
            N.d_2.Y(setModifier, composer, columnContent)
            H2_2.b(
                Strings.localize("Тема"), null, AppColors.textPrimary(), u6.d_2.p(16), null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058,
            )
            t.e_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, 10f))
            val spacing = 8f
            // The chip row uses t.k_2.g(8) for its arrangement, and the same 8 is later passed as
            // a chip offset.
            val row = t.g0_2.b(t.k_2.g(spacing), Alignment.Top, composer, 6)
            val rowKey = composer.P
            val rowLocals = composer.m()
            val rowContent = Z.a_2.d(composer, modifier)
            composer.X()
            if (composer.O_3) {
                composer.l(nodeFactory)
            } else {
                composer.g0()
            }
            N.d_2.Y(setPolicy, composer, row)
            N.d_2.Y(setLocals, composer, rowLocals)
            if (composer.O_3 || composer.K() != rowKey) {
                X.w_2.v(rowKey, composer, rowKey, setKey)
            }
            N.d_2.Y(setModifier, composer, rowContent)
            composer.T(-1604451805)
            // Only modes 1 and 2 get chips; no chip is shown for mode 0, following the system.
            val themeRows = listOf(
                1 to Strings.localize("Тёмная"),
                2 to Strings.localize("Светлая"),
            )
            val context = secondary as Context
            for ((mode, name) in themeRows) {
                // Current theme index: 0 follows the system, 1 is dark, 2 is light.
                val selected =
                    (if (ThemeState.followSystem()) 0 else if (ThemeState.isLight.value as Boolean) 2 else 1) == mode
                // For example, with followSystem true the index is 0, so neither chip is selected.
                // With dark mode the index is 1, which selects the first chip; with light mode it
                // is 2, which selects the second.
                val textColor = if (selected) AppColors.onAccent() else AppColors.textPrimary()
                val fontSize = u6.d_2.p(14)
                val weight = FontWeight.Medium
                // The selected chip is filled with the accent colour and the others with the
                // surface colour, all clipped with the 16 corner.
                val chip = modifier.clip(z.f_2.a(horizontal)).background(if (selected) AppColors.accent() else AppColors.surface(), RectangleShape)
                // clickable is false for the selected chip. It is passed with onClick into a_2.f,
                // so the current mode's chip gets the flag false.
                val clickable = !selected
                composer.T(-889816566)
                // Each chip has its own callback, rebuilt when h(context) or d(mode) returns true.
                // Both chips run inside one loop under the same T group number.
                val clickChanged = composer.h(context) or composer.d(mode)
                var click = composer.K()
                if (clickChanged || click === empty) {
                    // ThemeModeClick receives the Context, the chip's mode and layoutState.
                    click = ThemeModeClick(context, mode, layoutState)
                    composer.d0(click)
                }
                val onClick = click as () -> Unit
                composer.p(false)
                H2_2.b(
                    name,
                    androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.a_2.f(chip, clickable, null, onClick, 6),
                        14f,
                        spacing,
                    ),
                    textColor, fontSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 199680, 0, 131024,
                )
            }
            composer.p(false)
            composer.p(true)
            composer.p(true)
            SettingsRows.divider(0, composer)
            // The same build-once pattern applies to each row icon. A null static field triggers
            // building from path commands, and the result is stored for later passes.
            var titleRes = O5.a_2.c
            if (titleRes == null) {
                val builder = m0.e_2("Filled.Palette", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96)
                val fill = X_2(g0.u_2.b)
                val path = S_2.b(12.0F, 2.0F)
                path.j(6.49F, 2.0F, 2.0F, 6.49F, 2.0F, 12.0F)
                path.s(4.49F, 10.0F, 10.0F, 10.0F)
                path.k(1.38F, 0.0F, 2.5F, -1.12F, 2.5F, -2.5F)
                path.k(0.0F, -0.61F, -0.23F, -1.2F, -0.64F, -1.67F)
                path.k(-0.08F, -0.1F, -0.13F, -0.21F, -0.13F, -0.33F)
                path.k(0.0F, -0.28F, 0.22F, -0.5F, 0.5F, -0.5F)
                path.m(16.0F)
                path.k(3.31F, 0.0F, 6.0F, -2.69F, 6.0F, -6.0F)
                path.j(22.0F, 6.04F, 17.51F, 2.0F, 12.0F, 2.0F)
                path.i()
                path.q(17.5F, 13.0F)
                path.k(-0.83F, 0.0F, -1.5F, -0.67F, -1.5F, -1.5F)
                path.k(0.0F, -0.83F, 0.67F, -1.5F, 1.5F, -1.5F)
                path.s(1.5F, 0.67F, 1.5F, 1.5F)
                path.j(19.0F, 12.33F, 18.33F, 13.0F, 17.5F, 13.0F)
                path.i()
                path.q(14.5F, 9.0F)
                path.j(13.67F, 9.0F, 13.0F, 8.33F, 13.0F, 7.5F)
                path.j(13.0F, 6.67F, 13.67F, 6.0F, 14.5F, 6.0F)
                path.r(16.0F, 6.67F, 16.0F, 7.5F)
                path.j(16.0F, 8.33F, 15.33F, 9.0F, 14.5F, 9.0F)
                path.i()
                path.q(5.0F, 11.5F)
                path.j(5.0F, 10.67F, 5.67F, 10.0F, 6.5F, 10.0F)
                path.r(8.0F, 10.67F, 8.0F, 11.5F)
                path.j(8.0F, 12.33F, 7.33F, 13.0F, 6.5F, 13.0F)
                path.r(5.0F, 12.33F, 5.0F, 11.5F)
                path.i()
                path.q(11.0F, 7.5F)
                path.j(11.0F, 8.33F, 10.33F, 9.0F, 9.5F, 9.0F)
                path.r(8.0F, 8.33F, 8.0F, 7.5F)
                path.j(8.0F, 6.67F, 8.67F, 6.0F, 9.5F, 6.0F)
                path.r(11.0F, 6.67F, 11.0F, 7.5F)
                path.i()
                m0.e_2.a(builder, path.k, fill)
                titleRes = builder.b()
                O5.a_2.c = titleRes
            }
            val appearanceTitle = Strings.localize("Оформление")
            val appearanceSubtitle = Strings.localize("Размер текста, фон чата")
            composer.T(2013531195)
            // The same onNavigate is shared by the three navigation rows. Only the code passed to
            // NavigateAction differs: 7 for Appearance, 8 for Devices and 9 for Storage.
            val onNavigate = primary as (Any?) -> Unit
            val appearanceChanged = composer.f(onNavigate)
            var appearanceClick = composer.K()
            if (appearanceChanged || appearanceClick === empty) {
                // Each NavigateAction is rebuilt only when f(onNavigate) reports a change or its
                // slot is empty.
                appearanceClick = NavigateAction(7, onNavigate)
                composer.d0(appearanceClick)
            }
            val onAppearance = appearanceClick as () -> Unit
            composer.p(false)
            SettingsRows.item(titleRes, appearanceTitle, appearanceSubtitle, onAppearance, composer, 0, 0)
            SettingsRows.divider(0, composer)
            var titleSv = u6.l_2.b
            if (titleSv == null) {
                val builder = m0.e_2("Filled.Devices", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96)
                val fill = X_2(g0.u_2.b)
                // This icon's path starts from V0(2) with a q move, instead of the S_2.b start
                // point used by the other icons.
                val path = V0(2)
                path.q(4.0F, 6.0F)
                path.n(18.0F)
                path.o(22.0F, 4.0F)
                path.o(4.0F, 4.0F)
                path.k(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F)
                path.v(11.0F)
                path.o(0.0F, 17.0F)
                path.v(3.0F)
                path.n(14.0F)
                path.v(-3.0F)
                path.o(4.0F, 17.0F)
                path.o(4.0F, 6.0F)
                path.i()
                path.q(23.0F, 8.0F)
                path.n(-6.0F)
                path.k(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F)
                path.v(10.0F)
                path.k(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F)
                path.n(6.0F)
                path.k(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F)
                path.o(24.0F, 9.0F)
                path.k(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F)
                path.i()
                path.q(22.0F, 17.0F)
                path.n(-4.0F)
                path.v(-7.0F)
                path.n(4.0F)
                path.v(7.0F)
                path.i()
                m0.e_2.a(builder, path.k, fill)
                titleSv = builder.b()
                u6.l_2.b = titleSv
            }
            val devicesTitle = Strings.localize("Устройства")
            val devicesSubtitle = Strings.localize("Где выполнен вход")
            composer.T(2013535550)
            val devicesChanged = composer.f(onNavigate)
            var devicesClick = composer.K()
            if (devicesChanged || devicesClick === empty) {
                // Code 8 goes with the Devices row, which shows where the account is signed in.
                devicesClick = NavigateAction(8, onNavigate)
                composer.d0(devicesClick)
            }
            val onDevices = devicesClick as () -> Unit
            composer.p(false)
            SettingsRows.item(titleSv, devicesTitle, devicesSubtitle, onDevices, composer, 0, 0)
            SettingsRows.divider(0, composer)
            var iconS = g5.a_2.h
            if (iconS == null) {
                val builder = m0.e_2("Filled.Storage", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96)
                val fill = X_2(g0.u_2.b)
                val path = V0(2)
                path.q(2.0F, 20.0F)
                path.n(20.0F)
                path.v(-4.0F)
                path.o(2.0F, 16.0F)
                path.v(4.0F)
                path.i()
                path.q(4.0F, 17.0F)
                path.n(2.0F)
                path.v(2.0F)
                path.o(4.0F, 19.0F)
                path.v(-2.0F)
                path.i()
                path.q(2.0F, 4.0F)
                path.v(4.0F)
                path.n(20.0F)
                path.o(22.0F, 4.0F)
                path.o(2.0F, 4.0F)
                path.i()
                path.q(6.0F, 7.0F)
                path.o(4.0F, 7.0F)
                path.o(4.0F, 5.0F)
                path.n(2.0F)
                path.v(2.0F)
                path.i()
                path.q(2.0F, 14.0F)
                path.n(20.0F)
                path.v(-4.0F)
                path.o(2.0F, 10.0F)
                path.v(4.0F)
                path.i()
                path.q(4.0F, 11.0F)
                path.n(2.0F)
                path.v(2.0F)
                path.o(4.0F, 13.0F)
                path.v(-2.0F)
                path.i()
                m0.e_2.a(builder, path.k, fill)
                iconS = builder.b()
                g5.a_2.h = iconS
            }
            val storageTitle = Strings.localize("Данные и память")
            val storageSubtitle = Strings.localize("Кэш фото и аватарок")
            composer.T(2013540219)
            val storageChanged = composer.f(onNavigate)
            var storageClick = composer.K()
            if (storageChanged || storageClick === empty) {
                // Code 9 goes with the Storage row, whose subtitle mentions the photo and avatar
                // cache.
                storageClick = NavigateAction(9, onNavigate)
                composer.d0(storageClick)
            }
            val onStorage = storageClick as () -> Unit
            composer.p(false)
            SettingsRows.item(iconS, storageTitle, storageSubtitle, onStorage, composer, 0, 0)
            SettingsRows.divider(0, composer)
            var titleLocalized = g5.c_2.c
            if (titleLocalized == null) {
                val builder = m0.e_2("Filled.Language", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96)
                val fill = X_2(g0.u_2.b)
                val path = S_2.b(11.99F, 2.0F)
                path.j(6.47F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F)
                path.s(4.47F, 10.0F, 9.99F, 10.0F)
                path.j(17.52F, 22.0F, 22.0F, 17.52F, 22.0F, 12.0F)
                path.r(17.52F, 2.0F, 11.99F, 2.0F)
                path.i()
                path.q(18.92F, 8.0F)
                path.n(-2.95F)
                path.k(-0.32F, -1.25F, -0.78F, -2.45F, -1.38F, -3.56F)
                path.k(1.84F, 0.63F, 3.37F, 1.91F, 4.33F, 3.56F)
                path.i()
                path.q(12.0F, 4.04F)
                path.k(0.83F, 1.2F, 1.48F, 2.53F, 1.91F, 3.96F)
                path.n(-3.82F)
                path.k(0.43F, -1.43F, 1.08F, -2.76F, 1.91F, -3.96F)
                path.i()
                path.q(4.26F, 14.0F)
                path.j(4.1F, 13.36F, 4.0F, 12.69F, 4.0F, 12.0F)
                path.s(0.1F, -1.36F, 0.26F, -2.0F)
                path.n(3.38F)
                path.k(-0.08F, 0.66F, -0.14F, 1.32F, -0.14F, 2.0F)
                path.k(0.0F, 0.68F, 0.06F, 1.34F, 0.14F, 2.0F)
                path.o(4.26F, 14.0F)
                path.i()
                path.q(5.08F, 16.0F)
                path.n(2.95F)
                path.k(0.32F, 1.25F, 0.78F, 2.45F, 1.38F, 3.56F)
                path.k(-1.84F, -0.63F, -3.37F, -1.9F, -4.33F, -3.56F)
                path.i()
                path.q(8.03F, 8.0F)
                path.o(5.08F, 8.0F)
                path.k(0.96F, -1.66F, 2.49F, -2.93F, 4.33F, -3.56F)
                path.j(8.81F, 5.55F, 8.35F, 6.75F, 8.03F, 8.0F)
                path.i()
                path.q(12.0F, 19.96F)
                path.k(-0.83F, -1.2F, -1.48F, -2.53F, -1.91F, -3.96F)
                path.n(3.82F)
                path.k(-0.43F, 1.43F, -1.08F, 2.76F, -1.91F, 3.96F)
                path.i()
                path.q(14.34F, 14.0F)
                path.o(9.66F, 14.0F)
                path.k(-0.09F, -0.66F, -0.16F, -1.32F, -0.16F, -2.0F)
                path.k(0.0F, -0.68F, 0.07F, -1.35F, 0.16F, -2.0F)
                path.n(4.68F)
                path.k(0.09F, 0.65F, 0.16F, 1.32F, 0.16F, 2.0F)
                path.k(0.0F, 0.68F, -0.07F, 1.34F, -0.16F, 2.0F)
                path.i()
                path.q(14.59F, 19.56F)
                path.k(0.6F, -1.11F, 1.06F, -2.31F, 1.38F, -3.56F)
                path.n(2.95F)
                path.k(-0.96F, 1.65F, -2.49F, 2.93F, -4.33F, 3.56F)
                path.i()
                path.q(16.36F, 14.0F)
                path.k(0.08F, -0.66F, 0.14F, -1.32F, 0.14F, -2.0F)
                path.k(0.0F, -0.68F, -0.06F, -1.34F, -0.14F, -2.0F)
                path.n(3.38F)
                path.k(0.16F, 0.64F, 0.26F, 1.31F, 0.26F, 2.0F)
                path.s(-0.1F, 1.36F, -0.26F, 2.0F)
                path.n(-3.38F)
                path.i()
                m0.e_2.a(builder, path.k, fill)
                titleLocalized = builder.b()
                g5.c_2.c = titleLocalized
            }
            val languageTitle = Strings.localize("Язык")
            // The subtitle is the current language's own name, chosen only by
            // Language.isEnglish(). Any non-English setting shows Russian.
            val languageName = if (Language.isEnglish()) "English" else "Русский"
            composer.T(2013545723)
            val contextChanged = composer.h(context)
            var languageClick = composer.K()
            // LanguageClick(3, context) depends only on the Context, so it is rebuilt when
            // h(context) is true.
            if (contextChanged || languageClick === empty) {
                languageClick = LanguageClick(3, context)
                composer.d0(languageClick)
            }
            val onLanguage = languageClick as () -> Unit
            composer.p(false)
            SettingsRows.item(titleLocalized, languageTitle, languageName, onLanguage, composer, 0, 0)
            SettingsRows.divider(0, composer)
            var iconV = d3.r_2.m_3
            if (iconV == null) {
                val builder = m0.e_2("Filled.Info", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96)
                val fill = X_2(g0.u_2.b)
                val path = S_2.b(12.0F, 2.0F)
                path.j(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F)
                path.s(4.48F, 10.0F, 10.0F, 10.0F)
                path.s(10.0F, -4.48F, 10.0F, -10.0F)
                path.r(17.52F, 2.0F, 12.0F, 2.0F)
                path.i()
                path.q(13.0F, 17.0F)
                path.n(-2.0F)
                path.v(-6.0F)
                path.n(2.0F)
                path.v(6.0F)
                path.i()
                path.q(13.0F, 9.0F)
                path.n(-2.0F)
                path.o(11.0F, 7.0F)
                path.n(2.0F)
                path.v(2.0F)
                path.i()
                m0.e_2.a(builder, path.k, fill)
                iconV = builder.b()
                d3.r_2.m_3 = iconV
            }
            val builtString = Strings.localize("О приложении")
            val s9 = "FenteRio 1.5.2"
            // The About row gets null as its click handler, and 384 and 8 as its flag values. It
            // shows the fixed version string as its subtitle.
            SettingsRows.item(iconV, builtString, s9, null, composer, 384, 8)
        } else {
            // The skip path emits nothing but O(). The layoutState and callbacks stay in their
            // slots from the previous pass.
            composer.O()
        }
        // The result is Unit on both paths, and the Any return type matches the (Any?, Any?) ->
        // Any interface.
        return Unit
    }
}
