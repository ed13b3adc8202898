// Stands for the shrunk name of Compose runtime's SnapshotStateMap, as the chat list keys it: nick to a Boolean flag.
package X

import androidx.compose.runtime.snapshots.SnapshotStateMap

typealias v_2 = SnapshotStateMap<String, Boolean>
