// Unpacking of the packed Color and TextUnit values the shrunk material3 adapters of this package take (the bit layout Compose uses for them).
package K

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/** The Color a packed value (Color.value) stands for. */
internal fun color(packed: Long): Color = Color(packed.toULong())

/** The TextUnit a packed value stands for: unit type in bits 32..39 (1 sp, 2 em, 0 unspecified), the float's bits low. */
internal fun textUnit(packed: Long): TextUnit {
    val value = Float.fromBits(packed.toInt())
    return when (packed and 0xFF_0000_0000L) {
        0x1_0000_0000L -> value.sp
        0x2_0000_0000L -> value.em
        else -> TextUnit.Unspecified
    }
}

/** Casts a @Composable lambda to the FunctionN type its compiled form has (composer and changed last), without the arity check `as` makes. */
@Suppress("UNCHECKED_CAST")
internal fun <T> composable(value: Any): T = value as T
