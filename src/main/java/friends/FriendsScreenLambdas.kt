/*
 * Holds four small composable lambdas in one class, chosen by variant: a translated sent-requests
 * section header, a translated hint about adding a player by nick, and two translated button
 * labels for delete and cancel. Each variant casts its receiver to the scope type its call site
 * expects, LazyItemScope for 0 and 1 and RowScope for the rest, though none of them uses it. The
 * companion holds one shared instance per variant, so callers can pass the same lambda object on
 * every composition.
 */
package friends

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import components.FriendRows
import app.drawing.LocaleStrings
import material.TextComposables
import runtime.isSkipping
import runtime.changedInt
import runtime.end
import app.ui3.ColorSchemeTokens
import app.util2.CloseableKt
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope

/**
 * variant is fixed at construction; 0 to 2 pick their own branch, and any other value, including
 * the companion's 3, draws the cancel label.
 */
class FriendsScreenLambdas(@JvmField val variant: Int) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val itemScope = receiver as LazyItemScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Skips only when the masked flags equal 16 (bit 0x10 set, bit 0x1 clear) and the
                // composer allows skipping; for example, changed 17 gives 17 and the header is
                // drawn.
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    FriendRows.sectionHeader(LocaleStrings.translate("Отправленные"), composer, 0)
                }
                return Unit
            }
            1 -> {
                val itemScope = receiver as LazyItemScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val hint = LocaleStrings.translate("Добавь игрока по нику выше или командой /f ник на сервере.")
                    val color = ColorSchemeTokens.mutedTextColor()
                    // The hint is drawn at 14 sp in the muted colour, with the modifier built from
                    // Modifier.fillMaxWidth() and the values 24f and 16f.
                    val fontSize = CloseableKt.sp(14)
                    TextComposables.text(hint,
                        androidx.compose.foundation.layout.a_2.k(Modifier.fillMaxWidth(), 24f, 16f),
                        color, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        3120, 0, 131056)
                }
                return Unit
            }
            2 -> {
                val rowScope = receiver as RowScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The delete label uses the danger colour and semi-bold weight, which sets it
                    // apart from the cancel label below.
                    TextComposables.text(LocaleStrings.translate("Удалить"), null, ColorSchemeTokens.dangerColor(), 0L,
                        null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        196608, 0, 131034)
                }
                return Unit
            }
            else -> {
                val rowScope = receiver as RowScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    TextComposables.text(LocaleStrings.translate("Отмена"), null, ColorSchemeTokens.neutralColor(), 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                }
                return Unit
            }
        }
    }

    companion object {
        @JvmField val sentHeader = FriendsScreenLambdas(0)
        @JvmField val addHint = FriendsScreenLambdas(1)
        @JvmField val deleteLabel = FriendsScreenLambdas(2)
        @JvmField val cancelLabel = FriendsScreenLambdas(3)
    }
}
