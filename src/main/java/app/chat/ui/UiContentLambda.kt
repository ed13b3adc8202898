/*
 * Renders one of four composable bodies chosen by kind, each reading payload as a different type:
 * a State holding a timestamp number, a no-argument click callback, a name string, or a nullable
 * SessionView. The three-argument invoke is the compiled entry that passes through content into
 * the one-argument composable invoke. Only kind 2 uses the scope, which must then be a
 * BoxWithConstraintsScope.
 */
package app.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.formatRelativeDate
import app.drawing.LocaleStrings
import app.maintenance.sessionCard
import app.ui3.ColorSchemeTokens
import app.util2.clickableWithShape
import app.util2.fontSize
import com.fenterio.app.data.remote.SessionView

class UiContentLambda(
    val kind: Int,
    val payload: Any?,
) : (Any?, Any?, Any?) -> Any? {
    /** The compiled form's entry (scope, composer, changed), as a ComposableLambda holding this calls it. */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        // composer and changed must be a Composer and an Int, or the casts throw; the call's own
        // result is dropped and Unit is returned.
        K.composable<(Any?, Composer, Int) -> Unit>(content)(scope, composer as Composer, changed as Int)
        return Unit
    }

    private val content: @Composable (Any?) -> Unit = { invoke(it) }

    @Composable
    operator fun invoke(scope: Any?) {
        // Kind 3 and any value other than 0, 1 or 2 render the session card, and a null payload
        // there draws nothing.
        when (kind) {
            // The State's value may be any Number and is converted to Long before formatting, so
            // an Int works unchanged while a Double is truncated.
            0 -> {
                Text(
                    formatRelativeDate(((payload as State<*>).value as Number).toLong()),
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(ColorSchemeTokens.surface().copy(alpha = 0.9f))
                        .padding(horizontal = 10.dp, vertical = 3.dp),
                    color = ColorSchemeTokens.textPrimary(),
                    fontSize = fontSize(13),
                    fontWeight = FontWeight.Medium,
                )
            }

            // payload must be a () -> Unit; clickableWithShape comes first in the modifier chain,
            // ahead of the background and padding.
            1 -> {
                Text(
                    text = LocaleStrings.translate("Добавить"),
                    modifier = Modifier
                        .clickableWithShape(
                            RoundedCornerShape(17.dp),
                            payload as () -> Unit,
                        )
                        .background(ColorSchemeTokens.accent())
                        .padding(horizontal = 14.dp, vertical = 8.dp),
                    color = ColorSchemeTokens.onAccent(),
                    fontSize = fontSize(14),
                    fontWeight = FontWeight.SemiBold,
                )
            }

            // Shows the first character of the trimmed name in upper case, or "?" when the trimmed
            // name is empty. The font size is 42% of the box's max width, so a 48dp box gives
            // about 20.2sp.
            2 -> {
                val c = scope as BoxWithConstraintsScope
                // Initial letter sized relative to the available width
                Text(
                    (payload as String).trim().firstOrNull()?.toString()?.uppercase() ?: "?",
                    color = ColorSchemeTokens.onAccent(),
                    fontSize = (c.maxWidth.value * 0.42f).sp,
                    fontWeight = FontWeight.Bold,
                )
            }

            else -> {
                (payload as SessionView?)?.let { session -> sessionCard(session, null) }
            }
        }
    }
}
