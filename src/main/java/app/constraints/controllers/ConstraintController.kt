package app.constraints.controllers

import app.work.WorkSpec
import constraints.tracker.ConstraintTracker

/**
 * Base for one constraint kind; the tracker supplies the values of type T that isUnmetBy checks,
 * and each subclass fixes its priorityLevel.
 */
abstract class ConstraintController<T>(val tracker: ConstraintTracker<T, *>) {
    abstract val priorityLevel: Int

    /**
     * Returns `true` if the [WorkSpec] is constrained by this ConstraintController.
     */
    abstract fun isConstrained(spec: WorkSpec): Boolean

    /**
     * Returns `true` if the `value` does not satisfy the specific constraint tracked
     * by this controller.  If `true` is returned, then the work should not be run
     * until `isUnmetBy(value)` returns `false`.
     *
     * @param value The value to check
     * @return `true` if the value does not match the constraint and `false` if
     * it does match the constraint.
     */
    abstract fun isUnmetBy(value: T): Boolean

}
