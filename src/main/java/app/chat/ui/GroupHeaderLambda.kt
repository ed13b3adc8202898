/*
 * Holds six composable bodies in one lambda class. The variant value chooses among 0 to 4, and any
 * other value falls through to the last body. The untyped first, second and third fields are cast
 * differently by each body, so whoever constructs the object must pass values whose types match
 * the chosen variant, or a ClassCastException is thrown at composition time. Every body uses the
 * same skip test on the change mask. The click-handling bodies store their callback in a composer
 * slot and rebuild it only when the slot is empty or a tracked input reports a change.
 */
package app.chat.ui

import N.*
import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Person
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import avatar.AvatarFallback
import com.fenterio.app.data.remote.FriendView
import com.fenterio.app.data.remote.GroupView
import app.startup.AppContainer
import dialogs.DialogActionLambda
import friends.FriendRequestLambda
import app.settings.sectionTitle
import app.settings.settingsCard
import app.settings.settingsHint
import storage.StorageUsageLambda
import app.drawing.LocaleStrings
import app.ui3.ColorSchemeTokens
import video.VideoAvatar
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasurePolicy

class GroupHeaderLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val variant: Int,
) : (Any?, Any?) -> Any? {

    /**
     * Swaps its second and third parameters before delegating. For example, GroupHeaderLambda(a,
     * b, s, 5) stores second = s and third = b, which lets callers pass the MutableState last.
     */
    constructor(first: Any?, third: Any?, second: MutableState<Any?>, variant: Int) : this(first, second, third, variant)

    /**
     * Any variant outside 0..4, negative values included, renders the profile rows body.
     */
    override fun invoke(composer: Any?, changedFlags: Any?): Any? = when (variant) {
        0 -> { // dialog confirm button
            composer as Composer; val changed = (changedFlags as Number).toInt()
            // The body runs unless the low two bits of changed equal 2 and composer.B() returns
            // true. In that case only composer.O() is called. Every other variant repeats this
            // test.
            if ((changed and 3) != 2 || !composer.B()) {
                composer.T(673217670)
                val viewModel = first as ChatViewModel
                val viewModelChanged = composer.h(viewModel)
                var action = composer.K()
                // The action is rebuilt only on first composition (the slot still holds Composer.Empty)
                // or when the view model instance changes. The two states are not checked here.
                if (viewModelChanged || action === Composer.Empty) {
                    val thirdState = third as MutableState<Any?>
                    val secondState = second as MutableState<Any?>
                    action = DialogActionLambda(viewModel, secondState, thirdState, 6)
                    composer.d0(action)
                }
                val onClick = action as () -> Unit
                composer.p(false)
                K.m0_2.d(onClick, null, false, null, null, null, null, null, null, ChatToolbarCache.clearButtonLambda, composer, 805306368)
            } else {
                composer.O()
            }
            Unit
        }

        1 -> { // group avatar
            composer as Composer; val changed = (changedFlags as Number).toInt()
            if ((changed and 3) != 2 || !composer.B()) {
                val fill: Modifier = Modifier.fillMaxSize()
                val measurePolicy: MeasurePolicy = t.p_2.e(Alignment.TopStart, false)
                val keyHash = composer.P
                val locals: CompositionLocalMap = composer.m()
                val modifier: Modifier = Z.a_2.d(composer, fill)
                val factory: () -> Any? = y0.j_2.b
                composer.X()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.g0()
                }
                N.d_2.Y(y0.j_2.f, composer, measurePolicy)
                N.d_2.Y(y0.j_2.e, composer, locals)
                val setKeyHash: Function2<*, *, *> = y0.j_2.g
                if (composer.O_3 || composer.K() != keyHash) {
                    X.w_2.v(keyHash, composer, keyHash, setKeyHash)
                }
                N.d_2.Y(y0.j_2.d, composer, modifier)
                // A null group yields the title "?", so the initials fallback always receives a
                // non-null string.
                val group = first as GroupView?
                val title = group?.title ?: "?"
                // The initials are emitted first in every case. A null group, or an avatar value
                // other than true, leaves them as the only content.
                AvatarFallback.initials(title, composer, 0)
                composer.T(1335797265)
                if (group?.avatar == true) {
                    // second must hold a Number. Its int value is passed to composer.P ahead of
                    // the image, and a non-numeric value throws here.
                    composer.P(1335798753, 0, ((second as MutableState<Any?>).value as Number).toInt(), null)
                    // third must be a String in this variant. It is handed to x4.b_2.c together
                    // with the same fill modifier used for the container.
                    x4.b_2.c(third as String, fill, composer, 48)
                    composer.p(false)
                }
                composer.p(false)
                composer.p(true)
            } else {
                composer.O()
            }
            Unit
        }

        2 -> { // cancel button
            composer as Composer; val changed = (changedFlags as Number).toInt()
            if ((changed and 3) != 2 || !composer.B()) {
                val label = LocaleStrings.get("Отменить")
                val color = ColorSchemeTokens.secondaryText()
                val fontSize = u6.d_2.p(14)
                val clipped: Modifier = Modifier.clip(RoundedCornerShape(14))
                composer.T(-1657448350)
                val store = first as CoroutineScope
                val storeChanged = composer.h(store)
                val container = second as AppContainer
                // Boolean.or does not short-circuit. Because of that, composer.h for container and
                // composer.f for view run on every composition, even when an earlier check already
                // reported a change.
                val containerChanged = storeChanged or composer.h(container)
                val view = third as FriendView
                val anyChanged = containerChanged or composer.f(view)
                var action = composer.K()
                // FriendRequestLambda with variant 1 is rebuilt when any of the three inputs
                // reports a change or the slot is empty. Otherwise the stored callback is reused.
                if (anyChanged || action === Composer.Empty) {
                    action = FriendRequestLambda(store, container, view, 1)
                    composer.d0(action)
                }
                val onClick = action as () -> Unit
                composer.p(false)
                K.H2_2.b(
                    label,
                    androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.a_2.f(clipped, false, null, onClick, 7), 10f, 6f),
                    color, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 3072, 0, 131056
                )
            } else {
                composer.O()
            }
            Unit
        }

        3 -> { // user avatar with optional video
            composer as Composer; val changed = (changedFlags as Number).toInt()
            if ((changed and 3) != 2 || !composer.B()) {
                val fill: Modifier = Modifier.fillMaxSize()
                val measurePolicy: MeasurePolicy = t.p_2.e(Alignment.TopStart, false)
                val keyHash = composer.P
                val locals: CompositionLocalMap = composer.m()
                val modifier: Modifier = Z.a_2.d(composer, fill)
                val factory: () -> Any? = y0.j_2.b
                composer.X()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.g0()
                }
                N.d_2.Y(y0.j_2.f, composer, measurePolicy)
                N.d_2.Y(y0.j_2.e, composer, locals)
                val setKeyHash: Function2<*, *, *> = y0.j_2.g
                if (composer.O_3 || composer.K() != keyHash) {
                    X.w_2.v(keyHash, composer, keyHash, setKeyHash)
                }
                N.d_2.Y(y0.j_2.d, composer, modifier)
                // first must be the user name String. The same value feeds the initials, x4.b_2.c
                // and the encoded name in the video address.
                val userName = first as String
                AvatarFallback.initials(userName, composer, 0)
                x4.b_2.c(userName, fill, composer, 48)
                composer.T(-1208086326)
                // The video is added only when second holds true and the version in third is above
                // 0. For example, version 0 shows no video, and version 3 with the name "a b"
                // requests the encoded segment a%20b with v=3.
                if ((second as MutableState<Any?>).value as Boolean) {
                    val videoVersion = third as MutableState<Any?>
                    // The version is read from the state twice, once for this check and once while
                    // building the address. Both reads cast through Number to Long.
                    if ((videoVersion.value as Number).toLong() > 0L) {
                        VideoAvatar.content(
                            "https://app.example/avatar/" + Uri.encode(userName) + "/video?v=" +
                                (videoVersion.value as Number).toLong(),
                            fill, composer, 48
                        )
                    }
                }
                composer.p(false)
                composer.p(true)
            } else {
                composer.O()
            }
            Unit
        }

        4 -> { // storage usage section
            composer as Composer; val changed = (changedFlags as Number).toInt()
            if ((changed and 3) != 2 || !composer.B()) {
                sectionTitle(LocaleStrings.get("Использование памяти"), composer, 0)
                val store = first as CoroutineScope
                val context = second as Context
                val state = third as androidx.compose.runtime.MutableLongState
                // The card content is a StorageUsageLambda (variant 3) that receives the same
                // scope, context and long state this body was given.
                settingsCard(V.f_2.b(1642872619, StorageUsageLambda(store, context, state, 3), composer), composer, 6)
                settingsHint(
                    LocaleStrings.get("Копии фото, видео, голосовых и аватарок, которые ты уже открывал. Они лежат на телефоне, чтобы не качать их заново. Если очистить, ничего не пропадёт: всё скачается снова, когда понадобится. Сохранённые в Загрузки файлы не трогаются."),
                    composer, 0
                )
            } else {
                composer.O()
            }
            Unit
        }

        else -> { // profile username and bio rows
            composer as Composer; val changed = (changedFlags as Number).toInt()
            if ((changed and 3) != 2 || !composer.B()) {
                // The icon is built at most once and kept in x4.b_2.a. Later compositions find it
                // non-null and skip the path construction entirely.
                var icon: ImageVector? = x4.b_2.a
                if (icon == null) {
                    val builder = m0.e_2("Filled.AlternateEmail", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = m0.G.a
                    val black = g0.u_2.b
                    val brush = g0.X_2(black)
                    val path: N.V0 = A.S_2.b(12.0f, 2.0f)
                    path.j(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                    path.s(4.48f, 10.0f, 10.0f, 10.0f)
                    path.n(5.0f)
                    path.v(-2.0f)
                    path.n(-5.0f)
                    path.k(-4.34f, 0.0f, -8.0f, -3.66f, -8.0f, -8.0f)
                    path.s(3.66f, -8.0f, 8.0f, -8.0f)
                    path.s(8.0f, 3.66f, 8.0f, 8.0f)
                    path.v(1.43f)
                    path.k(0.0f, 0.79f, -0.71f, 1.57f, -1.5f, 1.57f)
                    path.s(-1.5f, -0.78f, -1.5f, -1.57f)
                    path.o(17.0f, 12.0f)
                    path.k(0.0f, -2.76f, -2.24f, -5.0f, -5.0f, -5.0f)
                    path.s(-5.0f, 2.24f, -5.0f, 5.0f)
                    path.s(2.24f, 5.0f, 5.0f, 5.0f)
                    path.k(1.38f, 0.0f, 2.64f, -0.56f, 3.54f, -1.47f)
                    path.k(0.65f, 0.89f, 1.77f, 1.47f, 2.96f, 1.47f)
                    path.k(1.97f, 0.0f, 3.5f, -1.6f, 3.5f, -3.57f)
                    path.o(22.0f, 12.0f)
                    path.k(0.0f, -5.52f, -4.48f, -10.0f, -10.0f, -10.0f)
                    path.i()
                    path.q(12.0f, 15.0f)
                    path.k(-1.66f, 0.0f, -3.0f, -1.34f, -3.0f, -3.0f)
                    path.s(1.34f, -3.0f, 3.0f, -3.0f)
                    path.s(3.0f, 1.34f, 3.0f, 3.0f)
                    path.s(-1.34f, 3.0f, -3.0f, 3.0f)
                    path.i()
                    m0.e_2.a(builder, path.k, brush)
                    icon = builder.b()
                    // Storing the icon only after builder.b() has finished means the cache field
                    // is either still null or holds a complete icon.
                    x4.b_2.a = icon
                }
                // third is cast to a no-argument callback and used for both rows, so tapping the
                // username row or the bio row runs the same action.
                settings.SettingsRows.item(icon, "@" + a.a_2.D(first as String), LocaleStrings.get("Имя пользователя"), third as () -> Unit, composer, 0, 0)
                settings.SettingsRows.divider(0, composer)
                val infoIcon: ImageVector = Icons.Outlined.Person
                val about = (second as MutableState<Any?>).value as String
                settings.SettingsRows.item(
                    infoIcon,
                    if (about.length == 0) LocaleStrings.get("Расскажите о себе") else about,
                    LocaleStrings.get("О себе"),
                    third as () -> Unit,
                    composer, 0, 0
                )
            } else {
                composer.O()
            }
            Unit
        }
    }
}
