package i18n

import app.drawing.LocaleStrings
import java.text.SimpleDateFormat
import java.util.Locale

/** [ruPattern] in the chosen language, formatted with [args] (LocaleStrings.format). */
fun trFormat(ruPattern: String, vararg args: Any?): String = LocaleStrings.format(ruPattern, *args)

/** The time of day shown beside a message: hours and minutes, 24-hour. */
val timeFormatter: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

/** [ruPattern] in the chosen language with the [count] put in (LocaleStrings.format). */
fun trCount(ruPattern: String, count: Int): String = LocaleStrings.format(ruPattern, count)
