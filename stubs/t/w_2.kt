// Stands for the shrunk member a of Compose foundation's ColumnScope: a(modifier, alignment) is Modifier.align(alignment) inside the column; Kotlin users import t.a.
package t

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** modifier.align(alignment) in this column. */
fun ColumnScope.a(modifier: Modifier, alignment: Alignment.Horizontal): Modifier = with(this) { modifier.align(alignment) }
