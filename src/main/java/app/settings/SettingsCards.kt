package app.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.maintenance.SettingsCard
import app.ui3.ColorSchemeTokens

// The settings screens' section title, card and hint, called in their compiled form (composer and
// changed last); title and card are DevicesScreen's.

private val titleContent: @Composable (String) -> Unit = { app.maintenance.sectionTitle(it) }

private val cardContent: @Composable (@Composable ColumnScope.() -> Unit) -> Unit = { SettingsCard(it) }

private val hintContent: @Composable (String) -> Unit = {
    Text(
        it,
        Modifier.fillMaxWidth().padding(start = 32.dp, top = 6.dp, end = 32.dp, bottom = 8.dp),
        color = ColorSchemeTokens.muted(),
        fontSize = 13.sp,
    )
}

fun sectionTitle(text: String, composer: Composer, changed: Int) {
    K.composable<(String, Composer, Int) -> Unit>(titleContent).invoke(text, composer, 0)
}

/** [content] is a composable lambda of ColumnScope (its compiled form). */
fun settingsCard(content: Any, composer: Composer, changed: Int) {
    K.composable<(Any, Composer, Int) -> Unit>(cardContent).invoke(content, composer, 0)
}

fun settingsHint(text: String, composer: Composer, changed: Int) {
    K.composable<(String, Composer, Int) -> Unit>(hintContent).invoke(text, composer, 0)
}
