/*
 * Renders one of four group or settings panel fragments as a composable content lambda, chosen by
 * kind: a discussion-group picker row, a channel link editor, a background-pattern toggle, or a
 * media cache size row with a clear action. The constructor values are untyped and are cast inside
 * invoke according to kind, so each caller must pair a kind with matching primary, secondary and
 * state values. A mismatch fails with a ClassCastException during composition.
 */
package app.cache

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Forum
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.UiSettings
import app.settings.SettingsViewModel
import app.startup.AppContainer as SettingsRepository
import app.ui3.ColorSchemeTokens
import app.maintenance.toggleRow as ActionRow
import com.fenterio.app.data.remote.GroupView
import java.util.Locale

/**
 * Implements the composable function type so an instance can be passed wherever an (Any) -> Unit
 * content slot is expected. Any kind other than 0, 1 or 2 falls through to the cache-size branch.
 */
class GroupPanelLambda(
    private val primary: Any?,
    private val secondary: Any?,
    private val state: MutableState<Any?>,
    private val kind: Int
) : @Composable (Any) -> Unit {

    /**
     * Fixes kind to 1 for the link editor. The second argument becomes state and the third becomes
     * secondary, which is the reverse of their order in the primary constructor.
     */
    constructor(primary: LinkFieldState, state: MutableState<Any?>, secondary: MutableState<Any?>) : this(primary, secondary, state, 1)

    @Composable
    override fun invoke(column: Any) {
        when (kind) {
            0 -> {
                val view = primary as GroupView
                val onSelect = secondary as (GroupView) -> Unit
                // Remembered per view and callback so recomposition reuses the same click lambda.
                // It reports the selection first and then writes false into the state passed in by
                // the caller.
                val onClick = remember(view, onSelect) {
                    {
                        onSelect(view)
                        state.value = false
                    }
                }
                Row(
                    Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(Icons.Filled.Forum, contentDescription = null, tint = ColorSchemeTokens.accent())
                    Spacer(Modifier.width(14.dp))
                    Column(Modifier.weight(1f)) {
                        // The title and its colour are decided from different fields. An empty
                        // discussionTitle shows a translated placeholder. An empty discussion
                        // draws the accent colour; otherwise the primary text colour is used.
                        Text(
                            if (view.discussionTitle.isEmpty()) app.drawing.LocaleStrings.translate("Добавить группу") else view.discussionTitle,
                            color = if (view.discussion.isEmpty()) ColorSchemeTokens.accent() else ColorSchemeTokens.textPrimary(),
                            fontSize = 16.sp
                        )
                        Text(
                            app.drawing.LocaleStrings.translate("Комментарии к постам идут в эту группу"),
                            color = ColorSchemeTokens.textSecondary(),
                            fontSize = 13.sp
                        )
                    }
                }
            }
            1 -> {
                Column {
                    GroupScreens.SectionLabel(app.drawing.LocaleStrings.translate("Ссылка"))
                    // In this branch state holds the link status text rather than a boolean, and
                    // it is read on every recomposition.
                    val status = state.value as String
                    // The commit callback passes the entered text through StateSetter with state
                    // and only then clears secondary to null.
                    val onCommit = remember {
                        { text: String ->
                            app.chat.nav.StateSetter(27, state)(text)
                            (secondary as MutableState<Any?>).value = null
                        }
                    }
                    GroupScreens.ChannelLinkStatus(status, primary as LinkFieldState, onCommit)
                }
            }
            2 -> {
                val title = app.drawing.LocaleStrings.translate("Узор на фоне")
                // The switch position is read from the UiSettings currently held in state, so it
                // reflects that value rather than the last tap. Each tap forwards the new value
                // with the repository to setBackgroundPattern.
                val on = (state.value as UiSettings).showPattern
                val viewModel = primary as SettingsViewModel
                val repository = secondary as SettingsRepository
                val toggle = remember(viewModel, repository) {
                    { enabled: Boolean -> viewModel.setBackgroundPattern(repository, enabled) }
                }
                ActionRow(title, on, toggle)
            }
            else -> {
                Row(
                    Modifier.fillMaxWidth().padding(16.dp, 14.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        app.drawing.LocaleStrings.translate("Кэш фото, видео и голосовых"),
                        Modifier.weight(1f),
                        color = ColorSchemeTokens.textPrimary(),
                        fontSize = 16.sp
                    )
                    // Here state is a MutableLongState holding the cache size in bytes.
                    val size = state as MutableLongState
                    // A negative size means it has not been measured yet
                    Text(
                        when {
                            size.longValue < 0 -> "…"
                            size.longValue < 1024 -> app.drawing.LocaleStrings.format("%s Б", size.longValue)
                            size.longValue < 1024 * 1024 -> app.drawing.LocaleStrings.format("%s КБ", size.longValue / 1024)
                            else -> String.format(Locale.US, app.drawing.LocaleStrings.translate("%.1f МБ"), size.longValue / (1024.0 * 1024.0))
                        },
                        color = ColorSchemeTokens.textSecondary(),
                        fontSize = 15.sp
                    )
                }
                Box(
                    Modifier.fillMaxWidth()
                        .padding(start = 16.dp)
                        .height(0.5.dp)
                        .background(ColorSchemeTokens.divider())
                )
                val size = state as MutableLongState
                // Clearing is enabled only for a positive size. Both a negative, not-yet-measured
                // size and an empty cache leave the row unclickable and draw its label in the
                // muted colour.
                val canClear = size.longValue > 0
                val viewModel = primary as SettingsViewModel
                val context = secondary as Context
                // clearCache receives the size state object itself along with the context. The
                // lambda is remembered per view model and context.
                val onClear = remember(viewModel, context) {
                    { viewModel.clearCache(context, size) }
                }
                Row(
                    Modifier.fillMaxWidth()
                        .clickable(enabled = canClear, onClick = onClear)
                        .padding(16.dp, 14.dp)
                ) {
                    Text(
                        app.drawing.LocaleStrings.translate("Очистить кэш"),
                        color = if (size.longValue > 0) ColorSchemeTokens.accent() else ColorSchemeTokens.textMuted(),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }
}
