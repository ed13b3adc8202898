// Stands for Compose runtime's Composer.Empty, the marker an unset remembered slot holds, under an invented holder.
package app.store

object ComposerKeys {
    /** Composer.Empty. */
    @JvmField
    val empty: Any = androidx.compose.runtime.Composer.Empty
}
