package i18n

import app.drawing.LocaleStrings
import language.AppLanguage

/** [ru] in the chosen language (LocaleStrings.translate). */
fun tr(ru: String): String = LocaleStrings.translate(ru)

/** True while the app shows English (the chosen language, not the device's). */
fun isEnglishLocale(): Boolean = AppLanguage.englishState.value
