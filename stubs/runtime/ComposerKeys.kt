// Stands for Compose runtime's Composer.Empty, the marker an unset remembered slot holds.
package runtime

object ComposerKeys {
    /** Composer.Empty. */
    val empty: Any get() = androidx.compose.runtime.Composer.Empty
}
