package constraints.tracker

import common.Logger

/**
 * Log tag of the battery charging tracker.
 */
object BatteryChargingLogTag {
    /**
     * Built once, on first access of this object, and reused by every log call.
     */
    val tag: String = Logger.tagWithPrefix("BatteryChrgTracker")
}
