/*
 * A function adapter whose delegate is always Selector.FIRST, so every instance equals every other
 * instance and all share one hash code, which makes them interchangeable as keys or in
 * comparisons.
 */
package app.state

import kotlin.jvm.internal.FunctionAdapter

internal class FunctionEquality : FunctionAdapter {

    override val functionDelegate: Function<*>
        get() = Selector.FIRST

    override fun equals(other: Any?): Boolean =
        other is FunctionEquality &&
            other is FunctionAdapter &&
            this.functionDelegate == (other as FunctionAdapter).functionDelegate

    override fun hashCode(): Int =
        this.functionDelegate.hashCode()
}
