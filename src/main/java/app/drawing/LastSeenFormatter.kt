package app.drawing

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** The "last seen" subtitle of a person: online, or when they were last seen. */
object LastSeenFormatter {

    /**
     * "в сети" while [asOnline]; "был(а) недавно" when the time is hidden (0); otherwise the time
     * today, "вчера в" the time yesterday, or the date. [lastSeen] is in milliseconds.
     */
    @JvmStatic
    fun formatLastSeen(lastSeen: Long, asOnline: Boolean): String {
        if (asOnline) return LocaleStrings.translate("в сети")
        if (lastSeen <= 0L) return LocaleStrings.translate("был(а) недавно")
        val now = Calendar.getInstance()
        val then = Calendar.getInstance().apply { timeInMillis = lastSeen }
        val time = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(lastSeen))
        val sameYear = now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
        val days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR)
        return when {
            sameYear && days == 0 -> LocaleStrings.format("был(а) в %s", time)
            sameYear && days == 1 -> LocaleStrings.format("был(а) вчера в %s", time)
            else -> LocaleStrings.format("был(а) %s", SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Date(lastSeen)))
        }
    }
}
