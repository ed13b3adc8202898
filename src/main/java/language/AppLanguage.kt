package language

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The UI language chosen by the user. */
object AppLanguage {

    /** True when English is chosen, false for Russian; set at app start from the saved choice. */
    val englishState: MutableState<Boolean> = mutableStateOf(false)
}
