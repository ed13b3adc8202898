package app.i18n

import app.drawing.LocaleStrings

/** [LocaleStrings.translate] of this Russian text, as the chat code calls it. */
fun String.translate(): String = LocaleStrings.translate(this)
