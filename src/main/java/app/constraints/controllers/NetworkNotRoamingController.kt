/*
 * Blocks work whose stored network type is 4 until the tracked network is both connected and not
 * roaming. Its priority level is fixed at 7.
 */
package app.constraints.controllers

import app.constraints.NetworkState
import app.log.Logger
import app.work.WorkSpec
import constraints.tracker.ConstraintTracker

class NetworkNotRoamingController(tracker: ConstraintTracker<NetworkState, *>) :
    ConstraintController<NetworkState>(
        tracker
    ) {
    override val priorityLevel: Int = 7

    override fun isConstrained(spec: WorkSpec): Boolean {
        // 4 is the stored value of the not-roaming network type
        return spec.constraints.requiredNetworkType == 4
    }

    override fun isUnmetBy(value: NetworkState): Boolean {
        // Example: connected while roaming gives true, so the work stays blocked.
        return !value.isConnected || !value.isNotRoaming
    }

    companion object {
        private val TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr")
    }
}
