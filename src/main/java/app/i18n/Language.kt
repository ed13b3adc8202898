package app.i18n

import androidx.compose.runtime.MutableState
import language.AppLanguage

/** The chosen UI language under the name the settings code reads; it is [AppLanguage]'s state. */
object Language {
    /** True when English is chosen, false for Russian. */
    val englishState: MutableState<Boolean> get() = AppLanguage.englishState

    fun isEnglish(): Boolean = englishState.value
}
