// Stands for the shrunk name of Compose runtime's MutableState, untyped as the shrunk code holds it.
package N

import androidx.compose.runtime.MutableState

typealias b0_2 = MutableState<Any?>
