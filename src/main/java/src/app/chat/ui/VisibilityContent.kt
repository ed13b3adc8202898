package app.chat.ui

import N.*
import android.content.Context
import androidx.compose.runtime.Composer
import app.chat.nav.StateSetter as LongState
import app.media.actions.MediaActionLambda
import app.components.VideoComposables
import androidx.compose.runtime.MutableState
import androidx.activity.result.ActivityResultLauncher

/**
 * Composable body that builds three callbacks for VideoComposables.VideoCard, keeping each one in
 * a composer slot so it is reused across recompositions.
 */
class VisibilityContent(
    val state: AudioRecorder, val context: Context,
    val visibility: ActivityResultLauncher<String>, val onSave: (Any?, Any?) -> Any?,
    val isVisible: MutableState<Any?>, val onAction: MutableState<Any?>
) : M5.f_2 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val visible = isVisible.value as Boolean
        composer.T(-78973139)
        val contextChanged = composer.h(context) or composer.h(visibility)
        val keysChanged = contextChanged or composer.h(state)
        var dismissSlot = composer.K()
        val empty = Composer.Empty
        // The dismiss callback is rebuilt when any of context, visibility or state flags a change,
        // or when the slot still holds Composer.Empty.
        if (keysChanged || dismissSlot === empty) {
            dismissSlot = AudioRecorderAction(context, visibility, state, isVisible, onAction, 0)
            composer.d0(dismissSlot)
        }
        val onDismiss = dismissSlot as M5.a_2
        var openSlot = X.w_2.i(-78958556, composer, false)
        // The open callback has no keys, so it is created only while its slot holds Composer.Empty and is
        // reused from then on.
        if (openSlot === empty) {
            openSlot = LongState(1, onAction)
            composer.d0(openSlot)
        }
        val onOpen = openSlot as (Any?) -> Unit
        composer.p(false)
        composer.T(-78956879)
        // The confirm callback is keyed on state and onSave only, so a change in context or
        // visibility does not rebuild it.
        val confirmKeysChanged = composer.h(state) or composer.f(onSave)
        var confirmSlot = composer.K()
        if (confirmKeysChanged || confirmSlot === empty) {
            val created = MediaActionLambda(state, isVisible, onAction, onSave, 3)
            composer.d0(created)
            confirmSlot = created
        }
        val onConfirm = confirmSlot as (Any?) -> Any?
        composer.p(false)
        VideoComposables.VideoCard(state, visible, onDismiss, onOpen, onConfirm, composer, 3072)
        return Unit
    }
}
