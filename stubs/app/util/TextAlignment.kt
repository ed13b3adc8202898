// Stands for Compose UI's TextAlign, made from its int value (1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End).
package app.util

import androidx.compose.ui.text.style.TextAlign

/** The TextAlign whose value is [value]. */
fun TextAlignment(value: Int): TextAlign = TextAlign.values()[value - 1]
