/*
 * Lays out a row of action buttons for a group or channel: an optional extra action, then a
 * confirm button labelled by ConfirmButtonContent. Both click handlers share the same coroutine
 * scope, container, id, dialog state and cancel callback.
 */
package app.cache

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import app.chat.ui.AudioRecorderAction
import app.startup.AppContainer
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope

@Composable
fun SubscriptionControls(
    cancel: () -> Unit,
    video: MutableState<Boolean>,
    session: CoroutineScope,
    profileId: AppContainer,
    messages: String,
    emailOtp: Boolean,
    next: Boolean,
) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // The extra AudioRecorderAction button, built with argument 5, appears only when emailOtp
        // is true and next is false.
        if (emailOtp && !next) {
            K.m0_2.d(
                remember(session, profileId, messages, cancel) { AudioRecorderAction(session, video, profileId, messages, cancel, 5) },null,false,null, null,null,null, null,null, K.composable(ThemeTokens.ThemeToken02))
        }
        // Flags reach ConfirmButtonContent as (next, emailOtp), so next alone gives unsubscribe
        // and both give delete; the remember keys rebuild the handler whenever one of them
        // changes.
        K.m0_2.d(remember(session, next, emailOtp, profileId, messages, cancel) { SubscriptionCallback(cancel, video, session, profileId, messages, next, emailOtp) },null,false,null, null,null,null, null,null, { ConfirmButtonContent(next, emailOtp) })
    }
}
