package constraints.tracker

import common.Logger

/**
 * Log tag of the constraint tracker.
 */
object ConstraintLogTag {
    /**
     * Built once, on first access of this object, and reused by every log call.
     */
    val tag: String = Logger.tagWithPrefix("ConstraintTracker")
}
