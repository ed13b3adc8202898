package format

import androidx.compose.ui.text.font.FontWeight
import i18n.tr
import java.text.BreakIterator

/** Most emoji a message may hold and still be drawn large, without a bubble. */
private const val MAX_BIG_EMOJI = 3

/**
 * True when [text] is one to three emoji and nothing else but spaces: each character (grapheme)
 * is an emoji sequence, that is pictographs or symbols with their joiners, variation selectors,
 * skin tones, keycaps and flags.
 */
fun isEmojiOnly(text: String): Boolean {
    val compact = text.filterNot { it.isWhitespace() }
    if (compact.isEmpty()) return false
    val graphemes = BreakIterator.getCharacterInstance()
    graphemes.setText(compact)
    var count = 0
    var start = graphemes.first()
    var end = graphemes.next()
    while (end != BreakIterator.DONE) {
        if (!isEmojiSequence(compact.substring(start, end))) return false
        count++
        if (count > MAX_BIG_EMOJI) return false
        start = end
        end = graphemes.next()
    }
    return count > 0
}

private fun isEmojiSequence(s: String): Boolean {
    var sawEmoji = false
    var i = 0
    while (i < s.length) {
        val cp = s.codePointAt(i)
        when {
            // Zero-width joiner, variation selectors, combining keycap, skin tones, tag characters.
            cp == 0x200D || cp in 0xFE00..0xFE0F || cp == 0x20E3 || cp in 0x1F3FB..0x1F3FF || cp in 0xE0020..0xE007F -> {}
            // Keycap bases (digits, # and *) count only when a keycap follows.
            (cp in '0'.code..'9'.code || cp == '#'.code || cp == '*'.code) && s.contains('\u20E3') -> sawEmoji = true
            cp in 0x1F000..0x1FAFF || cp in 0x2600..0x27BF || cp in 0x2300..0x23FF || cp in 0x2B00..0x2BFF ||
                cp == 0x00A9 || cp == 0x00AE || cp == 0x203C || cp == 0x2049 || cp == 0x2122 || cp == 0x2139 ||
                cp in 0x2194..0x21AA || cp == 0x3030 || cp == 0x303D || cp == 0x3297 || cp == 0x3299 -> sawEmoji = true
            else -> return false
        }
        i += Character.charCount(cp)
    }
    return sawEmoji
}

/**
 * The one-line text a quote shows for the quoted message: its text, or for a message without
 * text the name of what it holds.
 */
fun replySnippet(kind: String, text: String): String {
    if (text.isNotBlank()) return text.replace('\n', ' ')
    return when (kind) {
        "photo" -> tr("Фото")
        "video" -> tr("Видео")
        "voice" -> tr("Голосовое сообщение")
        "file" -> tr("Файл")
        "call" -> tr("Звонок")
        else -> ""
    }
}

/** The weight of sender names over group messages. */
fun senderNameWeight(): FontWeight = FontWeight.SemiBold
