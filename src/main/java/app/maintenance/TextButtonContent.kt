/*
 * Draws one text label per instance, with kind choosing the variant. Kinds 0 and 2 draw the same
 * primary semibold label, 1 and 3 the same secondary label, 4 another primary semibold label, and
 * any other kind a tertiary label. Each label text passes through LocaleStrings.translate before
 * H2_2.b draws it. Each branch first checks the change mask and the composer to decide between
 * drawing and calling composer.O().
 */
package app.maintenance

import K.H2_2
import N.*
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import app.drawing.LocaleStrings
import app.ui3.ColorSchemeTokens

class TextButtonContent(val kind: Int) : (Any?, Any?, Any?) -> Any? {

    /**
     * The first argument is never read. The second must be a Composer and the third a Number, or
     * the casts throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val mask = (p3 as Number).toInt()
                // The label is drawn unless the 0x11 bits of the mask equal exactly 16 and
                // composer.B() is true. For mask 0x10 the bits give 16, so B() decides; for 0x11
                // they give 17 and for 0 they give 0, so both draw.
                if ((mask and 0x11) != 16 || !composer.B()) {
                    // Finish and exit variants pass FontWeight.SemiBold with 196608; cancel variants pass
                    // null with 0.
                    H2_2.b(
                        LocaleStrings.translate("Завершить"), null, ColorSchemeTokens.primary(), 0L,
                        null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0,
                        131034,
                    )
                } else {
                    // Reached only when the mask bits equal 16 and composer.B() returned true, so
                    // no label is emitted in this call.
                    composer.O()
                }
            }
            1 -> {
                val composer = p2 as Composer
                val mask = (p3 as Number).toInt()
                if ((mask and 0x11) != 16 || !composer.B()) {
                    H2_2.b(
                        LocaleStrings.translate("Отмена"), null, ColorSchemeTokens.secondary(), 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066,
                    )
                } else {
                    composer.O()
                }
            }
            // Identical to kind 0; FINISH_ALT is a separate instance but draws the same label.
            2 -> {
                val composer = p2 as Composer
                val mask = (p3 as Number).toInt()
                if ((mask and 0x11) != 16 || !composer.B()) {
                    H2_2.b(
                        LocaleStrings.translate("Завершить"), null, ColorSchemeTokens.primary(), 0L,
                        null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0,
                        131034,
                    )
                } else {
                    composer.O()
                }
            }
            // Identical to kind 1 and reachable as CANCEL_ALT.
            3 -> {
                val composer = p2 as Composer
                val mask = (p3 as Number).toInt()
                if ((mask and 0x11) != 16 || !composer.B()) {
                    H2_2.b(
                        LocaleStrings.translate("Отмена"), null, ColorSchemeTokens.secondary(), 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066,
                    )
                } else {
                    composer.O()
                }
            }
            4 -> {
                val composer = p2 as Composer
                val mask = (p3 as Number).toInt()
                if ((mask and 0x11) != 16 || !composer.B()) {
                    H2_2.b(
                        LocaleStrings.translate("Выйти"), null, ColorSchemeTokens.primary(), 0L, null, FontWeight.SemiBold, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131034,
                    )
                } else {
                    composer.O()
                }
            }
            else -> {
                // Covers kind 5 (CANCEL_DEFAULT) and any unlisted kind, and differs from kind 1
                // only in using the tertiary color.
                val composer = p2 as Composer
                val mask = (p3 as Number).toInt()
                if ((mask and 0x11) != 16 || !composer.B()) {
                    H2_2.b(
                        LocaleStrings.translate("Отмена"), null, ColorSchemeTokens.tertiary(), 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066,
                    )
                } else {
                    composer.O()
                }
            }
        }
        return Unit
    }

    /**
     * Shared instances, one for each kind from 0 to 5.
     */
    companion object {
        val FINISH = TextButtonContent(0)
        val CANCEL = TextButtonContent(1)
        val FINISH_ALT = TextButtonContent(2)
        val CANCEL_ALT = TextButtonContent(3)
        val EXIT = TextButtonContent(4)
        val CANCEL_DEFAULT = TextButtonContent(5)
    }
}
