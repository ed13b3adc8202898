package app.appearance

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Wallpaper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.drawing.LocaleStrings
import app.model.UiSettings
import app.startup.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import settings.SettingsRows

/** The chat background card (kind 2): the pattern switch, stored at once. */
class BackgroundContent(
    val scope: CoroutineScope,
    val container: AppContainer,
    val state: MutableState<Any?>,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    /** The card's content in its compiled form (its ColumnScope, the composer, changed bits). */
    override fun invoke(column: Any?, composer: Any?, changed: Any?): Any? {
        K.composable<(Any, Composer, Int) -> Unit>(cardBody).invoke(this, composer as Composer, 0)
        return Unit
    }

    @Composable
    fun Content() {
        val on = (state.value as UiSettings).showPattern
        SettingsRows.switchItem(LocaleStrings.translate("Узор на фоне"), Icons.Filled.Wallpaper, on, null, { checked ->
            state.value = UiSettings(checked as Boolean)
            scope.launch { container.settings.setShowPattern(checked) }
        }, currentComposer, 0)
    }
}

/** Each card's content, through its Content(). */
private val cardBody: @Composable (Any) -> Unit = { card ->
    when (card) {
        is BackgroundContent -> card.Content()
    }
}
