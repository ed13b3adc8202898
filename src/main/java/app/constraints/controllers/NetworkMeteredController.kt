/*
 * Blocks work that requires stored network type 5 until the tracked network state is both
 * connected and metered. Its priority level is fixed at 7.
 */
package app.constraints.controllers

import app.constraints.NetworkState
import app.log.Logger
import app.work.WorkSpec
import constraints.tracker.ConstraintTracker

internal class NetworkMeteredController(tracker: ConstraintTracker<NetworkState, *>) :
    ConstraintController<NetworkState>(tracker) {

    override val priorityLevel: Int = 7

    override fun isConstrained(spec: WorkSpec): Boolean {
        // 5 is the stored value of the metered network type
        return spec.constraints.requiredNetworkType == 5
    }

    override fun isUnmetBy(value: NetworkState): Boolean {
        // Example: connected but unmetered gives true, so the work waits.
        return !value.isConnected || !value.isMetered
    }

    private companion object {
        val TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr")
    }
}
