/*
 * Connects a controller to its tracker's state. A new ConstraintListener is registered under the
 * tracker's lock and is given the current state right away. The job then collects a
 * ConstraintCommand built from this controller and that listener.
 */
package app.constraints.controllers

import app.callbacks.ConstraintCommand
import app.coroutines.collectAll
import app.lock.ToggleLockJob
import app.log.Logger
import constraints.tracker.ConstraintLogTag
import constraints.tracker.ConstraintTracker

suspend fun <T : Any?> ConstraintController<T>.trackConstraint(o: ToggleLockJob) {
    val listener = ConstraintListener(this, o)
    val tracker1: ConstraintTracker<T, *> = this.tracker
    // Registers the listener; the first listener starts tracking with the initial state.
    synchronized(tracker1.lock) {
        // If add reports no change, nothing below runs, so a listener that is already registered
        // is not sent the state again.
        if (tracker1.listeners.add(listener)) {
            if (tracker1.listeners.size == 1) {
                tracker1.state =
                    tracker1.computeInitialState() as T?
                Logger.get().log(
                    ConstraintLogTag.tag, tracker1.javaClass.simpleName + ": initial state = " + tracker1.state
                )
                tracker1.startTracking()
            }
            val state: T? = tracker1.state
            listener.onStateChanged(state)
        }
    }
    o.collectAll(
        ConstraintCommand(this, 9, listener)
    )
}
