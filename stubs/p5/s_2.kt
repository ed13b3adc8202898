// Stands for a shrunk merged holder of the app's text lookup: a is LocaleStrings.translate, b LocaleStrings.format.
package p5

import app.drawing.LocaleStrings

object s_2 {
    @JvmStatic
    fun a(ru: String): String = LocaleStrings.translate(ru)

    @JvmStatic
    fun b(ruPattern: String, vararg args: Any?): String = LocaleStrings.format(ruPattern, *args)
}
