// Stands for the shrunk name of Compose runtime's Composer.Companion; a is the Empty sentinel that rememberedValue() returns for an unset slot.
package N

import androidx.compose.runtime.Composer

object l_2 {
    @JvmField
    val a: Any = Composer.Empty
}
