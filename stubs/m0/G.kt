// Stands for the shrunk name of material-icons' DefaultFillType (PathFillType.NonZero, packed as its Int 0).
package m0

object G {
    @JvmField
    val a: Int = 0
}
