// Stands for the shrunk name of Compose UI's OnGloballyPositionedModifierKt; d is Modifier.onGloballyPositioned.
package androidx.compose.ui.layout

import androidx.compose.ui.Modifier

object a_2 {
    /** modifier.onGloballyPositioned(onPositioned). */
    @JvmStatic
    fun d(modifier: Modifier, onPositioned: (Any?) -> Unit): Modifier = modifier.onGloballyPositioned { onPositioned(it) }
}
