// Stands for the shrunk name of Compose foundation's LazyItemScope. Its shrunk static a(scope) (Modifier.animateItem() in that scope) cannot share the name with the type in Kotlin, so callers write that in place.
package u

import androidx.compose.foundation.lazy.LazyItemScope

typealias c_2 = LazyItemScope
