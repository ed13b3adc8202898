// Stands for the shrunk name of Compose runtime's structural equality policy singleton.
package N

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy

object V_2 {
    @JvmField
    val p: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}
