package app.chatui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.drawing.LocaleStrings
import app.chat.ui.ContentLambda
import app.maintenance.sessionCard
import app.startup.AppContainer
import app.ui3.ColorSchemeTokens
import com.fenterio.app.data.remote.SessionView
import kotlinx.coroutines.CoroutineScope

// The contents of the settings cards that ChatScreenLambda kinds 3 and 4 lay out.

/**
 * The text-size card (kind 2): the first commit's appearance preview (ContentLambda's last kind),
 * two sample messages at the chosen size and its slider, over the settings store.
 */
fun TextSizeContent(state: MutableState<Any?>, textSize: MutableFloatState, scope: CoroutineScope, container: AppContainer, kind: Int) =
    ContentLambda(state, textSize, scope, container.settings, kind)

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
        is CurrentSessionContent -> card.Content()
        is StateCardContent -> card.Content()
        is SessionListContent -> card.Content()
    }
}
