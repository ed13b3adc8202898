package app.chat.ui

import android.content.Context
import app.common.LongState
import app.media.actions.MediaActionLambda
import app.video.VideoComposables

/**
 * Composable body that builds three callbacks for VideoComposables.VideoCard, keeping each one in
 * a composer slot so it is reused across recompositions.
 */
class VisibilityContent(
    val state: ViewModelState, val context: Context,
    val visibility: d.i_2, val onSave: M5.e_2<Any?, Any?, Any?>,
    val isVisible: N.b0_2, val onAction: N.b0_2
) : M5.f_2<m.t_2, N.p_2, Int, app.profile.ui.D_2> {
    override fun invoke(scope: m.t_2, composer: N.p_2, changed: Int): app.profile.ui.D_2 {
        val visible = isVisible.value as Boolean
        composer.T(-78973139)
        val contextChanged = composer.h(context) or composer.h(visibility)
        val keysChanged = contextChanged or composer.h(state)
        var dismissSlot = composer.K()
        val empty = N.l_2.a
        // The dismiss callback is rebuilt when any of context, visibility or state flags a change,
        // or when the slot still holds N.l_2.a.
        if (keysChanged || dismissSlot === empty) {
            dismissSlot = ChatFunctions(context, visibility, state, isVisible, onAction, 0)
            composer.d0(dismissSlot)
        }
        val onDismiss = dismissSlot as M5.a_2<*>
        var openSlot = X.w_2.i(-78958556, composer, false)
        // The open callback has no keys, so it is created only while its slot holds N.l_2.a and is
        // reused from then on.
        if (openSlot === empty) {
            openSlot = LongState(1, onAction)
            composer.d0(openSlot)
        }
        val onOpen = openSlot as M5.c_2<*, *>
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
        val onConfirm = confirmSlot as M5.c_2<*, *>
        composer.p(false)
        VideoComposables.VideoCard(state, visible, onDismiss, onOpen, onConfirm, composer, 3072)
        return app.profile.ui.D_2.a
    }
}
