/*
 * Emits one of six fixed composable text elements, chosen by index, through an invoke that
 * receives a Composer and an Int of changed flags. Indices 0 and 3 use a SemiBold call coloured
 * w5.a_2.d(). Indices 1 and 4 use a call coloured w5.a_2.f(). Index 2 calls t.e_2.b with 12f, and
 * every other index draws the "2x ▸▸" label on a clipped, tinted modifier.
 */
package app.chat.ui

import N.*
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import app.drawing.LocaleStrings

class DialogButtons(@JvmField val index: Int) : M5.f_2 {

    /**
     * p2 must be a Composer and p3 a Number, or the casts throw; the result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        when (index) {
            // Masking with 0x11 keeps bits 0 and 4, so composer.O() runs only when bit 4 is set,
            // bit 0 is clear and composer.B() returns true. A changed value of 16 or 18 can take
            // this path, but 17 or 0 cannot.
            0 -> if ((changed and 0x11) == 16 && composer.B()) {
                composer.O()
            } else {
                K.H2_2.b(
                    LocaleStrings.translate("Удалить"), null, w5.a_2.d(), 0L, null, FontWeight.SemiBold, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131034
                )
            }

            1 -> if ((changed and 0x11) == 16 && composer.B()) {
                composer.O()
            } else {
                K.H2_2.b(
                    LocaleStrings.translate("Отмена"), null, w5.a_2.f(), 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066
                )
            }

            2 -> if ((changed and 0x11) == 16 && composer.B()) {
                composer.O()
            } else {
                t.e_2.b(composer, androidx.compose.foundation.layout.c_2.e(Modifier, 12f))
            }

            3 -> if ((changed and 0x11) == 16 && composer.B()) {
                composer.O()
            } else {
                K.H2_2.b(
                    LocaleStrings.translate("Очистить"), null, w5.a_2.d(), 0L, null, FontWeight.SemiBold, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131034
                )
            }

            4 -> if ((changed and 0x11) == 16 && composer.B()) {
                composer.O()
            } else {
                K.H2_2.b(
                    LocaleStrings.translate("Отмена"), null, w5.a_2.f(), 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066
                )
            }

            else -> {
                // Any index outside 0 to 4, negatives included, lands here, and this branch has no
                // skip check, so it emits the label on every call.
                val color = g0.u_2.c
                val fontSize = u6.d_2.p(14)
                val fontWeight = FontWeight.SemiBold
                // Modifier.clip comes first in the chain, so drawing by the modifiers wrapped
                // around it is confined to the z.f_2.a(14f) shape.
                K.H2_2.b(
                    "2x ▸▸",
                    androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.a_2.b(
                            Modifier.clip(z.f_2.a(14f)),
                            g0.u_2.c(g0.u_2.b, 0.55f),
                            RectangleShape,
                        ),
                        12f,
                        5f,
                    ),
                    color, fontSize, null, fontWeight, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131024
                )
            }
        }
        return Unit
    }

    companion object {
        /**
         * Each constant is one shared instance, with indices 0 to 5 in declaration order;
         * CANCEL_BUTTON and CANCEL_ACTION render identically.
         */
        @JvmField val DELETE_BUTTON = DialogButtons(0)
        @JvmField val CANCEL_BUTTON = DialogButtons(1)
        @JvmField val SPACER_ITEM = DialogButtons(2)
        @JvmField val CLEAR_BUTTON = DialogButtons(3)
        @JvmField val CANCEL_ACTION = DialogButtons(4)
        @JvmField val SPEED_LABEL = DialogButtons(5)
    }
}
