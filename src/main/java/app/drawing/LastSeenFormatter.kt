package app.drawing

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The "last seen" line of profiles, member lists and device sessions.
 */
object LastSeenFormatter {

    /**
     * "в сети" when [asOnline]; otherwise when [lastSeen] (epoch ms) was: today as its time,
     * earlier as its date. 0 (unknown or hidden) reads "был(а) недавно".
     */
    @JvmStatic
    fun formatLastSeen(lastSeen: Long, asOnline: Boolean): String {
        if (asOnline) return LocaleStrings.translate("в сети")
        if (lastSeen <= 0L) return LocaleStrings.translate("был(а) недавно")
        val then = Calendar.getInstance().apply { timeInMillis = lastSeen }
        val now = Calendar.getInstance()
        val today = then.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
            then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
        val pattern = if (today) "HH:mm" else "dd.MM.yyyy"
        return LocaleStrings.format("был(а) в %s", SimpleDateFormat(pattern, Locale.getDefault()).format(Date(lastSeen)))
    }
}
