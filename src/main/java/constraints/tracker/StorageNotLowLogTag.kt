package constraints.tracker

import common.Logger

/**
 * Log tag of the storage-not-low tracker.
 */
object StorageNotLowLogTag {
    /**
     * Built once, on first access of this object, and reused by every log call.
     */
    val tag: String = Logger.tagWithPrefix("StorageNotLowTracker")
}
