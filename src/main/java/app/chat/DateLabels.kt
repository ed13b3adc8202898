package app.chat

import i18n.isEnglishLocale
import i18n.tr
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** True when [a] and [b] fall on the same calendar day. */
fun isSameDay(a: Calendar, b: Calendar): Boolean =
    a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)

/**
 * The day label over a run of messages: "Сегодня", "Вчера", the day and month within this year,
 * or the day, month and year for older days (month names in the app's language).
 */
fun formatRelativeDate(timestamp: Long): String {
    val day = Calendar.getInstance().apply { timeInMillis = timestamp }
    val today = Calendar.getInstance()
    if (isSameDay(day, today)) return tr("Сегодня")
    val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
    if (isSameDay(day, yesterday)) return tr("Вчера")
    val locale = if (isEnglishLocale()) Locale.ENGLISH else Locale("ru")
    val pattern = if (day.get(Calendar.YEAR) == today.get(Calendar.YEAR)) "d MMMM" else "d MMMM yyyy"
    return SimpleDateFormat(pattern, locale).format(Date(timestamp))
}
