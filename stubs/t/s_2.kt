// Stands for the shrunk member a of Compose foundation's BoxScope: a(modifier, alignment) is Modifier.align(alignment) inside the box; Kotlin users import t.a.
package t

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** modifier.align(alignment) in this box. */
fun BoxScope.a(modifier: Modifier, alignment: Alignment): Modifier = with(this) { modifier.align(alignment) }
