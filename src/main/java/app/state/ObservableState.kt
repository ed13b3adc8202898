/*
 * Keeps the last state snapshot and passes only changed ones on to the listener, which must be
 * assigned before the first setState call or the lateinit access throws.
 */
package app.state

import app.base.BaseState

internal class ObservableState : BaseState(), StateObserver {

    lateinit var listener: (StateSnapshot) -> Unit

    @JvmField
    var state: StateSnapshot? = null

    // Слушатель вызывается только при изменении состояния.
    override fun setState(state: StateSnapshot) {
        // The check uses equals, so an equal snapshot that is a distinct object is still ignored.
        if (this.state != state) {
            this.state = state
            listener(state)
        }
    }
}
