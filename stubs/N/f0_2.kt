// Stands for the shrunk name of Compose runtime's FloatState.
package N

import androidx.compose.runtime.FloatState

typealias f0_2 = FloatState
