// Stands for a shrunk holder of Kotlin's Unit instance (a = Unit.INSTANCE), as Java code returns it.
package app.profile.ui

object D_2 {
    @JvmField
    val a: Unit = Unit
}
