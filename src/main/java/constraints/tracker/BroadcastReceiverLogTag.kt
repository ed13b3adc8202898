package constraints.tracker

import common.Logger

/**
 * Log tag of the broadcast receiver constraint tracker.
 */
object BroadcastReceiverLogTag {
    /**
     * Built once, on first access of this object, and reused by every log call.
     */
    val tag: String = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr")
}
