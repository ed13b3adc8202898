/*
 * Handles five constraint kinds in one controller: charging, battery not low, network connected,
 * network unmetered and storage not low. The kind picks which WorkSpec flag isConstrained reads
 * and how isUnmetBy casts and tests the tracker's value. The tracker's value type must therefore
 * match the kind, or the cast fails.
 */
package app.constraints.controllers

import android.os.Build
import app.constraints.NetworkState
import app.work.WorkSpec
import constraints.tracker.BatteryChargingTracker
import constraints.tracker.ConstraintTracker

@Suppress("UNCHECKED_CAST")
class MultiConstraintController : ConstraintController<Any> {
    @JvmField
    val kind: Int

    @JvmField
    val priority: Int

    constructor(
        tracker: ConstraintTracker<*, *>, kind: Int
    ) : super(tracker as ConstraintTracker<Any, *>) {
        this.kind = kind
        // Example: kind NETWORK_UNMETERED gives 7 and STORAGE_NOT_LOW gives 9. CHARGING or
        // BATTERY_NOT_LOW passed here falls to 6.
        priority = when (kind) {
            NETWORK_CONNECTED -> 7
            NETWORK_UNMETERED -> 7
            STORAGE_NOT_LOW -> 9
            else -> 6
        }
    }

    /**
     * A battery-charging tracker always gets kind BATTERY_NOT_LOW with priority 5, never CHARGING.
     */
    constructor(tracker: BatteryChargingTracker) : super(tracker as ConstraintTracker<Any, *>) {
        this.kind = BATTERY_NOT_LOW
        priority = 5
    }

    /**
     * Every branch returns priority, so the result is just the value set by the constructor.
     */
    override val priorityLevel: Int
        get() = when (kind) {
            CHARGING -> priority
            BATTERY_NOT_LOW -> priority
            NETWORK_CONNECTED -> priority
            NETWORK_UNMETERED -> priority
            else -> priority
        }

    // Network types are compared as their stored integer values.
    override fun isConstrained(spec: WorkSpec): Boolean = when (kind) {
        CHARGING -> spec.constraints.requiresCharging
        BATTERY_NOT_LOW -> spec.constraints.requiresBatteryNotLow
        NETWORK_CONNECTED -> spec.constraints.requiredNetworkType == 2
        NETWORK_UNMETERED -> {
            with(spec.constraints.requiredNetworkType) {
                // On Android R and later, stored type 6 also counts as unmetered; below R only 3
                // does.
                this == 3 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && this == 6
            }
        }

        else -> spec.constraints.requiresStorageNotLow
    }

    override fun isUnmetBy(value: Any): Boolean = when (kind) {
        CHARGING -> !(value as Boolean)
        BATTERY_NOT_LOW -> !(value as Boolean)
        // Both connected and validated are needed. Example: connected but not validated gives
        // true, so the work waits.
        NETWORK_CONNECTED -> with(value as NetworkState) { !isConnected || !isValidated }
        NETWORK_UNMETERED -> with(value as NetworkState) { !isConnected || isMetered }
        else -> !(value as Boolean)
    }

    internal companion object {
        /** Kinds of constraint handled by this controller. */
        const val CHARGING = 0
        const val BATTERY_NOT_LOW = 1
        const val NETWORK_CONNECTED = 2
        const val NETWORK_UNMETERED = 3
        const val STORAGE_NOT_LOW = 4
    }
}
