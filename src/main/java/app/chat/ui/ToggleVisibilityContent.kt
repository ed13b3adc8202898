/*
 * Casts the second argument to Composer and passes it with visible to renderVisibility. The first
 * and third arguments are ignored.
 */
package app.chat.ui

import androidx.compose.runtime.Composer

class ToggleVisibilityContent(val visible: Boolean) : (Any?, Any?, Any?) -> Any {

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any {
        val i2 = p2 as Composer
        ScrollToBottomButtonKt.renderVisibility(0, i2, this.visible)
        return Unit
    }
}
