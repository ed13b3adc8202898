/*
 * Checks that with English on, known Russian strings are translated and unknown ones are returned
 * as they are, while with English off the Russian text comes back unchanged.
 */
package app.drawing

import language.AppLanguage
import language.Translator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class LocaleStringsTest {
    @After
    fun restore() {
        // Runs even when a test fails, so a shared English switch is not left on for later tests.
        AppLanguage.englishState.value = false
    }

    @Test
    fun englishTranslatesTheTableAndRussianKeepsTheText() {
        AppLanguage.englishState.value = true
        assertEquals("Messages", Translator.translate("Сообщения"))
        assertEquals("Нет такой строки", LocaleStrings.translate("Нет такой строки"))
        // The expected text is built from translate, so this does not depend on the English
        // wording of the string.
        assertEquals(LocaleStrings.translate("%s (вы)").replace("%s", "ann"), LocaleStrings.format("%s (вы)", "ann"))
        AppLanguage.englishState.value = false
        assertEquals("Сообщения", LocaleStrings.translate("Сообщения"))
        assertEquals("ann (вы)", LocaleStrings.format("%s (вы)", "ann"))
    }
}
