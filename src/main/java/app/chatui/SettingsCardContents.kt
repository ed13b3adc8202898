package app.chatui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Wallpaper
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.drawing.LocaleStrings
import app.maintenance.sessionCard
import app.model.UiSettings
import app.startup.AppContainer
import app.ui3.ColorSchemeTokens
import com.fenterio.app.data.remote.SessionView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import settings.SettingsRows

// The contents of the settings cards that ChatScreenLambda kinds 3 and 4 lay out.

/**
 * The text-size card (kind 2): a preview bubble at the chosen size over the chat background, and
 * the slider; the scale is stored when the slider is let go.
 */
class TextSizeContent(
    val state: MutableState<Any?>,
    val textSize: MutableFloatState,
    val scope: CoroutineScope,
    val container: AppContainer,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    /** The card's content in its compiled form (its ColumnScope, the composer, changed bits). */
    override fun invoke(column: Any?, composer: Any?, changed: Any?): Any? {
        K.composable<(Any, Composer, Int) -> Unit>(cardBody).invoke(this, composer as Composer, 0)
        return Unit
    }

    @Composable
    fun Content() {
        Box(Modifier.fillMaxWidth().background(w5.a_2.a()).padding(16.dp)) {
            Text(
                LocaleStrings.translate("Так будут выглядеть сообщения в чате."),
                Modifier.clip(RoundedCornerShape(14.dp)).background(ColorSchemeTokens.accent()).padding(horizontal = 12.dp, vertical = 8.dp),
                color = ColorSchemeTokens.onAccent(),
                fontSize = (16 * textSize.floatValue).sp,
            )
        }
        Slider(
            value = textSize.floatValue,
            onValueChange = { textSize.floatValue = it },
            onValueChangeFinished = { scope.launch { container.settings.updateChatFontScaleNow(textSize.floatValue) } },
            valueRange = 0.8f..1.4f,
            modifier = Modifier.padding(horizontal = 20.dp),
        )
    }
}

/** This device's card (kind 3): its session, when the list has one marked current. */
class CurrentSessionContent(val kind: Int, val current: SessionView?) : (Any?, Any?, Any?) -> Any? {
    /** The card's content in its compiled form (its ColumnScope, the composer, changed bits). */
    override fun invoke(column: Any?, composer: Any?, changed: Any?): Any? {
        K.composable<(Any, Composer, Int) -> Unit>(cardBody).invoke(this, composer as Composer, 0)
        return Unit
    }

    @Composable
    fun Content() {
        current?.let { sessionCard(it, onClick = null) }
    }
}

/** The "end all other sessions" card (kind 6): a tap asks for confirmation through [confirm]. */
class StateCardContent(val kind: Int, val confirm: MutableState<Any?>) : (Any?, Any?, Any?) -> Any? {
    /** The card's content in its compiled form (its ColumnScope, the composer, changed bits). */
    override fun invoke(column: Any?, composer: Any?, changed: Any?): Any? {
        K.composable<(Any, Composer, Int) -> Unit>(cardBody).invoke(this, composer as Composer, 0)
        return Unit
    }

    @Composable
    fun Content() {
        Text(
            LocaleStrings.translate("Завершить все другие сеансы"),
            Modifier.fillMaxWidth().clickable { confirm.value = true }.padding(horizontal = 16.dp, vertical = 14.dp),
            color = Color(0xFFE53935),
            fontSize = 16.sp,
        )
    }
}

/** The other sessions (kind 8): tapping one puts it in [selected], which asks to end it. */
class SessionListContent(val sessions: List<SessionView>, val kind: Int, val selected: MutableState<Any?>) : (Any?, Any?, Any?) -> Any? {
    /** The card's content in its compiled form (its ColumnScope, the composer, changed bits). */
    override fun invoke(column: Any?, composer: Any?, changed: Any?): Any? {
        K.composable<(Any, Composer, Int) -> Unit>(cardBody).invoke(this, composer as Composer, 0)
        return Unit
    }

    @Composable
    fun Content() {
        sessions.forEachIndexed { i, session ->
            sessionCard(session) { selected.value = session }
            if (i < sessions.lastIndex) {
                HorizontalDivider(Modifier.padding(horizontal = 16.dp), color = ColorSchemeTokens.muted().copy(alpha = 0.2f))
            }
        }
    }
}

/** Each card's content, through its Content(). */
private val cardBody: @Composable (Any) -> Unit = { card ->
    when (card) {
        is TextSizeContent -> card.Content()
        is CurrentSessionContent -> card.Content()
        is StateCardContent -> card.Content()
        is SessionListContent -> card.Content()
    }
}
