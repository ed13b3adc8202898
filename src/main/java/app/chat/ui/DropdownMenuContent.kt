/*
 * Composable content for a dropdown menu with search, an optional sound toggle and clear history.
 * Each click handler wraps its action in StateResetAction together with recipientsInput, using
 * kinds 2, 3 and 4. The search and clear-history items reuse cached label and icon lambdas from
 * ChatToolbarCache.
 */
package app.chat.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class DropdownMenuContent(
    private val onFirstClick: () -> kotlin.Unit,
    private val hideSecondItem: Boolean,
    private val onSecondClick: () -> kotlin.Unit,
    private val onThirdClick: () -> kotlin.Unit,
    private val recipientsInput: MutableState<Boolean>,
    private val isMobile: Boolean,
) {
@Composable
operator fun invoke(scope: ColumnScope) {
    DropdownMenuItem(
        text = ChatToolbarCache.searchLabelLambda as @Composable () -> Unit,
        onClick = remember(onFirstClick) { StateResetAction(onFirstClick, recipientsInput, 2) as () -> kotlin.Unit },
        leadingIcon = ChatToolbarCache.searchIconLambda as @Composable () -> Unit,
    )
    // When hideSecondItem is true the menu has two items and the handler for onSecondClick is
    // never created.
    if (!hideSecondItem) {
        DropdownMenuItem(
            text = K.composable(SoundToggleDialog(0, isMobile)),
            onClick = remember(onSecondClick) { StateResetAction(onSecondClick, recipientsInput, 3) as () -> kotlin.Unit },
            leadingIcon = K.composable(SoundToggleDialog(1, isMobile)),
        )
    }
    DropdownMenuItem(
        text = ChatToolbarCache.clearHistoryLabelLambda as @Composable () -> Unit,
        onClick = remember(onThirdClick) { StateResetAction(onThirdClick, recipientsInput, 4) as () -> kotlin.Unit },
        leadingIcon = ChatToolbarCache.cleaningIconLambda as @Composable () -> Unit,
    )
}
}
