package app.util2

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** A text size (or letter spacing) of [value] sp. */
fun fontSize(value: Int): TextUnit = value.sp
