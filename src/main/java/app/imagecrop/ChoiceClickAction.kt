/*
 * Turns a click into a no-argument action whose effect depends on which constructor built it. Kind
 * 0 hands the stored index to b of an M5.c_2, while kind 1 sets the theme through ThemeSettings
 * with the stored Context. invoke returns Unit in both cases.
 */
package app.imagecrop

import android.content.Context
import app.ui3.ThemeSettings

class ChoiceClickAction : M5.a_2 {
    @JvmField val kind: Int
    @JvmField val select: Any?
    @JvmField val index: Int

    constructor(index: Int, onSelect: M5.c_2) {
        kind = 0
        select = onSelect
        this.index = index
    }

    constructor(index: Int, context: Context) {
        kind = 1
        this.index = index
        select = context
    }

    override fun invoke(): Any? {
        val result = Unit
        val select = this.select
        val index = this.index
        when (kind) {
            0 -> {
                (select as M5.c_2).b(index)
            }
            else -> {
                val context = select as Context
                if (index >= 0) {
                    ThemeSettings.setTheme(index, context)
                } else {
                    // Negative index toggles between modes 1 and 2, starting from the current mode
                    val current = if (ThemeSettings.lightThemeState.value as Boolean) {
                        2
                    } else {
                        1
                    }
                    // Worked case: lightThemeState true gives current 2, so setTheme receives 1;
                    // false gives current 1, so it receives 2.
                    ThemeSettings.setTheme(if (current == 1) 2 else 1, context)
                }
            }
        }
        return result
    }
}
