// Stands for the shrunk name of Compose foundation's ColumnScope; a(modifier, alignment) is Modifier.align(alignment) inside the column; Kotlin users import t.a.
package t

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

typealias w_2 = ColumnScope

/** modifier.align(alignment) in this column. */
fun ColumnScope.a(modifier: Modifier, alignment: Alignment.Horizontal): Modifier = with(this) { modifier.align(alignment) }
