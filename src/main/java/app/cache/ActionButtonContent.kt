/*
 * Builds the content of small button labels from a single three-argument function class. The
 * integer index fixed at construction picks the branch. Index 0 hands the Check icon, accentColor
 * and a modifier built from 16f to K.b0_2.a. Every other index sends one translated label to
 * H2_2.b. Those label calls differ only in the literal given to LocaleStrings.translate, the
 * ColorSchemeTokens color, and whether FontWeight.SemiBold is passed with its trailing ints.
 * Nothing is stored between calls. Each invocation reads only index and its three arguments, and
 * the companion object holds twenty-two prebuilt instances.
 */
package app.cache

import K.H2_2
import N.*
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.drawing.LocaleStrings
import app.ui3.ColorSchemeTokens

// Composable contents for dialog buttons, chosen by [index].
class ActionButtonContent(val index: Int) : (Any?, Any?, Any?) -> Any? {
    /**
     * Casts p1, p2 and p3 before drawing anything. Index 0 expects AnimatedVisibilityScope as p1 and every other
     * index expects t.j0_2. p2 must be Composer and p3 must be a Number. A null or mistyped argument
     * throws instead of returning. Every path that finishes returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Indexes 0 to 20 each have their own branch. Any other value falls into else, whether it
        // is 21, a negative number or anything above 21. For example, ActionButtonContent(21) and
        // ActionButtonContent(99) both take else and make the same H2_2.b call as index 20.
        when (index) {
            // Case 0 is the only branch that casts p1 to AnimatedVisibilityScope, and every other
            // branch casts it to RowScope. An object that is not an AnimatedVisibilityScope
            // therefore throws here before anything is emitted.
            0 -> {
                val scope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                // Unlike every other branch, case 0 neither tests the p3 bits nor calls
                // composer.B(), so it reaches the K.b0_2.a call on each invocation.
                val icon = Icons.Filled.Check
                val tint = ColorSchemeTokens.accentColor()
                // The chain starts from the bare Modifier rather than from anything in the
                // arguments, so the icon's modifier depends only on the 16f passed here.
                val sizeModifier = androidx.compose.foundation.layout.c_2.j(Modifier, 16f)
                K.b0_2.a(icon, null, sizeModifier, tint, composer, 432, 0)
                return Unit
            }
            1 -> {
                // Cases 1 through 20 and else all cast p1 to androidx RowScope.
                val scope = p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as Composer
                // p3 is masked with 17, keeping bits 0 and 4, and the result must equal 16. So p3
                // = 16 gives 16 and canSkip is true. p3 = 17 gives 17 and p3 = 0 gives 0, both
                // false. p3 = 48 gives 16 again, because bit 5 is dropped by the mask.
                val canSkip = ((p3 as Number).toInt() and 17) == 16
                // The branch calls composer.O() and skips the label only when canSkip holds and
                // composer.B() returns true. Because && short-circuits, composer.B() is never
                // called when canSkip is false.
                if (canSkip && composer.B()) {
                    composer.O()
                } else {
                    // The literal goes to LocaleStrings.translate, and that call's result, not the
                    // literal itself, is the text H2_2.b receives. Cases 3, 7 and 18 use the same
                    // literal.
                    val text = LocaleStrings.translate("Сохранить")
                    val textColor = ColorSchemeTokens.primaryTextColor()
                    // fontSize is 0L in every label branch, so the size argument never varies.
                    // Only the text, the color and the weight with its trailing ints change from
                    // case to case.
                    val fontSize = 0L
                    // Calls that pass FontWeight.SemiBold as the sixth argument also pass 196608 and 131034
                    // as their trailing ints. Calls that pass null there use 0 and 131066 instead.
                    // Keep each set of three together when copying or editing a case.
                    H2_2.b(text, null, textColor, fontSize, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131034)
                }
                // The skip path and the label path both reach this return, so the function yields
                // Unit whenever all three casts succeed.
                return Unit
            }
            // Cases 4, 11, 15, 16, 17 and 19 run exactly this code: "Отмена" in secondaryTextColor
            // with null weight and the ints 0, 0 and 131066. Cases 6, 9 and 13 differ from it only
            // by using primaryTextColor.
            2 -> {
                val scope = p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as Composer
                val canSkip = ((p3 as Number).toInt() and 17) == 16
                if (canSkip && composer.B()) {
                    composer.O()
                } else {
                    val text = LocaleStrings.translate("Отмена")
                    val textColor = ColorSchemeTokens.secondaryTextColor()
                    val fontSize = 0L
                    H2_2.b(text, null, textColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                }
                return Unit
            }
            // Cases 1, 3, 7 and 18 are identical: "Сохранить" in primaryTextColor with SemiBold.
            // So saveText, saveText2, saveText3 and saveText4 all make the same call.
            3 -> {
                val scope = p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as Composer
                val canSkip = ((p3 as Number).toInt() and 17) == 16
                if (canSkip && composer.B()) {
                    composer.O()
                } else {
                    val text = LocaleStrings.translate("Сохранить")
                    val textColor = ColorSchemeTokens.primaryTextColor()
                    val fontSize = 0L
                    H2_2.b(text, null, textColor, fontSize, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131034)
                }
                return Unit
            }
            4 -> {
                val scope = p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as Composer
                val canSkip = ((p3 as Number).toInt() and 17) == 16
                if (canSkip && composer.B()) {
                    composer.O()
                } else {
                    val text = LocaleStrings.translate("Отмена")
                    val textColor = ColorSchemeTokens.secondaryTextColor()
                    val fontSize = 0L
                    H2_2.b(text, null, textColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                }
                return Unit
            }
            5 -> {
                val scope = p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as Composer
                val canSkip = ((p3 as Number).toInt() and 17) == 16
                if (canSkip && composer.B()) {
                    composer.O()
                } else {
                    // Apart from the literal, case 5 differs from the "Сохранить" branches only in
                    // taking errorColor instead of primaryTextColor.
                    val text = LocaleStrings.translate("Сбросить")
                    // Cases 5, 8, 10 and 12 use errorColor. Cases 5, 8 and 12 also take the
                    // FontWeight.SemiBold variant.
                    val textColor = ColorSchemeTokens.errorColor()
                    val fontSize = 0L
                    H2_2.b(text, null, textColor, fontSize, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131034)
                }
                return Unit
            }
            6 -> {
                val scope = p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as Composer
                val canSkip = ((p3 as Number).toInt() and 17) == 16
                if (canSkip && composer.B()) {
                    composer.O()
                } else {
                    val text = LocaleStrings.translate("Отмена")
                    // This is the cancelPrimaryText branch. It and cases 9 and 13, the
                    // cancelPrimaryText2 and cancelPrimaryText3 instances, are the "Отмена"
                    // branches that take primaryTextColor.
                    val textColor = ColorSchemeTokens.primaryTextColor()
                    val fontSize = 0L
                    H2_2.b(text, null, textColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                }
                return Unit
            }
            7 -> {
                val scope = p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as Composer
                val canSkip = ((p3 as Number).toInt() and 17) == 16
                if (canSkip && composer.B()) {
                    composer.O()
                } else {
                    val text = LocaleStrings.translate("Сохранить")
                    val textColor = ColorSchemeTokens.primaryTextColor()
                    val fontSize = 0L
                    H2_2.b(text, null, textColor, fontSize, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131034)
                }
                return Unit
            }
            8 -> {
                val scope = p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as Composer
                val canSkip = ((p3 as Number).toInt() and 17) == 16
                if (canSkip && composer.B()) {
                    composer.O()
                } else {
                    val text = LocaleStrings.translate("Удалить")
                    val textColor = ColorSchemeTokens.errorColor()
                    val fontSize = 0L
                    // Case 8's call matches case 5's argument for argument, differing only in the
                    // translated text. Both therefore share color, weight and trailing ints.
                    H2_2.b(text, null, textColor, fontSize, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131034)
                }
                return Unit
            }
            9 -> {
                val scope = p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as Composer
                val canSkip = ((p3 as Number).toInt() and 17) == 16
                if (canSkip && composer.B()) {
                    composer.O()
                } else {
                    val text = LocaleStrings.translate("Отмена")
                    val textColor = ColorSchemeTokens.primaryTextColor()
                    val fontSize = 0L
                    H2_2.b(text, null, textColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                }
                return Unit
            }
            10 -> {
                val scope = p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as Composer
                val canSkip = ((p3 as Number).toInt() and 17) == 16
                if (canSkip && composer.B()) {
                    composer.O()
                } else {
                    val text = LocaleStrings.translate("Отвязать")
                    val textColor = ColorSchemeTokens.errorColor()
                    val fontSize = 0L
                    // Case 10 is the one errorColor branch that passes null weight, so it carries
                    // 0 and 131066 rather than 196608 and 131034. Giving it SemiBold means
                    // changing the weight and both ints together.
                    H2_2.b(text, null, textColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                }
                return Unit
            }
            11 -> {
                val scope = p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as Composer
                val canSkip = ((p3 as Number).toInt() and 17) == 16
                if (canSkip && composer.B()) {
                    composer.O()
                } else {
                    val text = LocaleStrings.translate("Отмена")
                    val textColor = ColorSchemeTokens.secondaryTextColor()
                    val fontSize = 0L
                    H2_2.b(text, null, textColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                }
                return Unit
            }
            12 -> {
                val scope = p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as Composer
                val canSkip = ((p3 as Number).toInt() and 17) == 16
                if (canSkip && composer.B()) {
                    composer.O()
                } else {
                    val text = LocaleStrings.translate("Исключить")
                    val textColor = ColorSchemeTokens.errorColor()
                    val fontSize = 0L
                    H2_2.b(text, null, textColor, fontSize, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131034)
                }
                return Unit
            }
            13 -> {
                val scope = p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as Composer
                val canSkip = ((p3 as Number).toInt() and 17) == 16
                if (canSkip && composer.B()) {
                    composer.O()
                } else {
                    val text = LocaleStrings.translate("Отмена")
                    val textColor = ColorSchemeTokens.primaryTextColor()
                    val fontSize = 0L
                    H2_2.b(text, null, textColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                }
                return Unit
            }
            14 -> {
                val scope = p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as Composer
                val canSkip = ((p3 as Number).toInt() and 17) == 16
                if (canSkip && composer.B()) {
                    composer.O()
                } else {
                    // Case 14 uses primaryTextColor with null weight, the same style as cancel
                    // branches 6, 9 and 13, and differs from them only in its literal.
                    val text = LocaleStrings.translate("Закрыть")
                    val textColor = ColorSchemeTokens.primaryTextColor()
                    val fontSize = 0L
                    H2_2.b(text, null, textColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                }
                return Unit
            }
            15 -> {
                val scope = p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as Composer
                val canSkip = ((p3 as Number).toInt() and 17) == 16
                if (canSkip && composer.B()) {
                    composer.O()
                } else {
                    val text = LocaleStrings.translate("Отмена")
                    val textColor = ColorSchemeTokens.secondaryTextColor()
                    val fontSize = 0L
                    H2_2.b(text, null, textColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                }
                return Unit
            }
            16 -> {
                val scope = p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as Composer
                val canSkip = ((p3 as Number).toInt() and 17) == 16
                if (canSkip && composer.B()) {
                    composer.O()
                } else {
                    val text = LocaleStrings.translate("Отмена")
                    val textColor = ColorSchemeTokens.secondaryTextColor()
                    val fontSize = 0L
                    H2_2.b(text, null, textColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                }
                return Unit
            }
            17 -> {
                val scope = p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as Composer
                val canSkip = ((p3 as Number).toInt() and 17) == 16
                if (canSkip && composer.B()) {
                    composer.O()
                } else {
                    val text = LocaleStrings.translate("Отмена")
                    val textColor = ColorSchemeTokens.secondaryTextColor()
                    val fontSize = 0L
                    H2_2.b(text, null, textColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                }
                return Unit
            }
            18 -> {
                val scope = p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as Composer
                val canSkip = ((p3 as Number).toInt() and 17) == 16
                if (canSkip && composer.B()) {
                    composer.O()
                } else {
                    val text = LocaleStrings.translate("Сохранить")
                    val textColor = ColorSchemeTokens.primaryTextColor()
                    val fontSize = 0L
                    H2_2.b(text, null, textColor, fontSize, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131034)
                }
                return Unit
            }
            19 -> {
                val scope = p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as Composer
                val canSkip = ((p3 as Number).toInt() and 17) == 16
                if (canSkip && composer.B()) {
                    composer.O()
                } else {
                    val text = LocaleStrings.translate("Отмена")
                    val textColor = ColorSchemeTokens.secondaryTextColor()
                    val fontSize = 0L
                    H2_2.b(text, null, textColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                }
                return Unit
            }
            // Case 20 and else run identical code, so doneText and doneText2 produce the same
            // label, color and weight. Editing one branch without the other makes those two
            // instances diverge.
            20 -> {
                val scope = p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as Composer
                val canSkip = ((p3 as Number).toInt() and 17) == 16
                if (canSkip && composer.B()) {
                    composer.O()
                } else {
                    val text = LocaleStrings.translate("Готово")
                    val textColor = ColorSchemeTokens.primaryTextColor()
                    val fontSize = 0L
                    H2_2.b(text, null, textColor, fontSize, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131034)
                }
                return Unit
            }
            else -> {
                val scope = p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as Composer
                val canSkip = ((p3 as Number).toInt() and 17) == 16
                if (canSkip && composer.B()) {
                    composer.O()
                } else {
                    val text = LocaleStrings.translate("Готово")
                    val textColor = ColorSchemeTokens.primaryTextColor()
                    val fontSize = 0L
                    H2_2.b(text, null, textColor, fontSize, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131034)
                }
                return Unit
            }
        }
    }

    /**
     * Twenty-two instances are created once, with indexes 0 through 21. Each holds only its
     * immutable index, so the same instance can be invoked any number of times without carrying
     * anything between calls.
     */
    companion object {
        /**
         * This is the only instance whose first argument must be an AnimatedVisibilityScope. All
         * the others need a RowScope.
         */
        val animatedIcon = ActionButtonContent(0)
        val saveText = ActionButtonContent(1)
        val cancelText = ActionButtonContent(2)
        val saveText2 = ActionButtonContent(3)
        val cancelText2 = ActionButtonContent(4)
        val resetText = ActionButtonContent(5)
        val cancelPrimaryText = ActionButtonContent(6)
        val saveText3 = ActionButtonContent(7)
        val deleteText = ActionButtonContent(8)
        val cancelPrimaryText2 = ActionButtonContent(9)
        val unlinkText = ActionButtonContent(10)
        val cancelText3 = ActionButtonContent(11)
        val excludeText = ActionButtonContent(12)
        val cancelPrimaryText3 = ActionButtonContent(13)
        val closeText = ActionButtonContent(14)
        val cancelText4 = ActionButtonContent(15)
        val cancelText5 = ActionButtonContent(16)
        val cancelText6 = ActionButtonContent(17)
        val saveText4 = ActionButtonContent(18)
        val cancelText7 = ActionButtonContent(19)
        val doneText = ActionButtonContent(20)
        /**
         * Index 21 has no branch of its own, so this instance always runs else.
         */
        val doneText2 = ActionButtonContent(21)
    }
}
