package constraints.tracker

import common.Logger

/**
 * Log tag of the battery-not-low tracker.
 */
object BatteryNotLowLogTag {
    /**
     * Built once, on first access of this object, and reused by every log call.
     */
    val tag: String = Logger.tagWithPrefix("BatteryNotLowTracker")
}
