package language

import app.drawing.LocaleStrings

/** Another name for [LocaleStrings.translate], so both share one table. */
object Translator {

    /** Returns [ru] in the chosen language; see [LocaleStrings.translate]. */
    @JvmStatic
    fun translate(ru: String): String = LocaleStrings.translate(ru)
}
