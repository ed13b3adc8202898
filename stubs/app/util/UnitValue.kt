// Stands for Kotlin's Unit instance under an invented holder.
package app.util

object UnitValue {
    @JvmField val instance: Unit = Unit
}
