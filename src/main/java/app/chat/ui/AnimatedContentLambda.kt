/*
 * Renders one of three small composable bodies, chosen by kind, from a scope and a target value;
 * the target decides which icon or text appears. The four-argument invoke is the compiled entry
 * that a holding ComposableLambda calls. It passes through the private content lambda back into
 * the two-argument composable invoke, which branches on kind and casts target to the type that
 * branch expects. The companion keeps one shared instance per kind, so callers reuse those instead
 * of allocating.
 */
package app.chat.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.drawing.LocaleStrings
import app.ui3.ColorSchemeTokens
import app.util2.fontSize

class AnimatedContentLambda(
    val kind: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * content captures this instance, so calling it re-enters the composable invoke below and both
     * entry points share the same branching.
     */
    private val content: @Composable (Any?, Any?) -> Unit = { scope, target -> this(scope, target) }

    /** The compiled call (scope, target, composer, changed), as the holders' ComposableLambda makes it. */
    override fun invoke(scope: Any?, target: Any?, composer: Any?, changed: Any?): Any? =
        K.composable<(Any?, Any?, androidx.compose.runtime.Composer, Int) -> Unit>(content)(scope, target, composer as androidx.compose.runtime.Composer, changed as Int)

    @Composable
    operator fun invoke(scope: Any?, target: Any?) {
        // kind is fixed at construction, and any value other than 0 or 1 falls to the last branch,
        // so kind 2 and every larger number render the same way.
        when (kind) {
            // target must be a non-null Boolean here; any other type fails the cast.
            0 -> {
                // Save icon while editing, send icon otherwise
                if (target as Boolean) {
                    // The check icon is 24dp and tinted onAccent, while the send icon is 26dp and
                    // tinted accent, so the two states differ in size and colour as well as shape.
                    Icon(
                        imageVector = Icons.Filled.Check,
                        contentDescription = LocaleStrings.translate("Сохранить"),
                        modifier = Modifier.size(24.dp),
                        tint = ColorSchemeTokens.onAccent(),
                    )
                } else {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.Send,
                        contentDescription = LocaleStrings.translate("Отправить"),
                        modifier = Modifier.size(26.dp),
                        tint = ColorSchemeTokens.accent(),
                    )
                }
            }

            // target must be an Int and is shown as its decimal string; for example, 7 renders
            // "7".
            1 -> {
                Text(
                    text = (target as Int).toString(),
                    color = ColorSchemeTokens.textPrimary(),
                    fontSize = fontSize(19),
                    fontWeight = FontWeight.SemiBold,
                )
            }

            else -> {
                // state 0 picks the first label with size 15 and letter spacing 1; state 1 and any
                // other value use size 16 with no extra spacing, and between those two only the
                // label text differs.
                val state = target as Int
                Text(
                    LocaleStrings.translate(
                        when (state) {
                            0 -> "ПОДПИСАТЬСЯ"
                            1 -> "Включить звук"
                            else -> "Выключить звук"
                        },
                    ),
                    color = ColorSchemeTokens.accent(),
                    fontSize = fontSize(
                        when (state) {
                            0 -> 15
                            else -> 16
                        },
                    ),
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = fontSize(
                        when (state) {
                            0 -> 1
                            else -> 0
                        },
                    ),
                )
            }
        }
    }

    companion object {
        /**
         * The rendering depends only on kind, so one shared instance per kind is enough.
         */
        @JvmField val SAVE_OR_SEND_LABEL = AnimatedContentLambda(0)
        @JvmField val NUMBER_LABEL = AnimatedContentLambda(1)
        @JvmField val SOUND_LABEL = AnimatedContentLambda(2)
    }
}
