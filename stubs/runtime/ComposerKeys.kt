// Stands for Compose runtime's Composer.Empty, the marker an unset remembered slot holds.
package runtime

typealias EmptyComposerKey = Any

object ComposerKeys {
    /** Composer.Empty. */
    val empty: EmptyComposerKey get() = androidx.compose.runtime.Composer.Empty
}
