/*
 * Renders one of seven composable bodies chosen by kind, each reading a shared MutableState whose
 * value type depends on the branch. Kinds 0 and 5 expect a String, kind 1 an Int, kind 2 and the
 * last branch a Boolean, and kinds 3 and 4 a FriendsView. Kind 2 and the last branch also write to
 * that state, so this UI and the state's owner share it both ways. The three-argument invoke is
 * the compiled entry that a holding ComposableLambda calls; it passes through content back into
 * the one-argument composable invoke. Because state.value is read during composition, a change to
 * it recomposes the body.
 */
package app.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.cache.GroupScreens
import app.drawing.LocaleStrings
import app.ui.SectionHeader
import app.ui3.ColorSchemeTokens
import app.util2.fontSize
import com.fenterio.app.data.remote.FriendsView

class FriendsListLambda(
    val kind: Int,
    val state: MutableState<*>,
) : (Any?, Any?, Any?) -> Any? {
    /** The compiled form's entry (scope, composer, changed), as a ComposableLambda holding this calls it. */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        // composer and changed must really be a Composer and an Int, or the casts throw; returning
        // Unit satisfies the Any? result type.
        K.composable<(Any?, Composer, Int) -> Unit>(content)(scope, composer as Composer, changed as Int)
        return Unit
    }

    /**
     * Although declared after invoke, this is initialized at construction; it re-enters the
     * composable invoke with the given scope.
     */
    private val content: @Composable (Any?) -> Unit = { invoke(it) }

    @Composable
    operator fun invoke(scope: Any?) {
        when (kind) {
            // state must hold a non-null String; a null value fails the cast, unlike kind 5, which
            // falls back to an empty string.
            0 -> {
                Text(
                    (state.value as String),
                    modifier = Modifier
                        .clip(RoundedCornerShape(18.dp))
                        .background(Color.Black.copy(alpha = 0.78f))
                        .padding(horizontal = 16.dp, vertical = 9.dp),
                    color = Color.White,
                    fontSize = fontSize(14),
                )
            }

            // Non-negative values, including 0, show the forward label, and negative values show
            // the backward one; for example, -3 selects the backward label.
            1 -> {
                Text(
                    LocaleStrings.translate(
                        if ((state.value as Int) >= 0) {
                            "10 с ▸▸"
                        } else {
                            "◂◂ 10 с"
                        },
                    ),
                    modifier = Modifier
                        .clip(RoundedCornerShape(18.dp))
                        .background(Color.Black.copy(alpha = 0.5f))
                        .padding(horizontal = 14.dp, vertical = 8.dp),
                    color = Color.White,
                    fontSize = fontSize(15),
                    fontWeight = FontWeight.SemiBold,
                )
            }

            // Builds two rows in order, the true option first, with a divider before each row
            // after the first.
            2 -> {
                listOf(
                    true to LocaleStrings.translate("Публичный"),
                    false to LocaleStrings.translate("Частный"),
                ).forEachIndexed { index, (open, title) ->
                    if (index > 0) {
                        GroupScreens.Divider(54)
                    }
                    // Keying on open gives each row its own remembered handler; a click writes
                    // that row's flag into the shared state, which recomposes and moves the
                    // selection mark.
                    val onSelect = remember(open) {
                        { (state as MutableState<Boolean>).value = open }
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = onSelect)
                            .padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A row is marked when the state's Boolean equals the row's flag, so
                        // exactly one of the two rows is selected.
                        GroupScreens.SelectionMark(selected = (state.value as Boolean) == open)
                        Spacer(Modifier.width(14.dp))
                        Column(Modifier.weight(1f)) {
                            Text(
                                title,
                                color = ColorSchemeTokens.textPrimary(),
                                fontSize = fontSize(16),
                            )
                            // The second line is picked by the row's flag, not by the current
                            // selection, so both descriptions always show.
                            Text(
                                LocaleStrings.translate(
                                    if (open) {
                                        "Его найдут по ссылке app.example/channel/…"
                                    } else {
                                        "Вступают только по ссылке-приглашению"
                                    },
                                ),
                                color = ColorSchemeTokens.textSecondary(),
                                fontSize = fontSize(13),
                            )
                        }
                    }
                }
            }

            // The header counts outgoing requests only; for example, three outgoing requests put 3
            // into the placeholder.
            3 -> {
                SectionHeader(
                    LocaleStrings.format(
                        "Запросы в друзья  %s",
                        (state.value as FriendsView).outgoing.size,
                    ),
                )
            }

            // Counts online friends in a single pass before the header text is chosen.
            4 -> {
                var onlineCount = 0
                (state.value as FriendsView).friends
                    .forEach { friend ->
                        if (friend.online) {
                            ++onlineCount
                        }
                    }
                // An empty list shows the plain title with no numbers; otherwise the online count
                // is added only when it is above zero. For example, 5 friends with 2 online use
                // the two-number format, and 5 with none online use the one-number format.
                SectionHeader(
                    when {
                        (state.value as FriendsView).friends.isEmpty() -> LocaleStrings.translate(
                            "Друзья",
                        )

                        onlineCount > 0 -> LocaleStrings.format(
                            "Друзья  %s, в сети %s",
                            (state.value as FriendsView).friends.size,
                            onlineCount,
                        )

                        else -> LocaleStrings.format(
                            "Друзья  %s",
                            (state.value as FriendsView).friends.size,
                        )
                    },
                )
            }

            // Unlike kind 0, a null state value renders as an empty string, and the background and
            // text colours come from theme tokens rather than fixed black and white.
            5 -> {
                Text(
                    (state.value as String?) ?: "",
                    modifier = Modifier
                        .clip(RoundedCornerShape(18.dp))
                        .background(ColorSchemeTokens.toastBackground())
                        .padding(horizontal = 16.dp, vertical = 9.dp),
                    color = ColorSchemeTokens.textPrimary(),
                    fontSize = fontSize(14),
                )
            }

            else -> {
                // Kind 6 and any other value land here. remember without a key keeps one handler
                // for this call site; it only ever sets the state to true, and this code never
                // sets it back to false.
                val onClick = remember {
                    { (state as MutableState<Boolean>).value = true }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onClick)
                        .padding(horizontal = 16.dp, vertical = 14.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = LocaleStrings.translate("Завершить все другие сеансы"),
                        color = ColorSchemeTokens.danger(),
                        fontSize = fontSize(16),
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }
    }
}
